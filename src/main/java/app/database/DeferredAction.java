/*
 * Packs four unrelated deferred jobs behind one Function0, with kind fixed by the constructor
 * used: opening and preparing a database connection, clearing a native ad container, formatting a
 * preload-failure message, and completing navigation entries when a fragment's view model is
 * cleared. Each constructor spreads its inputs over the shared receiver, dependency and argument
 * fields, whose types differ by kind. invoke casts them back according to kind, so a field's
 * meaning holds only for the kind that stored it.
 */
package app.database;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.norribex.admodule.nextgen.NativeManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredAction implements Function0 {
    public final int kind; // 0..3
    public final Object receiver;
    public final Object dependency;
    public final Object argument;

    public DeferredAction(A0.H owner, A0.c_2 connection, String dbName) {
        this.kind = 0;
        this.receiver = owner;
        this.dependency = connection;
        this.argument = dbName;
    }

    public DeferredAction(ViewGroup container, String unitKey, Function0 afterCleanup) {
        this.kind = 1;
        this.receiver = container;
        this.argument = unitKey;
        this.dependency = afterCleanup;
    }

    public DeferredAction(String unitId, String adUnit, Throwable error) {
        this.kind = 2;
        this.argument = unitId;
        this.receiver = adUnit;
        this.dependency = error;
    }

    public DeferredAction(p0.m_2 entry, p0.q_2 owner, q0.i engine, Fragment fragment) {
        this.kind = 3;
        this.receiver = owner;
        this.dependency = engine;
        this.argument = fragment;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                A0.H owner = (A0.H) receiver;
                // owner.c is set to true around the A0.H.a call below, so finding it already true
                // means this open was reached again from inside that call; failing here stops
                // endless recursion.
                if (owner.c) {
                    throw new IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?");
                }
                String name = (String) argument;
                J0.b_2 factory = (J0.b_2) ((A0.c_2) dependency).c;
                // The connection is opened before either setup path runs, and both paths return
                // this same object.
                J0.a_2 connection = factory.open(name);
                // When owner.b is false, setup goes through A0.H.a with the recursion flag raised,
                // and the finally clears the flag even if that call throws, so a later open is not
                // wrongly rejected.
                if (!owner.b) {
                    try {
                        owner.c = true;
                        A0.H.a(owner, connection);
                    } finally {
                        owner.c = false;
                    }
                } else {
                    // Otherwise the synchronous level follows the configured journal mode: NORMAL
                    // under write-ahead logging and FULL for every other mode. A0.H.b then runs
                    // and the listener receives the connection.
                    A0.K_2 mode = ((A0.d_2) owner.d).g;
                    if (mode == A0.K_2.WRITE_AHEAD_LOGGING) {
                        v9.a_2.x(connection, "PRAGMA synchronous = NORMAL");
                    } else {
                        v9.a_2.x(connection, "PRAGMA synchronous = FULL");
                    }
                    A0.H.b(connection);
                    A0.P_2 listener = (A0.P_2) owner.e;
                    listener.s(connection);
                }
                return connection;
            }
            case 1: {
                ViewGroup container = (ViewGroup) receiver;
                // Empties and hides the container, then removes the unit key from
                // NativeManager.displayedUnits.
                container.removeAllViews();
                container.setVisibility(View.GONE);
                NativeManager.displayedUnits.remove((String) argument);
                Function0 afterCleanup = (Function0) dependency;
                // Returns Unit when a follow-up was given and run, and null when afterCleanup is
                // null.
                if (afterCleanup != null) {
                    afterCleanup.invoke();
                    return Unit.INSTANCE;
                }
                return null;
            }
            case 2: {
                String unitId = (String) argument;
                String adUnit = (String) receiver;
                Throwable error = (Throwable) dependency;
                // A null message is appended as the text "null". For example, unit "a", adUnit "b"
                // and message "x" give "Preload failed for unit a (b): x".
                String msg = error.getMessage();
                StringBuilder sb = new StringBuilder();
                sb.append("Preload failed for unit ");
                sb.append(unitId);
                sb.append(" (");
                sb.append(adUnit);
                sb.append("): ");
                sb.append(msg);
                return sb.toString();
            }
            default: {
                p0.q_2 owner = (p0.q_2) receiver;
                // Passes every entry in the current value of owner.f.b to owner.c. The verbose log
                // line, naming the fragment stored at construction, is written only when q0.i.n()
                // returns true.
                P8.n0_2 flow = (P8.n0_2) owner.f.b;
                for (p0.m_2 entry : (Iterable<p0.m_2>) flow.getValue()) {
                    if (q0.i.n()) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("Marking transition complete for entry ");
                        sb.append(entry);
                        sb.append(" due to fragment ");
                        Fragment fragment = (Fragment) argument;
                        sb.append(fragment);
                        sb.append(" viewmodel being cleared");
                        String message = sb.toString();
                        Log.v("FragmentNavigator", message);
                    }
                    owner.c(entry);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
