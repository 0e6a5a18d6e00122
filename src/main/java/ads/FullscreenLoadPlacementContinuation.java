/*
 * Keeps the suspended state of FullscreenManager.loadPlacement between resumptions: the saved
 * manager, the placement name, the label and the last result.
 */
package ads;

import com.norribex.admodule.nextgen.FullscreenManager;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FullscreenLoadPlacementContinuation extends ContinuationImpl {
    public FullscreenManager savedManager;
    public String placementName;
    public final FullscreenManager manager;
    public int label;
    public Object result;

    public FullscreenLoadPlacementContinuation(FullscreenManager fullscreenManager, Continuation continuation) {
        super(continuation);
        this.manager = fullscreenManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and leaves its other bits unchanged, then re-enters
        // loadPlacement with null arguments, so the resumed call can draw its inputs only from the
        // fields saved here.
        this.label |= Integer.MIN_VALUE;
        return this.manager.loadPlacement(null, null, false, this);
    }
}
