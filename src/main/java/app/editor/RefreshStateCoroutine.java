package app.editor;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Calls callSuperRefresh once for the captured TemplateListViewModel. It has no suspension point,
 * so it completes in a single pass.
 */
public final class RefreshStateCoroutine extends m7.j_2 implements Function2 {
    public final TemplateListViewModel this$0;

    public RefreshStateCoroutine(TemplateListViewModel templateListViewModel, k7.a_2 continuation) {
        super(2, continuation);
        this.this$0 = templateListViewModel;
    }

    @Override
    public final k7.a_2 create(Object obj, k7.a_2 continuation) {
        // Only the owner is carried over, so every run refreshes the same view model.
        return new RefreshStateCoroutine(this.this$0, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((RefreshStateCoroutine) create(obj, (k7.a_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        l7.a_2 coroutineSuspended = l7.a_2.COROUTINE_SUSPENDED;
        z7.L_2.O(obj);
        TemplateListViewModel.callSuperRefresh(this.this$0);
        return Unit.INSTANCE;
    }
}
