package app.editor;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class ResetTemplateJob extends m7.j_2 implements Function2 {


    public final TemplateViewModel owner;

    public ResetTemplateJob(TemplateViewModel templateViewModel, k7.a_2 continuation) {
        super(2, continuation);
        owner = templateViewModel;
    }

    @Override
    public final k7.a_2 create(Object obj, k7.a_2 continuation) {
        return new ResetTemplateJob(owner, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ResetTemplateJob) create(coroutineScope, (k7.a_2) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        l7.a_2 coroutineSingletons = l7.a_2.COROUTINE_SUSPENDED;
        z7.L_2.O(obj);
        // The refresh runs first and the animation list is cleared after it. Whatever the refresh
        // left in the list is gone when this job returns.
        TemplateViewModel.callSuperRefresh(owner);
        List emptyValue = CollectionsKt.emptyList();
        owner.mutableAnimations.h(emptyValue);

        return Unit.a;
    }
}
