package app.editor;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class SetCategoriesJob extends m7.j_2 implements Function2 {
    public final TemplateViewModel2 owner;

    public SetCategoriesJob(TemplateViewModel2 templateViewModel2, k7.a_2 continuation) {
        super(2, continuation);
        this.owner = templateViewModel2;
    }

    @Override
    public final k7.a_2 create(Object obj, k7.a_2 continuation) {
        return new SetCategoriesJob(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SetCategoriesJob) create(coroutineScope, (k7.a_2) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        l7.a_2 coroutineSingletons = l7.a_2.COROUTINE_SUSPENDED;
        z7.L_2.O(obj);
        // Each run publishes a new mutable list, with "All" first. The order here is the order in
        // which the categories are published.
        owner.frameListState.h(CollectionsKt.mutableListOf(new String[]{"All", "Halloween", "Xmas", "World Cup", "Easy", "Medium", "Hard", "Animal", "Person", "Shape"}));
        return Unit.a;
    }
}
