package app.editor;

import android.graphics.BitmapFactory;

import com.norribex.flipartify.data.model.Background;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoadBackgroundJob extends m7.j_2 implements Function2 {

    public final Background owner;
    public final TemplateViewModel2 stringIdentifier;

    public LoadBackgroundJob(TemplateViewModel2 templateViewModel2, Background background, String str, k7.a_2 continuation) {
        super(2, continuation);
        stringIdentifier = templateViewModel2;
        owner = background;
        stringArg = str;
    }

    @Override
    public final k7.a_2 create(Object obj, k7.a_2 continuation) {
        return new LoadBackgroundJob(stringIdentifier, owner, stringArg, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((LoadBackgroundJob) create(coroutineScope, (k7.a_2) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {

        l7.a_2 coroutineSingletons = l7.a_2.COROUTINE_SUSPENDED;
        z7.L_2.O(result);
        // Selection and query are published before the download, so they change even when the
        // fetch fails.
        stringIdentifier.selectionState.h(owner);
        stringIdentifier.searchQueryState.h(stringArg);
        try {
            // This is a blocking network read, so the job must not run on the Android main thread.
            // An IOException ends the job with no bitmap applied. Data that cannot be decoded
            // reaches applyBitmap as null.
            InputStream inputStream = new URL(stringArg).openConnection().getInputStream();
            stringIdentifier.applyBitmap(BitmapFactory.decodeStream(inputStream));
            return Unit.a;
        } catch (IOException e) {
            return Unit.a;
        }
    }

    public final String stringArg;
}
