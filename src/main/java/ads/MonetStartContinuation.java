package ads;

import android.app.Activity;

import com.norribex.admodule.nextgen.Monet;

import k7.a_2;
import m7.c_2;

/**
 * Coroutine continuation for {@code Monet.start}.
 */
public final class MonetStartContinuation extends c_2 {

    public String key;

    public Activity activity;

    public String value;

    /** Result passed in when the suspended call resumes. */
    public Object result;

    /** The Monet instance whose start() is resumed. */
    public final Monet owner;

    /** State label; the sign bit flags a resumption. */
    public int label;

    public MonetStartContinuation(Monet monet, a_2 continuation) {
        super(continuation);
        this.owner = monet;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Set before re-entry so start takes its resumption path instead of a fresh call.
        this.label |= Integer.MIN_VALUE;
        // start is re-entered with null arguments; key, activity and value hold the locals saved
        // before suspension.
        return this.owner.start(null, null, null, null, this);
    }
}
