/*
 * Runs the movie list view model's static callSuperRefresh on it from inside a coroutine. The body
 * has no suspension point, so one invokeSuspend call completes it; create copies the view model
 * into a fresh instance, and invoke chains create and invokeSuspend with Unit.
 */
package app.editor;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ReleaseStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MovieListViewModel this$0;

    public ReleaseStateCoroutine(MovieListViewModel movieListViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = movieListViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReleaseStateCoroutine(this.this$0, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((ReleaseStateCoroutine) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure resume value is rethrown before the refresh runs.
        ResultKt.throwOnFailure(obj);
        MovieListViewModel.callSuperRefresh(this.this$0);
        return Unit.INSTANCE;
    }
}
