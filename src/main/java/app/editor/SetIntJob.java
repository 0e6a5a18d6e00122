package app.editor;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that writes the captured size into the page size state.
 */
public final class SetIntJob extends m7.j_2 implements Function2 {

    public final int size;
    public final TemplateViewModel2 owner;

    public SetIntJob(TemplateViewModel2 templateViewModel2, int i, k7.a_2 continuation) {
        super(2, continuation);
        this.owner = templateViewModel2;
        this.size = i;
    }

    @Override
    public final k7.a_2 create(Object obj, k7.a_2 continuation) {
        return new SetIntJob(this.owner, this.size, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SetIntJob) create(coroutineScope, (k7.a_2) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        l7.a_2 coroutineSingletons = l7.a_2.COROUTINE_SUSPENDED;
        z7.L_2.O(obj);
        // The size is stored as given, with no range check. ResetDefaultsJob writes 10 to this
        // same state.
        owner.pageSizeState.i(null, size);
        return Unit.a;
    }
}
