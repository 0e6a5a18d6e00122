/*
 * Keeps the suspended state of NativeManager.show for a fixed native template between resumptions:
 * the saved manager, placement, container, placement name and template.
 */
package ads;

import android.view.ViewGroup;

import com.norribex.admodule.data.PlacementItem;
import com.norribex.admodule.manager.NativeFixedTemplate;
import com.norribex.admodule.nextgen.NativeManager;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ShowFixedContinuation extends ContinuationImpl {
    public NativeManager savedManager;
    public PlacementItem placement;
    public ViewGroup container;
    public String placementName;
    public NativeFixedTemplate template;
    public final NativeManager manager;
    public int label;
    public Object result;

    public ShowFixedContinuation(NativeManager nativeManager, Continuation continuation) {
        super(continuation);
        this.manager = nativeManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps the rest, then re-enters show with null arguments,
        // so the container and template come from this object's fields.
        this.label |= Integer.MIN_VALUE;
        return this.manager.show(null, null, null, this);
    }
}
