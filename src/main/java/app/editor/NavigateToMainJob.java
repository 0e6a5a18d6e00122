/*
 * Moves from the splash screen toward the main screen. It hands a new SplashToMainAction to the
 * owning AppSettingViewModel2's navigate in a single step that never suspends. create copies the
 * view model into each fresh instance that invoke runs.
 */
package app.editor;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.elsato.SplashToMainAction;

public final class NavigateToMainJob extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * The view model that navigates. create passes it to each copy, so a relaunch targets the same
     * one.
     */
    public final AppSettingViewModel2 action;

    public NavigateToMainJob(AppSettingViewModel2 appSettingViewModel2, Continuation continuation) {
        super(2, continuation);
        action = appSettingViewModel2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NavigateToMainJob(this.action, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((NavigateToMainJob) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        ResultKt.throwOnFailure(obj);

        // A new action object is built on every run.
        SplashToMainAction navigationArgs = new SplashToMainAction();
        AppSettingViewModel2 stringIdentifier = action;
        stringIdentifier.navigate(navigationArgs);

        return Unit.INSTANCE;
    }
}
