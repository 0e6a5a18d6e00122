/*
 * Resets a PreviewViewModel's animation output in one step with no suspension. create copies the
 * owner into a fresh instance for each launch, and invoke runs that instance with Unit.
 */
package app.editor;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ClearErrorJob extends SuspendLambda implements Function2<Object, Object, Object> {


    /**
     * BuildAnimationJob writes the same mutableFrames holder on this type, so whichever job sets
     * it last decides what observers see.
     */
    public final PreviewViewModel owner;

    public ClearErrorJob(PreviewViewModel previewViewModel, Continuation continuation) {
        super(2, continuation);
        owner = previewViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearErrorJob(owner, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ClearErrorJob) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown here, so nothing is cleared on failure.
        ResultKt.throwOnFailure(obj);
        // Clears the pending navigation, then sets mutableFrames to null, the same value
        // BuildAnimationJob publishes when building fails.
        PreviewViewModel.callSuperRefresh(owner);
        owner.mutableFrames.setValue(null);
        return Unit.INSTANCE;
    }
}
