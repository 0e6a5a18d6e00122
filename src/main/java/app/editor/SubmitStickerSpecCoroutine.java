/*
 * Sends the template list view model to a sticker layer destination from inside a coroutine. The
 * body never suspends, so one invokeSuspend call finishes it; create copies the view model into a
 * fresh instance with the new continuation, and invoke chains create and invokeSuspend with Unit.
 */
package app.editor;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.elsato.StickerLayerSpec;

public final class SubmitStickerSpecCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TemplateListViewModel this$0;

    public SubmitStickerSpecCoroutine(TemplateListViewModel templateListViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = templateListViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SubmitStickerSpecCoroutine(this.this$0, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((SubmitStickerSpecCoroutine) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // A new spec object is built on each run and passed to navigate without arguments.
        StickerLayerSpec stickerLayerSpec = new StickerLayerSpec();
        this.this$0.navigate(stickerLayerSpec);
        return Unit.INSTANCE;
    }
}
