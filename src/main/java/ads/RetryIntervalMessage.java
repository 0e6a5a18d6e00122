/*
 * Builds, only when invoke runs, a skip notice for a unit whose retry interval applies. The four
 * branches reference different manager singletons but return identical text.
 */
package ads;

import com.norribex.admodule.nextgen.FullscreenManager;
import com.norribex.admodule.nextgen.NativeManager;
import com.norribex.admodule.nextgen.OpenManager;
import com.norribex.admodule.nextgen.RewardManager;

import kotlin.jvm.functions.Function0;

public final class RetryIntervalMessage implements Function0 {
    public final String unitName;
    /**
     * Printed as a whole number followed by the letter s.
     */
    public final long retryInterval;
    public final int kind;

    public RetryIntervalMessage(String str, long j, int i) {
        this.kind = i;
        this.unitName = str;
        this.retryInterval = j;
    }

    @Override
    public final Object invoke() {
        long j = this.retryInterval;
        String str = this.unitName;
        switch (this.kind) {
            case 0:
                FullscreenManager fullscreenManager = FullscreenManager.INSTANCE;
                // With unitName "banner" and retryInterval 30, this returns "banner: skip due to
                // retry_interval=30s". The char 's' is appended as a character and not added to j
                // numerically, because the left side is already a String.
                return str + ": skip due to retry_interval=" + j + 's';
            case 1:
                NativeManager nativeManager = NativeManager.INSTANCE;
                return str + ": skip due to retry_interval=" + j + 's';
            case 2:
                OpenManager openManager = OpenManager.INSTANCE;
                return str + ": skip due to retry_interval=" + j + 's';
            default:
                RewardManager rewardManager = RewardManager.INSTANCE;
                return str + ": skip due to retry_interval=" + j + 's';
        }
    }
}
