/*
 * Builds an error line for a unit from a held Throwable, picking one of seven branches by kind.
 * Each branch passes a new StringBuilder, the unit name, ": error " and the throwable's message to
 * android.support.v4.media.a_2.m. The branches differ only in which manager singleton they
 * reference.
 */
package ads;

import com.norribex.admodule.nextgen.FullscreenManager;
import com.norribex.admodule.nextgen.NativeManager;
import com.norribex.admodule.nextgen.OpenManager;
import com.norribex.admodule.nextgen.RewardManager;

import kotlin.jvm.functions.Function0;

public final class ThrowableMessage implements Function0 {
    public final int kind;
    public final String unitName;
    /**
     * Must be non-null by the time invoke runs, since every branch calls getMessage on it; a
     * throwable without a message supplies null as that argument.
     */
    public final Throwable throwable;

    public ThrowableMessage(String str, Throwable th, int i) {
        this.kind = i;
        this.unitName = str;
        this.throwable = th;
    }

    @Override
    public final Object invoke() {
        String str = this.unitName;
        Throwable th = this.throwable;
        switch (this.kind) {
            // Kinds 0 to 2 reference FullscreenManager, 3 references NativeManager, and 4 and 5
            // reference OpenManager; the texts are identical, so only the kind tells them apart.
            case 0:
                FullscreenManager fullscreenManager = FullscreenManager.INSTANCE;
                String message = th.getMessage();
                return android.support.v4.media.a_2.m(new StringBuilder(), str, ": error ", message);
            case 1:
                FullscreenManager fullscreenManager2 = FullscreenManager.INSTANCE;
                String message2 = th.getMessage();
                return android.support.v4.media.a_2.m(new StringBuilder(), str, ": error ", message2);
            case 2:
                FullscreenManager fullscreenManager3 = FullscreenManager.INSTANCE;
                String message3 = th.getMessage();
                return android.support.v4.media.a_2.m(new StringBuilder(), str, ": error ", message3);
            case 3:
                NativeManager nativeManager = NativeManager.INSTANCE;
                String message4 = th.getMessage();
                return android.support.v4.media.a_2.m(new StringBuilder(), str, ": error ", message4);
            case 4:
                OpenManager openManager = OpenManager.INSTANCE;
                String message5 = th.getMessage();
                return android.support.v4.media.a_2.m(new StringBuilder(), str, ": error ", message5);
            case 5:
                OpenManager openManager2 = OpenManager.INSTANCE;
                String message6 = th.getMessage();
                return android.support.v4.media.a_2.m(new StringBuilder(), str, ": error ", message6);
            // Every kind above 5 or below 0 reaches this RewardManager branch.
            default:
                RewardManager rewardManager = RewardManager.INSTANCE;
                String message7 = th.getMessage();
                return android.support.v4.media.a_2.m(new StringBuilder(), str, ": error ", message7);
        }
    }
}
