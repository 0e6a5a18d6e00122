package app.editor;

import com.norribex.flipartify.data.reponse.ProgressBarState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that publishes a progress state.
 */
public final class SetProgressStateJob extends m7.j_2 implements Function2 {



    public final TemplateViewModel2 owner;
    public final ProgressBarState state;


    public SetProgressStateJob(TemplateViewModel2 templateViewModel2, ProgressBarState progressBarState, k7.a_2 continuation) {
        super(2, continuation);
        this.owner = templateViewModel2;
        this.state = progressBarState;
    }

    @Override
    public final k7.a_2 create(Object obj, k7.a_2 continuation) {
        return new SetProgressStateJob(this.owner, this.state, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SetProgressStateJob) create(coroutineScope, (k7.a_2) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        l7.a_2 coroutineSingletons = l7.a_2.COROUTINE_SUSPENDED;
        z7.L_2.O(obj);
        // Publishes the captured state object. create gives the same instance to each copy of the
        // job, so every run reports the same value.
        owner.progressState.h(state);
        return Unit.a;
    }
}
