/*
 * Fills a TemplateViewModel2's frameListState with a fixed list of ten category labels, starting
 * with "All", in one step that never suspends. create copies only the view model into each fresh
 * instance.
 */
package app.editor;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class SetCategoriesJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TemplateViewModel2 owner;

    public SetCategoriesJob(TemplateViewModel2 templateViewModel2, Continuation continuation) {
        super(2, continuation);
        this.owner = templateViewModel2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetCategoriesJob(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SetCategoriesJob) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        ResultKt.throwOnFailure(obj);
        // mutableListOf builds a new mutable list on each run, so repeated launches publish
        // distinct list objects with the same ten entries in the same order.
        owner.frameListState.setValue(CollectionsKt.mutableListOf(new String[]{"All", "Halloween", "Xmas", "World Cup", "Easy", "Medium", "Hard", "Animal", "Person", "Shape"}));
        return Unit.INSTANCE;
    }
}
