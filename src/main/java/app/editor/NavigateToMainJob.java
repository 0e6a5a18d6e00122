package app.editor;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.elsato.SplashToMainAction;

/**
 * Coroutine body that leaves the splash screen for the main screen.
 */
public final class NavigateToMainJob extends m7.j_2 implements Function2 {

    public final AppSettingViewModel2 action;

    public NavigateToMainJob(AppSettingViewModel2 appSettingViewModel2, k7.a_2 continuation) {
        super(2, continuation);
        action = appSettingViewModel2;
    }

    @Override
    public final k7.a_2 create(Object obj, k7.a_2 continuation) {
        return new NavigateToMainJob(this.action, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((NavigateToMainJob) create(coroutineScope, (k7.a_2) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        l7.a_2 coroutineSingletons = l7.a_2.COROUTINE_SUSPENDED;
        z7.L_2.O(obj);

        // Navigates to main every time, without the remote flag check that CheckLanguageJob makes.
        // A new action object is created on each run.
        SplashToMainAction navigationArgs = new SplashToMainAction();
        AppSettingViewModel2 stringIdentifier = action;
        stringIdentifier.navigate(navigationArgs);

        return Unit.a;
    }
}
