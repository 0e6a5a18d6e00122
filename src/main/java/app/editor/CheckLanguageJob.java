package app.editor;

import com.norribex.admodule.analytics.config.firebase.FirebaseRemoteManager;
import com.norribex.flipartify.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.elsato.SplashToLanguageAction;

public final class CheckLanguageJob extends m7.j_2 implements Function2 {


    public final AppSettingViewModel2 stringIdentifier;

    public CheckLanguageJob(AppSettingViewModel2 splashViewModel2, k7.a_2 continuation) {
        super(2, continuation);
        stringIdentifier = splashViewModel2;
    }

    @Override
    public final k7.a_2 create(Object obj, k7.a_2 continuation) {
        return new CheckLanguageJob(stringIdentifier, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((CheckLanguageJob) create(coroutineScope, (k7.a_2) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        l7.a_2 coroutineSingletons = l7.a_2.COROUTINE_SUSPENDED;
        z7.L_2.O(obj);
        AppSettingViewModel2 splashViewModel2Var = stringIdentifier;
        // appSetting is dereferenced only so that a null value fails here with
        // NullPointerException. The flag itself comes from the remote config singleton.
        splashViewModel2Var.appSetting.getClass();
        // The remote flag picks the route. True opens language selection. False goes straight to
        // the art space screen, the same route EmitErrorJob takes.
        boolean enabled = FirebaseRemoteManager.INSTANCE.getBoolean("enable_language");

        if (enabled) {
            SplashToLanguageAction navigationArgs = new SplashToLanguageAction();

            splashViewModel2Var.navigate(navigationArgs);
        } else {
            p0.a_2 navigationArgs = new p0.a_2(R.id.action_splashFragment_to_elsaToFragment);

            splashViewModel2Var.navigate(navigationArgs);
        }
        return Unit.a;
    }
}
