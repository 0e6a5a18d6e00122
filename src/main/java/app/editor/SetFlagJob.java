/*
 * Writes one boolean to an EditorViewModel's visibleState in a single step that never suspends.
 */
package app.editor;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetFlagJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final EditorViewModel owner;

    public SetFlagJob(EditorViewModel editorViewModel, boolean visible, Continuation continuation) {
        super(2, continuation);
        owner = editorViewModel;
        // newFlag is declared at the end of the class. create passes it on, so each copy writes
        // the same value.
        newFlag = visible;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetFlagJob(owner, newFlag, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SetFlagJob) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The primitive is autoboxed to Boolean before it reaches the holder.
        owner.visibleState.setValue(newFlag);
        return Unit.INSTANCE;
    }

    public final boolean newFlag;
}
