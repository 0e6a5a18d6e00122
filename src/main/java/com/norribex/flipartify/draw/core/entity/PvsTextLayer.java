/*
 * Draws a text layer by building a StaticLayout from the text and its style once, caching it, and
 * drawing it through the layer matrix at the layer alpha. setText and the style setters leave the
 * cached layout in place, so a change reaches the screen only once staticLayout is set to null or
 * replaced through setStaticLayout. copy shares the cached layout.
 */
package com.norribex.flipartify.draw.core.entity;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * A text layer: the text is laid out in a StaticLayout whose top left corner the matrix places on
 * the canvas.
 */
public class PvsTextLayer extends PvsLayer {
    private String text = "";
    private int color = Color.BLACK;
    private float textSize = 64f;
    private Paint.Align align = Paint.Align.LEFT;
    private Typeface typeFace = Typeface.DEFAULT;
    /**
     * Applied as Paint letter spacing, which Android measures in ems; for example, 0.1 adds a
     * tenth of the text size between letters.
     */
    private float horizontalExtra;
    private float verticalExtra;
    /**
     * Wrap width in px; 0 or less means a single unwrapped line as wide as the measured text.
     */
    private int lineMaxWidth;
    private int maxHeight;
    private StaticLayout staticLayout;

    @Override
    public void draw(Canvas canvas) {
        if (!getShow() || text.isEmpty()) {
            return;
        }
        if (staticLayout == null) {
            TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(color);
            paint.setTextSize(textSize);
            paint.setTextAlign(align);
            paint.setTypeface(typeFace);
            paint.setLetterSpacing(horizontalExtra);
            // For example, with lineMaxWidth 0 and text measuring 123.4 px, the width is 124;
            // Math.max keeps it at least 1 px when the measured width rounds to 0.
            int width = lineMaxWidth > 0 ? lineMaxWidth : (int) Math.ceil(Layout.getDesiredWidth(text, paint));
            // With padding off, the text starts at the layout's top edge without extra font
            // padding above the first line.
            staticLayout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(width, 1))
                    .setIncludePad(false)
                    .build();
        }
        canvas.save();
        canvas.concat(getMatrix());
        // The offscreen alpha layer applies the alpha to the text as a whole, so overlapping
        // glyphs don't darken where they meet.
        int count = canvas.saveLayerAlpha(null, getAlpha());
        staticLayout.draw(canvas);
        canvas.restoreToCount(count);
        canvas.restore();
    }

    @Override
    public PvsTextLayer copy() {
        PvsTextLayer layer = copyTo(new PvsTextLayer());
        layer.text = text;
        layer.color = color;
        layer.textSize = textSize;
        layer.align = align;
        layer.typeFace = typeFace;
        layer.horizontalExtra = horizontalExtra;
        layer.verticalExtra = verticalExtra;
        layer.lineMaxWidth = lineMaxWidth;
        layer.maxHeight = maxHeight;
        layer.staticLayout = staticLayout;
        return layer;
    }

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
    public float getTextSize() { return textSize; }
    public void setTextSize(float textSize) { this.textSize = textSize; }
    public Paint.Align getAlign() { return align; }
    public void setAlign(Paint.Align align) { this.align = align; }
    public Typeface getTypeFace() { return typeFace; }
    public void setTypeFace(Typeface typeFace) { this.typeFace = typeFace; }
    public float getHorizontalExtra() { return horizontalExtra; }
    public void setHorizontalExtra(float horizontalExtra) { this.horizontalExtra = horizontalExtra; }
    public float getVerticalExtra() { return verticalExtra; }
    public void setVerticalExtra(float verticalExtra) { this.verticalExtra = verticalExtra; }
    public int getLineMaxWidth() { return lineMaxWidth; }
    public void setLineMaxWidth(int lineMaxWidth) { this.lineMaxWidth = lineMaxWidth; }
    public int getMaxHeight() { return maxHeight; }
    public void setMaxHeight(int maxHeight) { this.maxHeight = maxHeight; }
    public StaticLayout getStaticLayout() { return staticLayout; }
    public void setStaticLayout(StaticLayout staticLayout) { this.staticLayout = staticLayout; }
}
