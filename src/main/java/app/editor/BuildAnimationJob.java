package app.editor;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BuildAnimationJob extends m7.j_2 implements Function2 {

    public final PreviewViewModel owner;

    public final int frameDuration;


    public BuildAnimationJob(PreviewViewModel previewViewModel, int i, k7.a_2 continuation) {
        super(2, continuation);
        this.owner = previewViewModel;
        this.frameDuration = i;
    }

    @Override
    public final k7.a_2 create(Object obj, k7.a_2 continuation) {
        return new BuildAnimationJob(this.owner, this.frameDuration, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((BuildAnimationJob) create(coroutineScope, (k7.a_2) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        PreviewViewModel stringIdentifier = owner;
        P8.n0_2 eventChannel = stringIdentifier.mutableFrames;
        l7.a_2 coroutineSingletons = l7.a_2.COROUTINE_SUSPENDED;
        z7.L_2.O(obj);
        try {
            AnimationDrawable animationDrawable = new AnimationDrawable();
            int duration = frameDuration;
            // Each frame is shown for an equal share of one second.
            for (Drawable fileName : stringIdentifier.frames) {
                // Integer division applies. A frameDuration of 10 gives 100 ms per frame, and 3
                // gives 333 ms. frameDuration must be positive: with any frames, 0 throws
                // ArithmeticException, which is not caught here.
                animationDrawable.addFrame(fileName, 1000 / duration);
            }
            eventChannel.i(null, animationDrawable);
        } catch (NullPointerException e) {
            e.printStackTrace();
            eventChannel.h(null);
        }
        return Unit.a;
    }
}
