/*
 * Publishes a given List to a TemplateViewModel2's artState, the same holder that ResetDefaultsJob
 * empties.
 */
package app.editor;

import java.util.List;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetListJob extends SuspendLambda implements Function2<Object, Object, Object> {


    /**
     * A raw List with no element type. No null or emptiness check is made before it is published.
     */
    public final List list;
    public final TemplateViewModel2 owner;

    /**
     * Rethrows a failed resume result, then sets artState in one step without suspending.
     */
    @Override
    public final Object invokeSuspend(Object obj) {

        ResultKt.throwOnFailure(obj);
        owner.artState.setValue(list);
        return Unit.INSTANCE;
    }

    public SetListJob(TemplateViewModel2 templateViewModel2, List list, Continuation continuation) {
        super(2, continuation);
        this.owner = templateViewModel2;
        this.list = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetListJob(this.owner, this.list, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SetListJob) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
