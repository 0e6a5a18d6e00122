/*
 * Opens the next screen for one TemplateFrame. It builds a MainToFrameAction from the frame and
 * its getFpsDefault() value and hands it to the owning TemplateViewModel's navigate. It runs in a
 * single step that never suspends and returns Unit.
 */
package app.editor;

import com.norribex.flipartify.data.model.TemplateFrame;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.elsato.MainToFrameAction;

public final class CreateFrameJob extends SuspendLambda implements Function2<Object, Object, Object> {


    /**
     * Captured at construction and passed unchanged to every copy made by create, so each launch
     * navigates with the same frame.
     */
    public final TemplateFrame frame;
    public final TemplateViewModel owner;

    public CreateFrameJob(TemplateViewModel templateViewModel, TemplateFrame templateFrame, Continuation continuation) {
        super(2, continuation);
        owner = templateViewModel;
        frame = templateFrame;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CreateFrameJob(owner, frame, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((CreateFrameJob) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        TemplateFrame frameParam = frame;
        // The default rate becomes the action's first argument, alongside the frame it was read
        // from.
        int fps = frameParam.getFpsDefault();
        MainToFrameAction navigationArgs = new MainToFrameAction(fps, frameParam);

        owner.navigate(navigationArgs);
        return Unit.INSTANCE;
    }
}
