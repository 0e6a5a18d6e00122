package app.editor;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.elsato.ActionProjectToFrame;

/**
 * Submits an ActionProjectToFrame for the captured frame index to the owning view model,
 * completing in one pass.
 */
public final class AddVideoFrameLayerCoroutine extends m7.j_2 implements Function2 {
    public final int $frameIndex;
    public final CanvasViewModel this$0;

    public AddVideoFrameLayerCoroutine(CanvasViewModel canvasViewModel, int frameIndex, k7.a_2 continuation) {
        super(2, continuation);
        this.this$0 = canvasViewModel;
        this.$frameIndex = frameIndex;
    }

    @Override
    public final k7.a_2 create(Object obj, k7.a_2 continuation) {
        return new AddVideoFrameLayerCoroutine(this.this$0, this.$frameIndex, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((AddVideoFrameLayerCoroutine) create(obj, (k7.a_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        l7.a_2 coroutineSuspended = l7.a_2.COROUTINE_SUSPENDED;
        z7.L_2.O(obj);
        // No bounds check is done here. Any int, including a negative one, reaches the action
        // unchanged.
        ActionProjectToFrame actionProjectToFrame = new ActionProjectToFrame(this.$frameIndex);
        this.this$0.submit(actionProjectToFrame);
        return Unit.INSTANCE;
    }
}
