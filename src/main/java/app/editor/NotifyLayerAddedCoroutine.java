package app.editor;

import com.norribex.flipartify.draw.core.entity.PvsLayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Hands an already built layer to pendingState. Unlike AddImageLayerCoroutine, it sets no size,
 * position or matrix.
 */
public final class NotifyLayerAddedCoroutine extends m7.j_2 implements Function2 {
    public final PvsLayer $layer;
    public final EditorViewModel this$0;

    public NotifyLayerAddedCoroutine(EditorViewModel editorViewModel, PvsLayer pvsLayer, k7.a_2 continuation) {
        super(2, continuation);
        this.this$0 = editorViewModel;
        this.$layer = pvsLayer;
    }

    @Override
    public final k7.a_2 create(Object obj, k7.a_2 continuation) {
        return new NotifyLayerAddedCoroutine(this.this$0, this.$layer, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((NotifyLayerAddedCoroutine) create(obj, (k7.a_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        l7.a_2 coroutineSuspended = l7.a_2.COROUTINE_SUSPENDED;
        z7.L_2.O(obj);
        P8.n0_2 pendingState = this.this$0.pendingState;
        // The layer is passed on as given, with no null check here.
        pendingState.i(null, this.$layer);
        return Unit.INSTANCE;
    }
}
