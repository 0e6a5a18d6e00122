/*
 * Holds a decoded background bitmap together with two sizes, origin and scale, as plain getters
 * and setters with no checks. PvsBackgroundLayer reads only its bitmap, and draws it in preference
 * to its own.
 */
package com.norribex.flipartify.draw.core.entity;

import android.graphics.Bitmap;

/** A decoded background image with its own size and the size it is shown at. */
public class PvsImageDecodeInfo {
    private int originWidth;
    private int originHeight;
    /**
     * May be null; PvsBackgroundLayer then falls back to its own bitmap field.
     */
    private Bitmap bitmap;
    private int scaleWidth;
    private int scaleHeight;

    public int getOriginWidth() { return originWidth; }
    public void setOriginWidth(int originWidth) { this.originWidth = originWidth; }
    public int getOriginHeight() { return originHeight; }
    public void setOriginHeight(int originHeight) { this.originHeight = originHeight; }
    public Bitmap getBitmap() { return bitmap; }
    public void setBitmap(Bitmap bitmap) { this.bitmap = bitmap; }
    public int getScaleWidth() { return scaleWidth; }
    public void setScaleWidth(int scaleWidth) { this.scaleWidth = scaleWidth; }
    public int getScaleHeight() { return scaleHeight; }
    public void setScaleHeight(int scaleHeight) { this.scaleHeight = scaleHeight; }
}
