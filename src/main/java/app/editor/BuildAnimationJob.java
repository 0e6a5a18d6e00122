/*
 * Builds an AnimationDrawable from the owner PreviewViewModel's frames list and publishes it
 * through mutableFrames. If a NullPointerException occurs while building, it publishes null
 * instead. invoke calls create to get a fresh instance bound to the continuation, then runs
 * invokeSuspend once with Unit; the body never suspends.
 */
package app.editor;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class BuildAnimationJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PreviewViewModel owner;

    /**
     * The frame rate. Each frame lasts 1000 / frameDuration ms in integer division, so 12 gives 83
     * ms and anything above 1000 gives 0 ms. A value of 0 throws ArithmeticException out of
     * invokeSuspend, because only NullPointerException is caught.
     */
    public final int frameDuration;


    public BuildAnimationJob(PreviewViewModel previewViewModel, int i, Continuation continuation) {
        super(2, continuation);
        this.owner = previewViewModel;
        this.frameDuration = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BuildAnimationJob(this.owner, this.frameDuration, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((BuildAnimationJob) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        PreviewViewModel stringIdentifier = owner;
        // Rethrows if the coroutine was resumed with a failure, before any state is touched.
        ResultKt.throwOnFailure(obj);
        try {
            AnimationDrawable animationDrawable = new AnimationDrawable();
            int duration = frameDuration;
            // Each frame is shown for an equal share of one second.
            for (Drawable fileName : stringIdentifier.frames) {
                animationDrawable.addFrame(fileName, 1000 / duration);
            }
            // Set only after every frame is added, so observers never receive a partly filled
            // drawable.
            stringIdentifier.mutableFrames.setValue(animationDrawable);
        } catch (NullPointerException e) {
            e.printStackTrace();
            // A null frames list makes the for-each throw and lands here, so observers receive
            // null rather than a drawable.
            stringIdentifier.mutableFrames.setValue(null);
        }
        return Unit.INSTANCE;
    }
}
