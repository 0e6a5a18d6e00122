/*
 * Runs the canvas view model's static callSuperRefresh on it from inside a coroutine. The body has
 * no suspension point, so one invokeSuspend call completes it; create copies the view model into a
 * fresh instance with the new continuation, and invoke chains create and invokeSuspend.
 */
package app.editor;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ResetManagerStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CanvasViewModel this$0;

    public ResetManagerStateCoroutine(CanvasViewModel canvasViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = canvasViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetManagerStateCoroutine(this.this$0, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((ResetManagerStateCoroutine) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure resume value is rethrown before the refresh runs.
        ResultKt.throwOnFailure(obj);
        CanvasViewModel.callSuperRefresh(this.this$0);
        return Unit.INSTANCE;
    }
}
