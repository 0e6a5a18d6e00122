/*
 * When invoked, removes the key from one of NativeManager's two waiter maps and then resumes the
 * held continuation with Unit. Kind 0 uses loadWaiters; any other kind, negatives included, uses
 * showWaiters.
 */
package ads;

import com.norribex.admodule.nextgen.NativeManager;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RemoveAndResume implements Function0 {
    public final int kind;
    public final String key;
    public final M8.k_2 continuation;

    public RemoveAndResume(String str, M8.k_2 cancellableContinuation, int i) {
        this.kind = i;
        this.key = str;
        this.continuation = cancellableContinuation;
    }

    @Override
    public final Object invoke() {
        M8.k_2 cancellableContinuation = this.continuation;
        String str = this.key;
        switch (this.kind) {
            case 0:
                // The key is removed whether or not the continuation is still active.
                NativeManager.loadWaiters.remove(str);
                // resumeWith runs only while isActive reports true, so invoking this after the
                // continuation has stopped being active just removes the key.
                if (cancellableContinuation.isActive()) {
                    Result.Companion companion = i7.q_2.c;
                    cancellableContinuation.resumeWith(Unit.INSTANCE);
                }
                return Unit.INSTANCE;
            default:
                NativeManager.showWaiters.remove(str);
                if (cancellableContinuation.isActive()) {
                    Result.Companion companion2 = i7.q_2.c;
                    cancellableContinuation.resumeWith(Unit.INSTANCE);
                }
                return Unit.INSTANCE;
        }
    }
}
