/*
 * Keeps the suspended state of NativeManager.showCollapsible between resumptions: the saved
 * manager, placement, container, placement name, collapsible template and a NextPlacementCheck to
 * run later.
 */
package ads;

import android.view.ViewGroup;

import com.norribex.admodule.data.PlacementItem;
import com.norribex.admodule.manager.NativeCollapsibleTemplate;
import com.norribex.admodule.nextgen.NativeManager;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ShowCollapsibleContinuation extends ContinuationImpl {
    public NativeManager savedManager;
    public PlacementItem placement;
    public NextPlacementCheck nextPlacementCheck;
    public ViewGroup container;
    public String placementName;
    public NativeCollapsibleTemplate template;
    public final NativeManager manager;
    public int label;
    public Object result;

    public ShowCollapsibleContinuation(NativeManager nativeManager, Continuation continuation) {
        super(continuation);
        this.manager = nativeManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and leaves its other bits alone, then re-enters
        // showCollapsible with four null arguments, so the resumed call takes its inputs from the
        // fields saved here.
        this.label |= Integer.MIN_VALUE;
        return this.manager.showCollapsible(null, null, null, null, this);
    }
}
