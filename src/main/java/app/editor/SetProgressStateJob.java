/*
 * Sets a TemplateViewModel2's progressState to a ProgressBarState given at construction. The job
 * holds only those two references, and create copies both into each instance that invoke runs.
 */
package app.editor;

import com.norribex.flipartify.data.reponse.ProgressBarState;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetProgressStateJob extends SuspendLambda implements Function2<Object, Object, Object> {



    public final TemplateViewModel2 owner;
    /**
     * Passed to progressState as is, with no null check.
     */
    public final ProgressBarState state;


    public SetProgressStateJob(TemplateViewModel2 templateViewModel2, ProgressBarState progressBarState, Continuation continuation) {
        super(2, continuation);
        this.owner = templateViewModel2;
        this.state = progressBarState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetProgressStateJob(this.owner, this.state, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SetProgressStateJob) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        ResultKt.throwOnFailure(obj);
        // Runs only after throwOnFailure passes, so a failed resume leaves progressState
        // unchanged.
        owner.progressState.setValue(state);
        return Unit.INSTANCE;
    }
}
