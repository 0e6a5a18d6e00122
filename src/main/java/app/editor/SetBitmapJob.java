package app.editor;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SetBitmapJob extends m7.j_2 implements Function2 {

    public final Bitmap bitmap;

    public final TemplateViewModel2 owner;

    public SetBitmapJob(TemplateViewModel2 templateViewModel2, Bitmap bitmap, k7.a_2 continuation) {
        super(2, continuation);
        this.owner = templateViewModel2;
        this.bitmap = bitmap;
    }

    @Override
    public final k7.a_2 create(Object obj, k7.a_2 continuation) {
        return new SetBitmapJob(this.owner, this.bitmap, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SetBitmapJob) create(coroutineScope, (k7.a_2) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        l7.a_2 coroutineSingletons = l7.a_2.COROUTINE_SUSPENDED;
        z7.L_2.O(obj);
        // The bitmap is stored in errorState, which ResetDefaultsJob clears to null. Anything
        // reading errorState must accept a Bitmap as well as null.
        owner.errorState.h(this.bitmap);
        return Unit.a;
    }
}
