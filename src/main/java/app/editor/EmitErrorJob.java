package app.editor;

import com.norribex.flipartify.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EmitErrorJob extends m7.j_2 implements Function2 {


    public final AppSettingViewModel2 stringIdentifier;

    public EmitErrorJob(AppSettingViewModel2 splashViewModel2, k7.a_2 continuation) {
        super(2, continuation);
        stringIdentifier = splashViewModel2;
    }

    @Override
    public final k7.a_2 create(Object obj, k7.a_2 continuation) {
        return new EmitErrorJob(stringIdentifier, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((EmitErrorJob) create(coroutineScope, (k7.a_2) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        l7.a_2 coroutineSingletons = l7.a_2.COROUTINE_SUSPENDED;
        z7.L_2.O(obj);
        // Sets no error state and only navigates. It uses the splash-to-art-space route, the same
        // one CheckLanguageJob takes when the language flag is off.
        p0.a_2 navigationArgs = new p0.a_2(R.id.action_splashFragment_to_elsaToFragment);
        AppSettingViewModel2 splashViewModel2Var = stringIdentifier;
        splashViewModel2Var.navigate(navigationArgs);
        return Unit.a;
    }
}
