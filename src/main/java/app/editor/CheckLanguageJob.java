/*
 * Picks the route out of the splash screen from the remote boolean "enable_language" and navigates
 * through the owning AppSettingViewModel2. Each run reads the flag once and builds either a
 * SplashToLanguageAction or an action-only direction to action_splash_to_preview. It hands that to
 * navigate and returns Unit without suspending.
 */
package app.editor;

import androidx.navigation.ActionOnlyNavDirections;

import com.norribex.admodule.analytics.config.firebase.FirebaseRemoteManager;
import com.norribex.flipartify.R;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.elsato.SplashToLanguageAction;

public final class CheckLanguageJob extends SuspendLambda implements Function2<Object, Object, Object> {


    /**
     * The view model that performs the navigation. create copies it into each new instance, so
     * every launch targets the same one.
     */
    public final AppSettingViewModel2 stringIdentifier;

    public CheckLanguageJob(AppSettingViewModel2 splashViewModel2, Continuation continuation) {
        super(2, continuation);
        stringIdentifier = splashViewModel2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CheckLanguageJob(stringIdentifier, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((CheckLanguageJob) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        ResultKt.throwOnFailure(obj);
        AppSettingViewModel2 splashViewModel2Var = stringIdentifier;
        // getClass() throws NullPointerException if appSetting is null, so the job fails before
        // reading the flag or navigating.
        splashViewModel2Var.appSetting.getClass();
        // The remote flag picks the route. True opens language selection. False goes to the
        // onboarding screen, the same route EmitErrorJob takes.
        boolean enabled = FirebaseRemoteManager.INSTANCE.getBoolean("enable_language");

        if (enabled) {
            SplashToLanguageAction navigationArgs = new SplashToLanguageAction();

            splashViewModel2Var.navigate(navigationArgs);
        } else {
            // An action-only direction carries just the destination id, with no arguments.
            ActionOnlyNavDirections navigationArgs = new ActionOnlyNavDirections(R.id.action_splash_to_preview);

            splashViewModel2Var.navigate(navigationArgs);
        }
        return Unit.INSTANCE;
    }
}
