/*
 * Runs the template list view model's static callSuperRefresh on it from inside a coroutine. The
 * body never suspends, so one invokeSuspend call completes it; create copies the view model into a
 * fresh instance with the new continuation, and invoke chains create and invokeSuspend.
 */
package app.editor;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RefreshStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TemplateListViewModel this$0;

    public RefreshStateCoroutine(TemplateListViewModel templateListViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = templateListViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshStateCoroutine(this.this$0, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((RefreshStateCoroutine) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure resume value is rethrown before the refresh is reached.
        ResultKt.throwOnFailure(obj);
        TemplateListViewModel.callSuperRefresh(this.this$0);
        return Unit.INSTANCE;
    }
}
