package app.editor;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SetListJob extends m7.j_2 implements Function2 {


    public final List list;
    public final TemplateViewModel2 owner;

    @Override
    public final Object invokeSuspend(Object obj) {

        l7.a_2 coroutineSingletons = l7.a_2.COROUTINE_SUSPENDED;
        z7.L_2.O(obj);
        // Replaces the art list with the list captured at construction. create passes that same
        // reference to every new instance.
        owner.artState.h(list);
        return Unit.a;
    }

    public SetListJob(TemplateViewModel2 templateViewModel2, List list, k7.a_2 continuation) {
        super(2, continuation);
        this.owner = templateViewModel2;
        this.list = list;
    }

    @Override
    public final k7.a_2 create(Object obj, k7.a_2 continuation) {
        return new SetListJob(this.owner, this.list, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SetListJob) create(coroutineScope, (k7.a_2) continuation)).invokeSuspend(Unit.a);
    }
}
