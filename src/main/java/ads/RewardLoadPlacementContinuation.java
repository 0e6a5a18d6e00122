/*
 * Resumption object for RewardManager.loadPlacement. invokeSuspend saves the incoming value, flags
 * label and calls loadPlacement again on owner with null, null, false and itself.
 */
package ads;

import com.norribex.admodule.nextgen.RewardManager;

import k7.a_2;
import m7.c_2;

public final class RewardLoadPlacementContinuation extends c_2 {

    public int label;

    public RewardManager manager;

    public final RewardManager owner;

    public Object result;

    public String key;

    public RewardLoadPlacementContinuation(RewardManager rewardManager, a_2 continuation) {
        super(continuation);
        this.owner = rewardManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        // Passes false for the boolean on every resumption.
        return this.owner.loadPlacement(null, null, false, this);
    }
}
