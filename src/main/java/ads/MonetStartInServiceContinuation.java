package ads;

import android.content.Context;

import com.norribex.admodule.nextgen.Monet;

import k7.a_2;
import m7.c_2;

/**
 * Coroutine continuation for {@code Monet.startInService}.
 */
public final class MonetStartInServiceContinuation extends c_2 {

    /** Result passed in when the suspended call resumes. */
    public Object result;

    /**
     * Holds the context local of startInService across the suspension.
     */
    public Context context;

    /** The Monet instance whose startInService() is resumed. */
    public final Monet owner;

    /** State label; the sign bit flags a resumption. */
    public int label;

    public MonetStartInServiceContinuation(Monet monet, a_2 continuation) {
        super(continuation);
        this.owner = monet;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Set before re-entry so startInService takes its resumption path, not a fresh call.
        this.label |= Integer.MIN_VALUE;
        // Re-entered with null arguments; its state comes back from this object.
        return this.owner.startInService(null, null, this);
    }
}
