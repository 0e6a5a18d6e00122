/*
 * Restores a TemplateViewModel2 to starting values in one step: page size 10, an empty search
 * query, an empty art list and a null errorState. The four holders are written in that order, and
 * the body never suspends.
 */
package app.editor;

import java.util.List;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class ResetDefaultsJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final TemplateViewModel2 owner;

    public ResetDefaultsJob(TemplateViewModel2 templateViewModel2, Continuation continuation) {
        super(2, continuation);
        this.owner = templateViewModel2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetDefaultsJob(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ResetDefaultsJob) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        ResultKt.throwOnFailure(obj);
        TemplateViewModel2 templateViewModel2 = this.owner;
        // SetIntJob writes the same holder, so this replaces any size that job set.
        Integer sizes = 10;
        templateViewModel2.pageSizeState.setValue(sizes);
        templateViewModel2.searchQueryState.setValue("");
        // CollectionsKt.emptyList() returns a shared read-only list, so observers cannot add to
        // it.
        List drawableList = CollectionsKt.emptyList();
        templateViewModel2.artState.setValue(drawableList);
        // SetBitmapJob stores its bitmap in errorState, and null clears it.
        templateViewModel2.errorState.setValue(null);
        return Unit.INSTANCE;
    }
}
