/*
 * Produces an error line for a unit only when invoke runs, choosing one of four branches by kind.
 * Each branch reads the exception's message and passes a new StringBuilder, the unit name, ":
 * error " and that message to android.support.v4.media.a_2.m.
 */
package ads;

import com.norribex.admodule.nextgen.FullscreenManager;
import com.norribex.admodule.nextgen.NativeManager;
import com.norribex.admodule.nextgen.OpenManager;
import com.norribex.admodule.nextgen.RewardManager;

import kotlin.jvm.functions.Function0;

public final class ErrorMessage implements Function0 {
    public final int kind;
    public final String unitName;
    /**
     * Must be non-null by the time invoke runs, because every branch calls getMessage on it; the
     * message itself may be null.
     */
    public final Exception exception;

    public ErrorMessage(String str, Exception exc, int i) {
        this.kind = i;
        this.unitName = str;
        this.exception = exc;
    }

    @Override
    public final Object invoke() {
        String str = this.unitName;
        Throwable th = this.exception;
        switch (this.kind) {
            case 0:
                FullscreenManager fullscreenManager = FullscreenManager.INSTANCE;
                String message = th.getMessage();
                return android.support.v4.media.a_2.m(new StringBuilder(), str, ": error ", message);
            case 1:
                NativeManager nativeManager = NativeManager.INSTANCE;
                String message2 = th.getMessage();
                return android.support.v4.media.a_2.m(new StringBuilder(), str, ": error ", message2);
            case 2:
                OpenManager openManager = OpenManager.INSTANCE;
                String message3 = th.getMessage();
                return android.support.v4.media.a_2.m(new StringBuilder(), str, ": error ", message3);
            // Kinds 0, 1 and 2 reference the fullscreen, native and open managers; every other
            // value, negatives included, lands here with the reward manager.
            default:
                RewardManager rewardManager = RewardManager.INSTANCE;
                String message4 = th.getMessage();
                return android.support.v4.media.a_2.m(new StringBuilder(), str, ": error ", message4);
        }
    }
}
