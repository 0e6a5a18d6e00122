/*
 * Renders a drawing layer by replaying its stroke tree into a cached ARGB bitmap of the layer's
 * size, then drawing that bitmap through the layer matrix. Pens build stroke layers of size 0,
 * which draw their strokes straight to the canvas. The sized parent counts how many sub layers it
 * has already rendered, so getBitmap adds only the new ones. copy shares the sub layer objects,
 * path and paint with the original.
 */
package com.norribex.flipartify.draw.core.entity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The drawing layer of a frame. Each pen stroke or shape is a sub layer holding the path and the
 * paint it was drawn with; the strokes are replayed in order into the layer's bitmap, so an eraser
 * stroke (a CLEAR paint) clears what the strokes before it drew.
 */
public class PvsRichLayer extends PvsLayer {
    /** Told when a pen has finished a stroke or shape: (the new stroke layer, its bounds). */
    public static Function2<Object, Object, Unit> onShapeGenerated;

    private final int width;
    private final int height;
    private final List<PvsRichLayer> subLayer = new ArrayList<>();
    private Path path;
    private Paint paint;
    private Bitmap bitmap;
    /**
     * How many sub layers are already in the bitmap; -1 forces a full redraw.
     */
    private int drawnCount;
    /**
     * The sub layer at drawnCount - 1 when the bitmap was last drawn, used to notice a list that
     * was changed rather than appended to.
     */
    private PvsRichLayer lastDrawn;

    public PvsRichLayer(int width, int height) {
        this.width = width;
        this.height = height;
        setOriginWidth(width);
        setOriginHeight(height);
    }

    public List<PvsRichLayer> getSubLayer() { return subLayer; }
    public Path getPath() { return path; }
    public void setPath(Path path) { this.path = path; }
    public Paint getPaint() { return paint; }
    public void setPaint(Paint paint) { this.paint = paint; }

    /** Draws this layer's own stroke, then every sub layer's, straight onto canvas. */
    public void drawStrokes(Canvas canvas) {
        if (path != null && paint != null) {
            canvas.drawPath(path, paint);
        }
        for (PvsRichLayer layer : subLayer) {
            layer.drawStrokes(canvas);
        }
    }

    /**
     * The layer's pixels, or null for a layer without a size. Strokes added since the last call are
     * drawn on top of the kept bitmap; any other change to the strokes redraws it from the start.
     * Frames are also rendered off the main thread (thumbnails, export), hence the lock.
     */
    public synchronized Bitmap getBitmap() {
        if (width <= 0 || height <= 0) {
            return null;
        }
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            drawnCount = -1;
        }
        int size = subLayer.size();
        // Redraws from scratch when the list shrank or the last drawn entry was replaced. For
        // example, with 3 drawn, then one removed and one added, the size is still 3 but index 2
        // no longer matches lastDrawn.
        if (drawnCount > size || (drawnCount > 0 && subLayer.get(drawnCount - 1) != lastDrawn)) {
            drawnCount = -1;
        }
        Canvas canvas = new Canvas(bitmap);
        if (drawnCount < 0) {
            // Clearing to transparent (0) keeps erased areas and removed strokes from lingering.
            bitmap.eraseColor(0);
            if (path != null && paint != null) {
                canvas.drawPath(path, paint);
            }
            drawnCount = 0;
        }
        for (int i = drawnCount; i < size; i++) {
            subLayer.get(i).drawStrokes(canvas);
        }
        drawnCount = size;
        lastDrawn = size > 0 ? subLayer.get(size - 1) : null;
        return bitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        if (!getShow()) {
            return;
        }
        canvas.save();
        canvas.concat(getMatrix());
        Bitmap content = getBitmap();
        if (content != null) {
            Paint layerPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
            layerPaint.setAlpha(getAlpha());
            canvas.drawBitmap(content, 0f, 0f, layerPaint);
        } else {
            // A layer with no size, such as a pen's stroke layer, draws its strokes directly,
            // inside an alpha layer so the layer alpha applies to the strokes as a whole.
            int count = canvas.saveLayerAlpha(null, getAlpha());
            drawStrokes(canvas);
            canvas.restoreToCount(count);
        }
        canvas.restore();
    }

    @Override
    public PvsRichLayer copy() {
        PvsRichLayer layer = copyTo(new PvsRichLayer(width, height));
        // Copies the list but not its entries: both layers hold the same sub layer objects.
        layer.subLayer.addAll(subLayer);
        layer.path = path;
        layer.paint = paint;
        return layer;
    }
}
