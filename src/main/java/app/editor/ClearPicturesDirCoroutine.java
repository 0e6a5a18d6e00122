/*
 * Deletes the entries directly inside the app's external pictures folder, found through the canvas
 * view model's appContext. The body never suspends and runs in one invokeSuspend call.
 */
package app.editor;

import android.os.Environment;

import java.io.File;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ClearPicturesDirCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CanvasViewModel this$0;

    public ClearPicturesDirCoroutine(CanvasViewModel canvasViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = canvasViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearPicturesDirCoroutine(this.this$0, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((ClearPicturesDirCoroutine) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        File externalFilesDir = this.this$0.appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is not available, and listFiles
        // returns null when the path is not a readable directory; either case leaves everything as
        // it is.
        if (externalFilesDir != null) {
            File[] files = externalFilesDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    // The result of delete is not checked, so the loop goes on past any entry that
                    // fails, such as a subfolder that still has contents.
                    file.delete();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
