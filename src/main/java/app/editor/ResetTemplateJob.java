/*
 * Clears a TemplateViewModel's animation list. It runs the static callSuperRefresh on the owner
 * and then publishes an empty list to mutableAnimations, in that order. It works in one step with
 * no suspension.
 */
package app.editor;

import java.util.List;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class ResetTemplateJob extends SuspendLambda implements Function2<Object, Object, Object> {


    public final TemplateViewModel owner;

    public ResetTemplateJob(TemplateViewModel templateViewModel, Continuation continuation) {
        super(2, continuation);
        owner = templateViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetTemplateJob(owner, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ResetTemplateJob) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Follows the same order as ClearErrorJob: the static refresh first, then the observable
        // value.
        TemplateViewModel.callSuperRefresh(owner);
        // An empty list, not null, is published here.
        List emptyValue = CollectionsKt.emptyList();
        owner.mutableAnimations.setValue(emptyValue);

        return Unit.INSTANCE;
    }
}
