/*
 * Keeps the suspended state of OpenManager.loadPlacement between resumptions: the saved manager,
 * the placement name, the label and the last result.
 */
package ads;

import com.norribex.admodule.nextgen.OpenManager;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OpenLoadPlacementContinuation extends ContinuationImpl {
    public OpenManager savedManager;
    public String placementName;
    public final OpenManager manager;
    public int label;
    public Object result;

    public OpenLoadPlacementContinuation(OpenManager openManager, Continuation continuation) {
        super(continuation);
        this.manager = openManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its other bits, then re-enters loadPlacement with
        // null arguments, so inputs come only from the fields kept here.
        this.label |= Integer.MIN_VALUE;
        return this.manager.loadPlacement(null, null, false, this);
    }
}
