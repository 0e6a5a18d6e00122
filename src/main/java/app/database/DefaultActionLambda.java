/*
 * Returns a result picked by kind. Kinds 0 and 1 return Unit, and any other kind returns a Boolean
 * read from the loader's a field.
 */
package app.database;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DefaultActionLambda implements Function0 {
    public final int kind; // 0..2

    public DefaultActionLambda(A0.n_2 loader, int kind) {
        this.kind = kind;
        this.loader = loader;
    }

    public final A0.n_2 loader;

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            default: {
                A0.n_2 l = loader;
                // True when l.a.l() is false, or when both l.a.l() and l.a.p() are true; p() is
                // not called when l() is false.
                boolean result = !l.a.l() || l.a.p();
                if (result) {
                    return true;
                }
                return false;
            }
        }
    }
}
