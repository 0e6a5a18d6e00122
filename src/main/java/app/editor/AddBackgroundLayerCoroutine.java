package app.editor;

import android.graphics.Bitmap;
import android.util.Log;

import com.norribex.flipartify.draw.core.entity.PvsBackgroundLayer;
import com.norribex.flipartify.draw.core.entity.PvsImageDecodeInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Builds a background layer from the captured bitmap, sized to the editor's current layer
 * dimensions, and stores it in bitmapState.
 */
public final class AddBackgroundLayerCoroutine extends m7.j_2 implements Function2 {
    public final Bitmap $bitmap;
    public final EditorViewModel this$0;

    public AddBackgroundLayerCoroutine(EditorViewModel editorViewModel, Bitmap bitmap, k7.a_2 continuation) {
        super(2, continuation);
        this.this$0 = editorViewModel;
        this.$bitmap = bitmap;
    }

    @Override
    public final k7.a_2 create(Object obj, k7.a_2 continuation) {
        return new AddBackgroundLayerCoroutine(this.this$0, this.$bitmap, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((AddBackgroundLayerCoroutine) create(obj, (k7.a_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        PvsImageDecodeInfo pvsImageDecodeInfo;
        l7.a_2 coroutineSuspended = l7.a_2.COROUTINE_SUSPENDED;
        z7.L_2.O(obj);
        PvsBackgroundLayer pvsBackgroundLayer = new PvsBackgroundLayer();
        EditorViewModel editorViewModel = this.this$0;
        Log.d("RectUtils", "addBgImageLayer: viewWidth = " + editorViewModel.layerWidth + ", viewHeight = " + editorViewModel.layerHeight);
        // The size is read once here, so the layer keeps these dimensions even if the view model's
        // values change later.
        int width = editorViewModel.layerWidth;
        int height = editorViewModel.layerHeight;
        Bitmap bitmap = this.$bitmap;
        // A null bitmap yields no decode info, and the block below is then skipped. Nothing is
        // stored and onBackgroundLayerAdded is not called.
        if (bitmap == null) {
            pvsImageDecodeInfo = null;
        } else {
            pvsImageDecodeInfo = new PvsImageDecodeInfo();
            pvsImageDecodeInfo.setOriginWidth(bitmap.getWidth());
            pvsImageDecodeInfo.setOriginHeight(bitmap.getHeight());
            pvsImageDecodeInfo.setBitmap(bitmap);
            // The scale size is the layer size, while the origin size keeps the bitmap's own. A
            // 1080x1920 bitmap on a 720x1280 layer records origin 1080x1920 and scale 720x1280.
            pvsImageDecodeInfo.setScaleWidth(width);
            pvsImageDecodeInfo.setScaleHeight(height);
        }
        if (pvsImageDecodeInfo != null) {
            Log.d("RectUtils", "addBgImageLayer: " + pvsImageDecodeInfo.getScaleWidth() + " " + pvsImageDecodeInfo.getScaleHeight());
            pvsBackgroundLayer.setBgType(2);
            // The background layer takes the scaled size, not the bitmap's original size.
            pvsBackgroundLayer.setBgLayerWidth(pvsImageDecodeInfo.getScaleWidth());
            pvsBackgroundLayer.setBgLayerHeight(pvsImageDecodeInfo.getScaleHeight());
            pvsBackgroundLayer.setDecodeInfo(pvsImageDecodeInfo);
            pvsBackgroundLayer.setName("lý lịch");
            pvsBackgroundLayer.setShow(true);
            P8.n0_2 bitmapState = editorViewModel.bitmapState;
            bitmapState.i(null, pvsBackgroundLayer);
            // This runs only after the layer has been handed to bitmapState, and only when a
            // bitmap was given.
            editorViewModel.onBackgroundLayerAdded();
        }
        return Unit.INSTANCE;
    }
}
