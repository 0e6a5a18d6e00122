/*
 * Resumption object for FullscreenManager.loadUnit$adModule_release. invokeSuspend records the
 * value it is handed, flags the label and calls that method again with this object as its last
 * argument. The owner stays fixed from construction.
 */
package ads;

import android.content.Context;

import com.norribex.admodule.nextgen.FullscreenManager;

import java.util.Iterator;

import k7.a_2;
import m7.c_2;

public final class FullscreenLoadUnitContinuation extends c_2 {

    public FullscreenLoadUnitContinuation(FullscreenManager fullscreenManager, a_2 continuation) {
        super(continuation);
        this.owner = fullscreenManager;
    }

    public Object result;

    public int label;

    public String key;

    public final FullscreenManager owner;

    public Iterator iterator;

    public Context context;

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored before re-entry so the resumed call can read it.
        this.result = obj;
        // Sign bit marks the call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadUnit$adModule_release(null, null, this);
    }
}
