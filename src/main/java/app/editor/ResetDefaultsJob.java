package app.editor;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that puts the template view model back to its starting values. Nothing in it
 * suspends, so all four states are written in one run.
 */
public final class ResetDefaultsJob extends m7.j_2 implements Function2 {

    public final TemplateViewModel2 owner;

    public ResetDefaultsJob(TemplateViewModel2 templateViewModel2, k7.a_2 continuation) {
        super(2, continuation);
        this.owner = templateViewModel2;
    }

    @Override
    public final k7.a_2 create(Object obj, k7.a_2 continuation) {
        return new ResetDefaultsJob(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ResetDefaultsJob) create(coroutineScope, (k7.a_2) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        l7.a_2 coroutineSingletons = l7.a_2.COROUTINE_SUSPENDED;
        z7.L_2.O(obj);
        TemplateViewModel2 templateViewModel2 = this.owner;
        Integer sizes = 10;
        // Page size goes back to 10 and the query to empty before the art list and the error state
        // are cleared.
        templateViewModel2.pageSizeState.i(null, sizes);
        templateViewModel2.searchQueryState.i(null, "");
        List drawableList = CollectionsKt.emptyList();
        templateViewModel2.artState.h(drawableList);
        templateViewModel2.errorState.h(null);
        return Unit.a;
    }
}
