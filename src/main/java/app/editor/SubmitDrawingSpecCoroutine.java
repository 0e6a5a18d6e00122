package app.editor;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.elsato.DrawingLayerSpec;

/**
 * Submits a new DrawingLayerSpec to the owning view model. The body has no suspension point, so it
 * always completes in one pass.
 */
public final class SubmitDrawingSpecCoroutine extends m7.j_2 implements Function2 {
    public final StartupViewModel this$0;

    public SubmitDrawingSpecCoroutine(StartupViewModel startupViewModel, k7.a_2 continuation) {
        super(2, continuation);
        this.this$0 = startupViewModel;
    }

    @Override
    public final k7.a_2 create(Object obj, k7.a_2 continuation) {
        return new SubmitDrawingSpecCoroutine(this.this$0, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((SubmitDrawingSpecCoroutine) create(obj, (k7.a_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        l7.a_2 coroutineSuspended = l7.a_2.COROUTINE_SUSPENDED;
        z7.L_2.O(obj);
        // A new spec is built on each run, so repeated invocations never submit the same instance
        // twice.
        DrawingLayerSpec drawingLayerSpec = new DrawingLayerSpec();
        this.this$0.submit(drawingLayerSpec);
        return Unit.INSTANCE;
    }
}
