/*
 * Builds, only when invoke() runs, a text line reporting the Google Mobile Ads SDK initialization
 * status together with its adapter status map, using the status object held since construction.
 */
package ads;

import com.google.android.gms.ads.initialization.InitializationStatus;

import kotlin.jvm.functions.Function0;

public final class AdMobInitLogger implements Function0 {

    public final int type;

    /**
     * Queried for its adapter map only inside invoke(), never in the constructor.
     */
    public final InitializationStatus status;

    public AdMobInitLogger(InitializationStatus initializationStatus, int type) {
        this.type = type;
        this.status = initializationStatus;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return "Google Mobile Ads SDK initialized with status: " + this.status.getAdapterStatusMap();
            default:
                return "Google Mobile Ads SDK initialized with status: " + this.status.getAdapterStatusMap();
        }
    }
}
