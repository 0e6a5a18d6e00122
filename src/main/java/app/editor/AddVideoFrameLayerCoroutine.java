/*
 * Navigates from the canvas view model to a frame destination built from a captured frame index.
 * The body never suspends; create copies the view model and index into a fresh instance, and
 * invoke runs create and then invokeSuspend.
 */
package app.editor;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.elsato.ActionProjectToFrame;

public final class AddVideoFrameLayerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $frameIndex;
    public final CanvasViewModel this$0;

    public AddVideoFrameLayerCoroutine(CanvasViewModel canvasViewModel, int frameIndex, Continuation continuation) {
        super(2, continuation);
        this.this$0 = canvasViewModel;
        this.$frameIndex = frameIndex;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AddVideoFrameLayerCoroutine(this.this$0, this.$frameIndex, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((AddVideoFrameLayerCoroutine) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The index is passed on as given, with no range check here, and each run builds a new
        // action object.
        ActionProjectToFrame actionProjectToFrame = new ActionProjectToFrame(this.$frameIndex);
        this.this$0.navigate(actionProjectToFrame);
        return Unit.INSTANCE;
    }
}
