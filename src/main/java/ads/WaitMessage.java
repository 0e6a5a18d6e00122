/*
 * Builds, only when invoke runs, a note combining the wait value read through the placement's
 * getBackupAdmob with the placement name. Kind 0 alone says "next placement". Kinds 1 to 5 and the
 * default say "placement" and differ only in the manager singleton they reference.
 */
package ads;

import com.norribex.admodule.data.PlacementItem;
import com.norribex.admodule.nextgen.FullscreenManager;
import com.norribex.admodule.nextgen.NativeManager;
import com.norribex.admodule.nextgen.OpenManager;
import com.norribex.admodule.nextgen.RewardManager;

import kotlin.jvm.functions.Function0;

public final class WaitMessage implements Function0 {
    public final int kind;
    /**
     * Must be non-null, and so must its getBackupAdmob result, because invoke reads getWait
     * through both.
     */
    public final PlacementItem placement;
    public final String placementName;

    public WaitMessage(PlacementItem placementItem, String str, int i) {
        this.kind = i;
        this.placement = placementItem;
        this.placementName = str;
    }

    @Override
    public final Object invoke() {
        String str = this.placementName;
        PlacementItem placementItem = this.placement;
        switch (this.kind) {
            case 0:
                FullscreenManager fullscreenManager0 = FullscreenManager.INSTANCE;
                // With a wait value of 3 and name "splash", kind 0 returns "wait 3 for next
                // placement splash".
                return "wait " + placementItem.getBackupAdmob().getWait() + " for next placement " + str;
            case 1:
                FullscreenManager fullscreenManager = FullscreenManager.INSTANCE;
                return "wait " + placementItem.getBackupAdmob().getWait() + " for placement " + str;
            case 2:
                NativeManager nativeManager = NativeManager.INSTANCE;
                return "wait " + placementItem.getBackupAdmob().getWait() + " for placement " + str;
            case 3:
                NativeManager nativeManager2 = NativeManager.INSTANCE;
                return "wait " + placementItem.getBackupAdmob().getWait() + " for placement " + str;
            case 4:
                NativeManager nativeManager3 = NativeManager.INSTANCE;
                return "wait " + placementItem.getBackupAdmob().getWait() + " for placement " + str;
            case 5:
                OpenManager openManager = OpenManager.INSTANCE;
                return "wait " + placementItem.getBackupAdmob().getWait() + " for placement " + str;
            // Negative kinds and those above 5 land here.
            default:
                RewardManager rewardManager = RewardManager.INSTANCE;
                return "wait " + placementItem.getBackupAdmob().getWait() + " for placement " + str;
        }
    }
}
