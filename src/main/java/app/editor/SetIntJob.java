/*
 * Sets a TemplateViewModel2's pageSizeState to an int fixed at construction. ResetDefaultsJob
 * writes the same holder with 10.
 */
package app.editor;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetIntJob extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Passed through with no range check, so zero or negative values reach pageSizeState
     * unchanged.
     */
    public final int size;
    public final TemplateViewModel2 owner;

    public SetIntJob(TemplateViewModel2 templateViewModel2, int i, Continuation continuation) {
        super(2, continuation);
        this.owner = templateViewModel2;
        this.size = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetIntJob(this.owner, this.size, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SetIntJob) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        ResultKt.throwOnFailure(obj);
        // Autoboxed to Integer before it is set.
        owner.pageSizeState.setValue(size);
        return Unit.INSTANCE;
    }
}
