/*
 * Stores a Bitmap on a TemplateViewModel2 by setting its errorState holder to that bitmap. The job
 * carries the view model and the bitmap, and create copies both into each new instance.
 */
package app.editor;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetBitmapJob extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * No null check is made. A null bitmap is set as is, which is the same value ResetDefaultsJob
     * uses to clear errorState.
     */
    public final Bitmap bitmap;

    public final TemplateViewModel2 owner;

    public SetBitmapJob(TemplateViewModel2 templateViewModel2, Bitmap bitmap, Continuation continuation) {
        super(2, continuation);
        this.owner = templateViewModel2;
        this.bitmap = bitmap;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetBitmapJob(this.owner, this.bitmap, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SetBitmapJob) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        ResultKt.throwOnFailure(obj);
        // Rethrown failures above mean this line runs only on a successful resume.
        owner.errorState.setValue(this.bitmap);
        return Unit.INSTANCE;
    }
}
