/*
 * Keeps the suspended state of NativeManager.loadPlacement between resumptions: the placement
 * name, the label and the last result.
 */
package ads;

import com.norribex.admodule.nextgen.NativeManager;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadPlacementContinuation extends ContinuationImpl {
    public String placementName;
    public final NativeManager manager;
    public int label;
    public Object result;

    public LoadPlacementContinuation(NativeManager nativeManager, Continuation continuation) {
        super(continuation);
        this.manager = nativeManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its other bits, then re-enters loadPlacement with
        // null arguments and this object, so inputs come from the fields held here.
        this.label |= Integer.MIN_VALUE;
        return this.manager.loadPlacement(null, null, this);
    }
}
