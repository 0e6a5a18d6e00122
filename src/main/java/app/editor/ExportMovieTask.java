package app.editor;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.export.FileResultEmpty;
import app.export.FileResultError;
import app.export.FileResultSuccess;

/**
 * Encodes the captured bitmaps into an .mp4 in the app's external movies folder. It reports empty,
 * success or error through statusState.
 */
public final class ExportMovieTask extends m7.j_2 implements Function2 {
    public final List $bitmaps;
    public final String $name;
    public final EditorViewModel this$0;

    public ExportMovieTask(EditorViewModel editorViewModel, String name, List list, k7.a_2 continuation) {
        super(2, continuation);
        this.this$0 = editorViewModel;
        this.$name = name;
        this.$bitmaps = list;
    }

    @Override
    public final k7.a_2 create(Object obj, k7.a_2 continuation) {
        return new ExportMovieTask(this.this$0, this.$name, this.$bitmaps, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((ExportMovieTask) create(obj, (k7.a_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        l7.a_2 coroutineSuspended = l7.a_2.COROUTINE_SUSPENDED;
        z7.L_2.O(obj);
        EditorViewModel editorViewModel = this.this$0;
        FileResultEmpty emptyResult = FileResultEmpty.INSTANCE;
        P8.n0_2 statusState = editorViewModel.statusState;
        // The status is set to empty before any file work. Success or error is written only inside
        // the try below.
        statusState.h(emptyResult);
        String name = this.$name;
        // The file name comes from $name through two A_2.j passes plus ".mp4". The success result
        // still carries the unchanged $name.
        String baseName = kotlin.text.A_2.j(name, ".", "_");
        File externalFilesDir = editorViewModel.appContext.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        // If getExternalFilesDir returns null, the movie file is built with no parent directory.
        if (externalFilesDir != null && !externalFilesDir.exists()) {
            externalFilesDir.mkdirs();
        }
        File movieFile = new File(externalFilesDir, kotlin.text.A_2.j(baseName, " ", "_").concat(".mp4"));
        L9.a_2 movieOutput = null;
        try {
            String absolutePath = movieFile.getAbsolutePath();
            FileChannel channel = new FileOutputStream(absolutePath).getChannel();
            movieOutput = new L9.a_2();
            movieOutput.b = channel;
            N9.d_2 frameRate = new N9.d_2(15, 1);
            I1.f_2 encoder = new I1.f_2(movieOutput, frameRate);
            // Bitmaps are encoded in list order. An empty list goes straight to the final d()
            // call.
            for (Bitmap bitmap : (List<Bitmap>) this.$bitmaps) {
                encoder.b(bitmap);
            }
            encoder.d();
            // Success is reported only after every bitmap and the final d() call return without
            // throwing.
            FileResultSuccess fileResultSuccess = new FileResultSuccess(movieFile, name);
            statusState.i(null, fileResultSuccess);
        } catch (Exception e) {
            // Any exception from opening, encoding or finishing becomes an error result carrying
            // its message.
            FileResultError fileResultError = new FileResultError("error: " + e.getMessage());
            statusState.i(null, fileResultError);
        } finally {
            // The output is closed on every path once it exists. An IOException from close is
            // dropped, so it cannot replace the status already set.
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
