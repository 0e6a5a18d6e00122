/*
 * Publishes a captured list to the template view model's mutableDrafts from inside a coroutine.
 * The body never suspends, so one invokeSuspend call does the work; create copies the view model
 * and list into a fresh instance with the new continuation, and invoke chains create and
 * invokeSuspend with Unit.
 */
package app.editor;

import java.util.List;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PrimaryListUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List $items;
    public final TemplateViewModel this$0;

    public PrimaryListUpdateCoroutine(TemplateViewModel templateViewModel, List list, Continuation continuation) {
        super(2, continuation);
        this.this$0 = templateViewModel;
        this.$items = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PrimaryListUpdateCoroutine(this.this$0, this.$items, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((PrimaryListUpdateCoroutine) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The earlier value is replaced outright, with no merge, and a null or empty list is set
        // just the same.
        this.this$0.mutableDrafts.setValue(this.$items);
        return Unit.INSTANCE;
    }
}
