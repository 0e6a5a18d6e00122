/*
 * Draws a sticker bitmap in the layer's own coordinates and lets the layer matrix place, scale and
 * rotate it; copy shares the same bitmap reference.
 */
package com.norribex.flipartify.draw.core.entity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/** An image (sticker) layer: the bitmap fills the layer's own area, which the matrix places. */
public class PvsImageLayer extends PvsLayer {
    private Bitmap bitmap;

    @Override
    public void draw(Canvas canvas) {
        if (!getShow() || bitmap == null) {
            return;
        }
        // The stored origin size wins, otherwise the bitmap's pixel size is used; for example,
        // origin 0×0 on a 200×100 bitmap draws it at 200×100, unscaled.
        int width = getOriginWidth() > 0 ? getOriginWidth() : bitmap.getWidth();
        int height = getOriginHeight() > 0 ? getOriginHeight() : bitmap.getHeight();
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha(getAlpha());
        // save and restore keep this layer's matrix off the layers drawn after it.
        canvas.save();
        canvas.concat(getMatrix());
        canvas.drawBitmap(bitmap, null, new RectF(0f, 0f, width, height), paint);
        canvas.restore();
    }

    @Override
    public PvsImageLayer copy() {
        PvsImageLayer layer = copyTo(new PvsImageLayer());
        layer.bitmap = bitmap;
        return layer;
    }

    public Bitmap getBitmap() { return bitmap; }
    public void setBitmap(Bitmap bitmap) { this.bitmap = bitmap; }
}
