package app.editor;

import com.norribex.flipartify.data.model.TemplateFrame;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.elsato.MainToFrameAction;

/**
 * Coroutine body that opens the frame screen for a template frame.
 */
public final class CreateFrameJob extends m7.j_2 implements Function2 {


    public final TemplateFrame frame;
    public final TemplateViewModel owner;

    public CreateFrameJob(TemplateViewModel templateViewModel, TemplateFrame templateFrame, k7.a_2 continuation) {
        super(2, continuation);
        owner = templateViewModel;
        frame = templateFrame;
    }

    @Override
    public final k7.a_2 create(Object obj, k7.a_2 continuation) {
        return new CreateFrameJob(owner, frame, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((CreateFrameJob) create(coroutineScope, (k7.a_2) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        l7.a_2 coroutineSingletons = l7.a_2.COROUTINE_SUSPENDED;
        z7.L_2.O(obj);
        TemplateFrame frameParam = frame;
        // The frame's default fps is read once, when the job runs, and is passed along with the
        // frame. The next screen therefore starts at the template's own rate.
        int fps = frameParam.getFpsDefault();
        MainToFrameAction navigationArgs = new MainToFrameAction(fps, frameParam);

        owner.navigate(navigationArgs);
        return Unit.a;
    }
}
