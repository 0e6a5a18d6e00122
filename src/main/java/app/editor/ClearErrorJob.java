package app.editor;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClearErrorJob extends m7.j_2 implements Function2 {


    public final PreviewViewModel owner;

    public ClearErrorJob(PreviewViewModel previewViewModel, k7.a_2 continuation) {
        super(2, continuation);
        owner = previewViewModel;
    }

    @Override
    public final k7.a_2 create(Object obj, k7.a_2 continuation) {
        return new ClearErrorJob(owner, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ClearErrorJob) create(coroutineScope, (k7.a_2) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        l7.a_2 coroutineSingletons = l7.a_2.COROUTINE_SUSPENDED;
        z7.L_2.O(obj);
        // Sets mutableFrames to null, the same value BuildAnimationJob publishes when building
        // fails.
        owner.mutableFrames.h(null);
        return Unit.a;
    }
}
