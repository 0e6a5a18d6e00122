/*
 * Holds the state every layer shares (visibility, alpha, selection, transform and origin size) and
 * sets the copy and draw contract each subclass fills in. Subclasses build copies by calling
 * copyTo on a fresh instance and then adding their own fields, so the id and the shared state are
 * duplicated in one place.
 */
package com.norribex.flipartify.draw.core.entity;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * A layer of a frame. The matrix maps the layer's own area (0, 0, originWidth, originHeight)
 * onto the canvas; pos is that area's bounds on the canvas.
 */
public abstract class PvsLayer extends PvsObject {
    private String name = "";
    private boolean show = true;
    /**
     * Passed to Paint.setAlpha and saveLayerAlpha by the subclasses, so 0 is invisible and 255
     * opaque.
     */
    private int alpha = 255;
    private boolean selected;
    /**
     * The field is final and copyTo copies its values with set, so later transforms on a copy
     * never move the original; getMatrix returns this live instance, so a caller that mutates it
     * changes the layer directly.
     */
    private final Matrix matrix = new Matrix();
    /**
     * setPos stores the given rect itself, not a copy.
     */
    private RectF pos = new RectF();
    private int originWidth;
    private int originHeight;
    private float rotation;
    private float scaleX = 1f;
    private float scaleY = 1f;

    /** A copy with the same id, for the undo history. */
    public abstract PvsLayer copy();

    public abstract void draw(Canvas canvas);

    /**
     * Writes the id and every base field into target and returns it with its own type; for
     * example, copyTo(new PvsImageLayer()) yields a PvsImageLayer. pos gets a new RectF so the two
     * layers never share it.
     */
    protected <T extends PvsLayer> T copyTo(T target) {
        target.objectId = objectId;
        PvsLayer layer = target;
        layer.name = name;
        layer.show = show;
        layer.alpha = alpha;
        layer.selected = selected;
        layer.matrix.set(matrix);
        layer.pos = new RectF(pos);
        layer.originWidth = originWidth;
        layer.originHeight = originHeight;
        layer.rotation = rotation;
        layer.scaleX = scaleX;
        layer.scaleY = scaleY;
        return target;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean getShow() { return show; }
    public void setShow(boolean show) { this.show = show; }
    public int getAlpha() { return alpha; }
    public void setAlpha(int alpha) { this.alpha = alpha; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public Matrix getMatrix() { return matrix; }
    public RectF getPos() { return pos; }
    public void setPos(RectF pos) { this.pos = pos; }
    public int getOriginWidth() { return originWidth; }
    public void setOriginWidth(int originWidth) { this.originWidth = originWidth; }
    public int getOriginHeight() { return originHeight; }
    public void setOriginHeight(int originHeight) { this.originHeight = originHeight; }
    public float getRotation() { return rotation; }
    public void setRotation(float rotation) { this.rotation = rotation; }
    public float getScaleX() { return scaleX; }
    public void setScaleX(float scaleX) { this.scaleX = scaleX; }
    public float getScaleY() { return scaleY; }
    public void setScaleY(float scaleY) { this.scaleY = scaleY; }
}
