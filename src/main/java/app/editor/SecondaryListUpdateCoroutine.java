package app.editor;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Sets the owner's mutableTemplates from the captured list. The body never returns the suspended
 * marker, so it always completes in one resumption.
 */
public final class SecondaryListUpdateCoroutine extends m7.j_2 implements Function2 {
    public final List $items;
    public final TemplateViewModel this$0;

    public SecondaryListUpdateCoroutine(TemplateViewModel templateViewModel, List list, k7.a_2 continuation) {
        super(2, continuation);
        this.this$0 = templateViewModel;
        this.$items = list;
    }

    @Override
    public final k7.a_2 create(Object obj, k7.a_2 continuation) {
        return new SecondaryListUpdateCoroutine(this.this$0, this.$items, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        // Every call goes through create, so each run gets a new instance with the same owner and
        // list but a new continuation.
        return ((SecondaryListUpdateCoroutine) create(obj, (k7.a_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        l7.a_2 coroutineSuspended = l7.a_2.COROUTINE_SUSPENDED;
        z7.L_2.O(obj);
        this.this$0.mutableTemplates.h(this.$items);
        return Unit.INSTANCE;
    }
}
