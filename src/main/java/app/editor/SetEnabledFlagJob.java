package app.editor;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that writes a flag into the loading state. The flag is fixed when the job is
 * built.
 */
public final class SetEnabledFlagJob extends m7.j_2 implements Function2 {
    public final TemplateViewModel2 owner;
    public final boolean visible;

    public SetEnabledFlagJob(TemplateViewModel2 templateViewModel2, boolean z, k7.a_2 continuation) {
        super(2, continuation);
        this.owner = templateViewModel2;
        this.visible = z;
    }

    @Override
    public final k7.a_2 create(Object obj, k7.a_2 continuation) {
        // The captured flag is handed to each new instance, so every run writes the same value.
        return new SetEnabledFlagJob(this.owner, this.visible, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SetEnabledFlagJob) create(coroutineScope, (k7.a_2) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        l7.a_2 coroutineSingletons = l7.a_2.COROUTINE_SUSPENDED;
        z7.L_2.O(obj);
        owner.loadingState.i(null, Boolean.valueOf(this.visible));
        return Unit.a;
    }
}
