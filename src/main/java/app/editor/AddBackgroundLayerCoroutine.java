/*
 * Builds a background layer sized to the editor view model's layer width and height from an
 * optional bitmap, then publishes it through bitmapState. The body has no suspension point, so a
 * single invokeSuspend call runs it to the end. create copies the captured view model and bitmap
 * into a fresh instance, and invoke chains create and invokeSuspend with Unit.
 */
package app.editor;

import android.graphics.Bitmap;
import android.util.Log;

import com.norribex.flipartify.draw.core.entity.PvsBackgroundLayer;
import com.norribex.flipartify.draw.core.entity.PvsImageDecodeInfo;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class AddBackgroundLayerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap $bitmap;
    public final EditorViewModel this$0;

    /**
     * The arity 2 given to the base class matches the two arguments of Function2: a receiver,
     * unused here, and the continuation.
     */
    public AddBackgroundLayerCoroutine(EditorViewModel editorViewModel, Bitmap bitmap, Continuation continuation) {
        super(2, continuation);
        this.this$0 = editorViewModel;
        this.$bitmap = bitmap;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AddBackgroundLayerCoroutine(this.this$0, this.$bitmap, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((AddBackgroundLayerCoroutine) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        PvsImageDecodeInfo pvsImageDecodeInfo;
        // A failure result passed in on resume is rethrown; any other value is ignored.
        ResultKt.throwOnFailure(obj);
        PvsBackgroundLayer pvsBackgroundLayer = new PvsBackgroundLayer();
        EditorViewModel editorViewModel = this.this$0;
        Log.d("RectUtils", "addBgImageLayer: viewWidth = " + editorViewModel.layerWidth + ", viewHeight = " + editorViewModel.layerHeight);
        // The view size is read once and goes into the scale fields, while the bitmap's own size
        // goes into the origin fields: a 1080x1920 bitmap on a 720x1280 layer gets origin
        // 1080x1920 and scale 720x1280.
        int width = editorViewModel.layerWidth;
        int height = editorViewModel.layerHeight;
        Bitmap bitmap = this.$bitmap;
        // A null bitmap yields no decode info, and the block below is then skipped. Nothing is
        // stored and createLayer is not called.
        if (bitmap == null) {
            pvsImageDecodeInfo = null;
        } else {
            pvsImageDecodeInfo = new PvsImageDecodeInfo();
            pvsImageDecodeInfo.setOriginWidth(bitmap.getWidth());
            pvsImageDecodeInfo.setOriginHeight(bitmap.getHeight());
            pvsImageDecodeInfo.setBitmap(bitmap);
            pvsImageDecodeInfo.setScaleWidth(width);
            pvsImageDecodeInfo.setScaleHeight(height);
        }
        if (pvsImageDecodeInfo != null) {
            Log.d("RectUtils", "addBgImageLayer: " + pvsImageDecodeInfo.getScaleWidth() + " " + pvsImageDecodeInfo.getScaleHeight());
            // Type 2 is set only on this path, and the layer takes its width and height from the
            // scale size, not from the bitmap.
            pvsBackgroundLayer.setBgType(2);
            pvsBackgroundLayer.setBgLayerWidth(pvsImageDecodeInfo.getScaleWidth());
            pvsBackgroundLayer.setBgLayerHeight(pvsImageDecodeInfo.getScaleHeight());
            pvsBackgroundLayer.setDecodeInfo(pvsImageDecodeInfo);
            pvsBackgroundLayer.setName("lý lịch");
            pvsBackgroundLayer.setShow(true);
            editorViewModel.bitmapState.setValue(pvsBackgroundLayer);
            // This runs only after the layer has been handed to bitmapState, and only when a
            // bitmap was given: the frame's first drawing layer goes on top of its background.
            editorViewModel.createLayer();
        }
        return Unit.INSTANCE;
    }
}
