/*
 * Supplies a fixed value chosen by the kind given at construction. Kinds 1 to 17 give log message
 * text, 18 and 19 give reflective handles on SQLiteDatabase internals, and the other kinds give
 * shared singletons, the current time, Unit, a new object or a built result. Nothing is computed
 * until invoke runs, so the reflective lookups, the clock read and the object creation happen on
 * each call, not at construction.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import com.norribex.admodule.manager.ConfigManager;
import com.norribex.flipartify.ui.custom.bottombar.BottomNavigation;

import java.lang.reflect.Method;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class ConstantSupplier implements Function0 {
    public final int kind;

    public ConstantSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            // Boxed to a Boolean true.
            case 0: return true;
            case 1: return "Use test ID because is in Developer Mode";
            case 2: return "Use test ID because is in Developer Mode";
            case 3: return "Use test ID because is in Developer Mode";
            case 4: return "Use test ID because is in Developer Mode";
            case 5: return "adManagement is not valid!";
            case 6: return "All ads are disabled!";
            // String.valueOf turns a null adManager into the text "null" rather than throwing.
            case 7: return String.valueOf(ConfigManager.adManager);
            case 8: return "AppsFlyer onSuccess";
            case 9: return "9-patch has content padding! This may cause layout issues.";
            case 10: return "9-patch has content padding! This may cause layout issues.";
            case 11: return "Dialog has no unit - dismissing. Call `configure` first.";
            case 12: return "onDismiss callback invoked";
            case 13: return "9-patch has content padding! This may cause layout issues.";
            case 14: return "9-patch has content padding! This may cause layout issues.";
            case 15: return "onDismiss callback invoked";
            case 16: return "Dialog has no unit - dismissing. Call `configure` first.";
            case 17: return "Failed to load app info";
            case 18: {
                // Looks up the hidden getThreadSession method and makes it callable by reflection;
                // any failure, such as a missing method or a refused setAccessible, gives null
                // instead of an exception.
                try {
                    Method m = SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
                    m.setAccessible(true);
                    return m;
                } catch (Throwable ignored) { return null; }
            }
            case 19: {
                try {
                    // Takes the Method held by L0.c_2.d, reads its return type, and finds the
                    // beginTransaction overload on that type with exactly these four parameter
                    // types; a null at either step, or any throwable, gives null.
                    Method getThreadSession = (Method) ((i7.k_2) L0.c_2.d).getValue();
                    if (getThreadSession == null) return null;
                    Class<?> threadSessionType = getThreadSession.getReturnType();
                    if (threadSessionType == null) return null;
                    Method beginTransaction = threadSessionType.getDeclaredMethod(
                            "beginTransaction",
                            int.class,
                            SQLiteTransactionListener.class,
                            int.class,
                            CancellationSignal.class
                    );
                    return beginTransaction;
                } catch (Throwable ex) { return null; }
            }
            case 20: return c9.D_2.b;
            case 21: return c9.w_2.b;
            case 22: return c9.t_2.b;
            case 23: return c9.A_2.b;
            case 24: return c9.g_2.b;
            // Boxed to a Long holding wall-clock milliseconds at the moment invoke runs.
            case 25: return System.currentTimeMillis();
            case 26: return Unit.INSTANCE;
            case 27: {
                int x = BottomNavigation.DEFAULT_POSITION;
                return Unit.INSTANCE;
            }
            // A new instance on every call, not a shared one.
            case 28: return new androidx.lifecycle.b0_2();
            default: {
                // Any kind outside 0 to 28, negative values included, lands here: the builder gets
                // an initializer registered under the Kotlin class of r0.b_2, and builder.e() is
                // returned.
                t1.c_2 builder = new t1.c_2(28);
                q0.h initializer = new q0.h(1);
                builder.c(Reflection.getOrCreateKotlinClass(r0.b_2.class), initializer);
                return builder.e();
            }
        }
    }
}
