/*
 * Hands a captured layer to the editor view model's pendingState from inside a coroutine. The body
 * never suspends, so one invokeSuspend call finishes it; create copies the view model and layer
 * into a fresh instance with the new continuation, and invoke chains create and invokeSuspend.
 */
package app.editor;

import com.norribex.flipartify.draw.core.entity.PvsLayer;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class NotifyLayerAddedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PvsLayer $layer;
    public final EditorViewModel this$0;

    public NotifyLayerAddedCoroutine(EditorViewModel editorViewModel, PvsLayer pvsLayer, Continuation continuation) {
        super(2, continuation);
        this.this$0 = editorViewModel;
        this.$layer = pvsLayer;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NotifyLayerAddedCoroutine(this.this$0, this.$layer, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((NotifyLayerAddedCoroutine) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The layer is set as given, with no null check, and replaces any earlier pending value.
        this.this$0.pendingState.setValue(this.$layer);
        return Unit.INSTANCE;
    }
}
