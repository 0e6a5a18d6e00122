/*
 * Resumption object for RewardManager.loadUnit$adModule_release, shaped like the fullscreen one.
 * invokeSuspend keeps the incoming value, sets the label's sign bit and re-enters that method on
 * owner with two nulls and itself.
 */
package ads;

import android.content.Context;

import com.norribex.admodule.nextgen.RewardManager;

import java.util.Iterator;

import k7.a_2;
import m7.c_2;

public final class RewardLoadUnitContinuation extends c_2 {

    public RewardLoadUnitContinuation(RewardManager rewardManager, a_2 continuation) {
        super(continuation);
        this.owner = rewardManager;
    }

    public String key;

    public int label;

    public Object result;

    public final RewardManager owner;

    public Iterator iterator;

    public Context context;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        // Hands back that method's return value unchanged.
        return this.owner.loadUnit$adModule_release(null, null, this);
    }
}
