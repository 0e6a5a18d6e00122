/*
 * Keeps the suspended state of the next-collapsible step between resumptions: the saved manager,
 * callback, container, placement, placement name and template.
 */
package ads;

import android.view.ViewGroup;

import com.norribex.admodule.data.PlacementItem;
import com.norribex.admodule.manager.NativeCollapsibleTemplate;
import com.norribex.admodule.nextgen.NativeManager;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;

public final class ShowNextCollapsibleContinuation extends ContinuationImpl {
    public NativeManager savedManager;
    public Function0 callback;
    public ViewGroup container;
    public PlacementItem placement;
    public String placementName;
    public NativeCollapsibleTemplate template;
    public final NativeManager manager;
    public int label;
    public Object result;

    public ShowNextCollapsibleContinuation(NativeManager nativeManager, Continuation continuation) {
        super(continuation);
        this.manager = nativeManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its other bits, then resumes through the static
        // NativeManager._access$showNextCollapsible, with the held manager first and null for the
        // other arguments, so the saved fields supply the inputs.
        this.label |= Integer.MIN_VALUE;
        return NativeManager._access$showNextCollapsible(this.manager, null, null, null, null, this);
    }
}
