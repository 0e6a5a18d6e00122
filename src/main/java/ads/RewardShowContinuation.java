package ads;

import android.app.Activity;

import com.norribex.admodule.data.PlacementItem;
import com.norribex.admodule.nextgen.RewardManager;

import k7.a_2;
import m7.c_2;

/**
 * Coroutine continuation for {@code RewardManager.show}.
 */
public final class RewardShowContinuation extends c_2 {

    public RewardManager manager;

    /** Result passed in when the suspended call resumes. */
    public Object result;

    /** State label; the sign bit flags a resumption. */
    public int label;

    public PlacementItem placementItem;

    public Activity activity;

    /** The RewardManager whose show() is resumed. */
    public final RewardManager owner;

    public String key;

    public RewardShowContinuation(RewardManager manager, a_2 continuation) {
        super(continuation);
        this.owner = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Must be set before the re-entry below so show takes its resumption path.
        this.label |= Integer.MIN_VALUE;
        // show gets null arguments; activity, placementItem, manager and key hold the locals saved
        // before suspension.
        return this.owner.show(null, null, this);
    }
}
