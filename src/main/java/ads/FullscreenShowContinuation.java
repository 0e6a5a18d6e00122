/*
 * Resumption object for FullscreenManager.show. invokeSuspend keeps the value it receives in
 * result, sets the label's sign bit and calls show again on the fixed owner, passing two nulls and
 * itself.
 */
package ads;

import com.norribex.admodule.data.PlacementItem;
import com.norribex.admodule.nextgen.FullscreenManager;

import k7.a_2;
import m7.c_2;

public final class FullscreenShowContinuation extends c_2 {

    public FullscreenShowContinuation(FullscreenManager fullscreenManager, a_2 continuation) {
        super(continuation);
        this.owner = fullscreenManager;
    }

    public Object result;

    public int label;

    public PlacementItem placementItem;

    public final FullscreenManager owner;

    public Object savedValue;

    public FullscreenManager manager;

    public String key;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        // Returns show's result unchanged to whoever resumed this object.
        return this.owner.show(null, null, this);
    }
}
