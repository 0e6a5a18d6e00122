/*
 * Publishes one boolean to a TemplateViewModel2's loadingState. The value is fixed when the job is
 * built, and create copies it into each fresh instance.
 */
package app.editor;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetEnabledFlagJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TemplateViewModel2 owner;
    /**
     * The value written to loadingState. True and false are both passed straight through.
     */
    public final boolean visible;

    public SetEnabledFlagJob(TemplateViewModel2 templateViewModel2, boolean z, Continuation continuation) {
        super(2, continuation);
        this.owner = templateViewModel2;
        this.visible = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetEnabledFlagJob(this.owner, this.visible, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SetEnabledFlagJob) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        ResultKt.throwOnFailure(obj);
        // Boolean.valueOf returns the cached TRUE or FALSE instance, so no new object is made per
        // run.
        owner.loadingState.setValue(Boolean.valueOf(this.visible));
        return Unit.INSTANCE;
    }
}
