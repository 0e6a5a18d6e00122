package app.editor;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that writes the captured flag into the editor's visible state.
 */
public final class SetFlagJob extends m7.j_2 implements Function2 {

    public final EditorViewModel owner;

    public SetFlagJob(EditorViewModel editorViewModel, boolean visible, k7.a_2 continuation) {
        super(2, continuation);
        owner = editorViewModel;
        newFlag = visible;
    }

    @Override
    public final k7.a_2 create(Object obj, k7.a_2 continuation) {
        return new SetFlagJob(owner, newFlag, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SetFlagJob) create(coroutineScope, (k7.a_2) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        l7.a_2 coroutineSingletons = l7.a_2.COROUTINE_SUSPENDED;
        z7.L_2.O(obj);
        owner.visibleState.i(null, newFlag);
        return Unit.a;
    }

    /**
     * Declared after the methods, which Java allows. The constructor still assigns it exactly
     * once, as a final field requires.
     */
    public final boolean newFlag;
}
