/*
 * Navigates along action_splash_to_preview through the owning AppSettingViewModel2, in one step
 * that never suspends. The job holds only the view model. create copies that reference into each
 * fresh instance, and invoke then runs it with Unit.
 */
package app.editor;

import androidx.navigation.ActionOnlyNavDirections;

import com.norribex.flipartify.R;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class EmitErrorJob extends SuspendLambda implements Function2<Object, Object, Object> {


    /**
     * The view model whose navigate receives the direction. It is the only state this job holds.
     */
    public final AppSettingViewModel2 stringIdentifier;

    public EmitErrorJob(AppSettingViewModel2 splashViewModel2, Continuation continuation) {
        super(2, continuation);
        stringIdentifier = splashViewModel2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EmitErrorJob(stringIdentifier, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((EmitErrorJob) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        // A failed resume result is rethrown here, so navigation happens only after a successful
        // start.
        ResultKt.throwOnFailure(obj);
        // Sets no error state and only navigates. It uses the splash-to-onboarding route, the same
        // one CheckLanguageJob takes when the language flag is off.
        ActionOnlyNavDirections navigationArgs = new ActionOnlyNavDirections(R.id.action_splash_to_preview);
        AppSettingViewModel2 splashViewModel2Var = stringIdentifier;
        splashViewModel2Var.navigate(navigationArgs);
        return Unit.INSTANCE;
    }
}
