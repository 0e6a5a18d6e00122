/*
 * Selects a background and loads its image. It records the Background and the URL string on the
 * TemplateViewModel2. It then opens the URL, decodes the stream into a Bitmap and passes it to
 * applyBitmap. Selection and query state are set before any network work, so they change even when
 * the download fails.
 */
package app.editor;

import android.graphics.BitmapFactory;

import com.norribex.flipartify.data.model.Background;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LoadBackgroundJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Background owner;
    public final TemplateViewModel2 stringIdentifier;

    /**
     * str is the image URL. It is stored in stringArg, which is declared at the end of the class.
     */
    public LoadBackgroundJob(TemplateViewModel2 templateViewModel2, Background background, String str, Continuation continuation) {
        super(2, continuation);
        stringIdentifier = templateViewModel2;
        owner = background;
        stringArg = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadBackgroundJob(stringIdentifier, owner, stringArg, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((LoadBackgroundJob) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {

        ResultKt.throwOnFailure(result);
        stringIdentifier.selectionState.setValue(owner);
        stringIdentifier.searchQueryState.setValue(stringArg);
        try {
            // openConnection().getInputStream() blocks until the connection opens, and the body
            // does not suspend while it waits.
            InputStream inputStream = new URL(stringArg).openConnection().getInputStream();
            // BitmapFactory.decodeStream returns null for data it cannot decode, and that null
            // goes to applyBitmap as is.
            stringIdentifier.applyBitmap(BitmapFactory.decodeStream(inputStream));
            inputStream.close();
            return Unit.INSTANCE;
        } catch (IOException e) {
            // Any IOException ends the job quietly, including a MalformedURLException from a bad
            // string. The selection is already set and no bitmap is applied.
            return Unit.INSTANCE;
        }
    }

    public final String stringArg;
}
