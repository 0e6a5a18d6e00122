/*
 * Encodes a list of bitmaps into an MP4 file in the app's external movies folder and reports
 * through the editor view model's statusState. The state is set to an empty result first, then to
 * a success result holding the file and the given name, or to an error result carrying the
 * exception message. The body never suspends, so one invokeSuspend call does the whole encode;
 * create copies the view model, name and bitmap list into a fresh instance.
 */
package app.editor;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.List;

import org.jcodec.api.android.AndroidSequenceEncoder;
import org.jcodec.common.io.FileChannelWrapper;
import org.jcodec.common.model.Rational;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function2;

import com.norribex.flipartify.data.reponse.FileResultEmpty;
import com.norribex.flipartify.data.reponse.FileResultError;
import com.norribex.flipartify.data.reponse.FileResultSuccess;

public final class ExportMovieTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List $bitmaps;
    public final String $name;
    public final EditorViewModel this$0;

    public ExportMovieTask(EditorViewModel editorViewModel, String name, List list, Continuation continuation) {
        super(2, continuation);
        this.this$0 = editorViewModel;
        this.$name = name;
        this.$bitmaps = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ExportMovieTask(this.this$0, this.$name, this.$bitmaps, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((ExportMovieTask) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        EditorViewModel editorViewModel = this.this$0;
        FileResultEmpty emptyResult = FileResultEmpty.INSTANCE;
        MutableStateFlow statusState = editorViewModel.statusState;
        statusState.setValue(emptyResult);
        String name = this.$name;
        // The file name is $name with '.' and ' ' turned into '_', plus ".mp4". The success result
        // still carries the unchanged $name.
        String baseName = name.replace(".", "_");
        File externalFilesDir = editorViewModel.context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        // mkdirs runs only when the folder is missing, and its result is not checked; if the
        // folder still cannot be written, the failure surfaces when the stream below is opened and
        // ends in the error result.
        if (externalFilesDir != null && !externalFilesDir.exists()) {
            externalFilesDir.mkdirs();
        }
        // For example, the name "my clip.v2" becomes "my clip_v2" and then "my_clip_v2.mp4".
        File movieFile = new File(externalFilesDir, baseName.replace(" ", "_").concat(".mp4"));
        FileChannelWrapper movieOutput = null;
        try {
            String absolutePath = movieFile.getAbsolutePath();
            FileChannel channel = new FileOutputStream(absolutePath).getChannel();
            movieOutput = new FileChannelWrapper(channel);
            // Each bitmap becomes one frame at 15 frames per second, so 30 bitmaps give a
            // two-second movie.
            Rational frameRate = new Rational(15, 1);
            AndroidSequenceEncoder encoder = new AndroidSequenceEncoder(movieOutput, frameRate);
            // Bitmaps are encoded in list order. An empty list goes straight to the final finish()
            // call.
            for (Bitmap bitmap : (List<Bitmap>) this.$bitmaps) {
                encoder.encodeImage(bitmap);
            }
            encoder.finish();
            // Success is reported only after every bitmap and the final finish() call return
            // without throwing.
            FileResultSuccess fileResultSuccess = new FileResultSuccess(movieFile, name);
            statusState.setValue(fileResultSuccess);
        } catch (Exception e) {
            FileResultError fileResultError = new FileResultError("error: " + e.getMessage());
            statusState.setValue(fileResultError);
        } finally {
            // The wrapper is closed whether or not encoding succeeded; it stays null if opening
            // the stream threw, and an error from close is dropped, so the result already reported
            // stands.
            if (movieOutput != null) {
                try {
                    movieOutput.close();
                } catch (IOException ignored) {
                }
            }
        }
        return Unit.INSTANCE;
    }
}
