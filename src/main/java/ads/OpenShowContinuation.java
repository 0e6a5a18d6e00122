/*
 * Keeps the suspended state of OpenManager.show between resumptions: the activity, saved manager,
 * placement name, placement item, label and last result.
 */
package ads;

import android.app.Activity;

import com.norribex.admodule.data.PlacementItem;
import com.norribex.admodule.nextgen.OpenManager;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OpenShowContinuation extends ContinuationImpl {
    public Activity activity;
    public OpenManager savedManager;
    public String placementName;
    public PlacementItem placement;
    public final OpenManager manager;
    public int label;
    public Object result;

    public OpenShowContinuation(OpenManager openManager, Continuation continuation) {
        super(continuation);
        this.manager = openManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its other bits, then re-enters show with null
        // arguments, so the activity and placement it needs must come from the fields stored on
        // this object.
        this.label |= Integer.MIN_VALUE;
        return this.manager.show(null, null, this);
    }
}
