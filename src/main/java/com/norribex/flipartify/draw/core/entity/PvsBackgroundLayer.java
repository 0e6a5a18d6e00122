/*
 * Paints a frame's background by stretching one bitmap over the rectangle from the origin to the
 * given width and height, filtered and at the layer's alpha. The image comes from the decode info
 * when that holds a bitmap, otherwise from the layer's own bitmap field. copy hands both
 * references to the new layer rather than duplicating pixels.
 */
package com.norribex.flipartify.draw.core.entity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * The background of a frame: the decoded image (or, without one, the bitmap) stretched over the
 * whole frame, under every other layer.
 */
public class PvsBackgroundLayer extends PvsLayer {
    private PvsImageDecodeInfo decodeInfo;
    private int bgType;
    private int bgLayerWidth;
    private int bgLayerHeight;
    private Bitmap bitmap;

    @Override
    public void draw(Canvas canvas) {
        // The no-argument overload draws at the stored bgLayerWidth and bgLayerHeight, so a layer
        // whose size was never set (both 0) draws nothing.
        draw(canvas, bgLayerWidth, bgLayerHeight);
    }

    public void draw(Canvas canvas, int width, int height) {
        // The decoded image wins over the plain bitmap; for example, decode info present but
        // holding a null bitmap falls back to the bitmap field.
        Bitmap image = decodeInfo != null && decodeInfo.getBitmap() != null ? decodeInfo.getBitmap() : bitmap;
        if (!getShow() || image == null || width <= 0 || height <= 0) {
            return;
        }
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha(getAlpha());
        // A null source rect takes the whole image, so it is stretched to width by height whatever
        // its own aspect ratio.
        canvas.drawBitmap(image, null, new RectF(0f, 0f, width, height), paint);
    }

    @Override
    public PvsBackgroundLayer copy() {
        PvsBackgroundLayer layer = copyTo(new PvsBackgroundLayer());
        layer.decodeInfo = decodeInfo;
        layer.bgType = bgType;
        layer.bgLayerWidth = bgLayerWidth;
        layer.bgLayerHeight = bgLayerHeight;
        layer.bitmap = bitmap;
        return layer;
    }

    public PvsImageDecodeInfo getDecodeInfo() { return decodeInfo; }
    public void setDecodeInfo(PvsImageDecodeInfo decodeInfo) { this.decodeInfo = decodeInfo; }
    public int getBgType() { return bgType; }
    public void setBgType(int bgType) { this.bgType = bgType; }
    public int getBgLayerWidth() { return bgLayerWidth; }
    public void setBgLayerWidth(int bgLayerWidth) { this.bgLayerWidth = bgLayerWidth; }
    public int getBgLayerHeight() { return bgLayerHeight; }
    public void setBgLayerHeight(int bgLayerHeight) { this.bgLayerHeight = bgLayerHeight; }
    public Bitmap getBitmap() { return bitmap; }
    public void setBitmap(Bitmap bitmap) { this.bitmap = bitmap; }
}
