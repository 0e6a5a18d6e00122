/*
 * Keeps the suspended state of NativeManager.loadUnit$adModule_release between resumptions,
 * including the context, unit name and an iterator that marks how far a walk over items has got.
 */
package ads;

import android.content.Context;

import com.norribex.admodule.nextgen.NativeManager;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadUnitContinuation extends ContinuationImpl {
    public Context context;
    public String unitName;
    public Iterator iterator;
    public final NativeManager manager;
    public int label;
    public Object result;

    public LoadUnitContinuation(NativeManager nativeManager, Continuation continuation) {
        super(continuation);
        this.manager = nativeManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label without touching its other bits, then re-enters
        // loadUnit$adModule_release with null arguments, so the resumed call relies on the saved
        // context, name and iterator.
        this.label |= Integer.MIN_VALUE;
        return this.manager.loadUnit$adModule_release(null, null, this);
    }
}
