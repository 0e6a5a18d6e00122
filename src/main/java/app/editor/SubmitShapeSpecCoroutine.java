package app.editor;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.elsato.ShapeLayerSpec;

/**
 * Submits a new ShapeLayerSpec to the owning view model. The body has no suspension point, so it
 * always completes in one pass.
 */
public final class SubmitShapeSpecCoroutine extends m7.j_2 implements Function2 {
    public final TemplateListViewModel this$0;

    public SubmitShapeSpecCoroutine(TemplateListViewModel templateListViewModel, k7.a_2 continuation) {
        super(2, continuation);
        this.this$0 = templateListViewModel;
    }

    @Override
    public final k7.a_2 create(Object obj, k7.a_2 continuation) {
        return new SubmitShapeSpecCoroutine(this.this$0, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((SubmitShapeSpecCoroutine) create(obj, (k7.a_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        l7.a_2 coroutineSuspended = l7.a_2.COROUTINE_SUSPENDED;
        z7.L_2.O(obj);
        // A new spec is built on each run, so repeated invocations never submit the same instance
        // twice.
        ShapeLayerSpec shapeLayerSpec = new ShapeLayerSpec();
        this.this$0.submit(shapeLayerSpec);
        return Unit.INSTANCE;
    }
}
