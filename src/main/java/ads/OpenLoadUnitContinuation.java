/*
 * Keeps the suspended state of OpenManager.loadUnit$adModule_release between resumptions,
 * including the context, unit name and an iterator that records the position reached in a walk
 * over items.
 */
package ads;

import android.content.Context;

import com.norribex.admodule.nextgen.OpenManager;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OpenLoadUnitContinuation extends ContinuationImpl {
    public Context context;
    public String unitName;
    public Iterator iterator;
    public final OpenManager manager;
    public int label;
    public Object result;

    public OpenLoadUnitContinuation(OpenManager openManager, Continuation continuation) {
        super(continuation);
        this.manager = openManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label without changing its other bits, then re-enters
        // loadUnit$adModule_release with null arguments, so the resumed call draws on the saved
        // context, name and iterator.
        this.label |= Integer.MIN_VALUE;
        return this.manager.loadUnit$adModule_release(null, null, this);
    }
}
