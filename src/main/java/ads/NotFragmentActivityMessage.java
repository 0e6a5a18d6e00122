package ads;

import android.app.Activity;

import com.norribex.admodule.nextgen.NativeManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Builds the message that an activity is not a FragmentActivity. Every kind yields the same text.
 */
public final class NotFragmentActivityMessage implements Function0 {
    public final int kind;
    public final Activity activity;

    public NotFragmentActivityMessage(Activity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Activity activity = this.activity;
        switch (this.kind) {
            case 0:
                NativeManager nativeManager = NativeManager.INSTANCE;
                // Passes the activity's Kotlin simple class name and the fixed suffix to p0.I_2.f.
                return p0.I_2.f(Reflection.getOrCreateKotlinClass(activity.getClass()).getSimpleName(), " is not FragmentActivity!");
            default:
                NativeManager nativeManager2 = NativeManager.INSTANCE;
                return p0.I_2.f(Reflection.getOrCreateKotlinClass(activity.getClass()).getSimpleName(), " is not FragmentActivity!");
        }
    }
}
