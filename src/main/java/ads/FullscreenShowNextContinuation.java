/*
 * Resumption object for FullscreenManager.showNext. Each invokeSuspend call saves the value handed
 * in, ORs Integer.MIN_VALUE into label and re-enters showNext on the owner fixed at construction,
 * passing two nulls and itself.
 */
package ads;

import android.app.Activity;

import com.norribex.admodule.data.PlacementItem;
import com.norribex.admodule.nextgen.FullscreenManager;

import k7.a_2;
import m7.c_2;

public final class FullscreenShowNextContinuation extends c_2 {

    public FullscreenShowNextContinuation(FullscreenManager fullscreenManager, a_2 continuation) {
        super(continuation);
        // Owner is final, so every resumption targets the same manager.
        this.owner = fullscreenManager;
    }

    public Object result;

    public int label;

    public Activity activity;

    public final FullscreenManager owner;

    public String key;

    public PlacementItem placementItem;

    public Object savedValue;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        return this.owner.showNext(null, null, this);
    }
}
