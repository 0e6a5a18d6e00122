/*
 * Keeps one MaterialButton's style values and builds its background as a RippleDrawable. Its
 * content is an inset stack of two layers, a surface stroke layer drawn under the background
 * layer, and its mask is a third shape. updateBackground creates this structure and installs it on
 * the button. getShapeDrawable and getRippleShape later dig the layers back out, so
 * updateShapeAppearance and updateStroke change them in place. Before updateBackground has run,
 * both getters return null, and the updates only store values or do nothing.
 */
package app.material.widget;

import P4.MaterialShapeDrawable;
import P4.MaterialShapeDrawableState;
import P4.ShapeAppearanceDrawable;
import P4.ShapeAppearanceModel;

import R.ViewCompat;

import N4.RippleUtils;

import z7.BundleUtils;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.button.MaterialButton;

import java.util.WeakHashMap;

public final class MaterialButtonHelper {
    public ColorStateList backgroundTint;
    public PorterDuff.Mode backgroundTintMode;
    public final MaterialButton button;
    public int cornerRadius;
    public int elevation;
    public int insetBottom;
    public int insetEnd;
    public int insetStart;
    public int insetTop;
    /**
     * Used for all three shapes built in updateBackground, and pushed into existing ones by
     * updateShapeAppearance.
     */
    public ShapeAppearanceModel shapeAppearance;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    public MaterialShapeDrawable maskDrawable;
    public int strokeWidth;
    public boolean checkable;
    /**
     * When true, the surface stroke takes a theme color resolved from the button; otherwise its
     * color is 0.
     */
    public boolean attrColorStroke = false;
    /**
     * While false, updatePadding rebuilds the background so the new insets reach the
     * InsetDrawable.
     */
    public boolean isInitialized = false;
    public boolean customized = false;
    public boolean autoToggle = true;
    public RippleDrawable rippleDrawable;

    public MaterialButtonHelper(MaterialButton materialButton, ShapeAppearanceModel shapeAppearanceModel) {
        this.button = materialButton;
        this.shapeAppearance = shapeAppearanceModel;
    }

    /**
     * The ripple built in updateBackground has two layers, content then mask, so index 1 returns
     * the mask. With more than two layers the shape comes from index 2, and with one layer or none
     * the result is null.
     */
    public final ShapeAppearanceDrawable getRippleShape() {
        RippleDrawable rippleDrawable = this.rippleDrawable;
        if (rippleDrawable == null || rippleDrawable.getNumberOfLayers() <= 1) {
            return null;
        }
        if (this.rippleDrawable.getNumberOfLayers() > 2) {
            return (ShapeAppearanceDrawable) this.rippleDrawable.getDrawable(2);
        }
        return (ShapeAppearanceDrawable) this.rippleDrawable.getDrawable(1);
    }

    // true returns the surface stroke layer, false the background layer
    public final MaterialShapeDrawable getShapeDrawable(boolean surface) {
        RippleDrawable rippleDrawable = this.rippleDrawable;
        // Layer 0 of the ripple is the InsetDrawable, whose inner LayerDrawable holds the surface
        // at 0 and the background at 1.
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 0) {
            return (MaterialShapeDrawable) ((LayerDrawable) ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(!surface ? 1 : 0);
        }
        return null;
    }

    public final void updateBackground() {
        MaterialShapeDrawable backgroundDrawable = new MaterialShapeDrawable(this.shapeAppearance);
        MaterialButton materialButton = this.button;
        backgroundDrawable.i(materialButton.getContext());
        // The tint mode is set only when non-null, keeping the drawable's default otherwise; the
        // tint list is set even when null.
        backgroundDrawable.setTintList(this.backgroundTint);
        PorterDuff.Mode mode = this.backgroundTintMode;
        if (mode != null) {
            backgroundDrawable.setTintMode(mode);
        }
        float width = this.strokeWidth;
        ColorStateList color = this.strokeColor;
        // The width is written straight into the drawable state, so invalidateSelf is needed to
        // redraw. The stroke color is replaced only when it is a different object, and
        // onStateChange then resolves it for the current state.
        backgroundDrawable.b.j = width;
        backgroundDrawable.invalidateSelf();
        MaterialShapeDrawableState backgroundState = backgroundDrawable.b;
        if (backgroundState.d != color) {
            backgroundState.d = color;
            backgroundDrawable.onStateChange(backgroundDrawable.getState());
        }
        MaterialShapeDrawable surfaceStrokeDrawable = new MaterialShapeDrawable(this.shapeAppearance);
        // A 0 tint leaves this layer contributing only its stroke.
        surfaceStrokeDrawable.setTint(0);
        float surfaceWidth = this.strokeWidth;
        int surfaceColor = this.attrColorStroke ? BundleUtils.resolveColor(2130968932, materialButton) : 0;
        surfaceStrokeDrawable.b.j = surfaceWidth;
        surfaceStrokeDrawable.invalidateSelf();
        ColorStateList surfaceColors = ColorStateList.valueOf(surfaceColor);
        MaterialShapeDrawableState surfaceState = surfaceStrokeDrawable.b;
        if (surfaceState.d != surfaceColors) {
            surfaceState.d = surfaceColors;
            surfaceStrokeDrawable.onStateChange(surfaceStrokeDrawable.getState());
        }
        this.maskDrawable = new MaterialShapeDrawable(this.shapeAppearance);
        this.maskDrawable.setTint(-1);
        // The insets wrap the stacked layers, not the mask.
        RippleDrawable rippleDrawable = new RippleDrawable(RippleUtils.a(this.rippleColor), new InsetDrawable((Drawable) new LayerDrawable(new Drawable[]{surfaceStrokeDrawable, backgroundDrawable}), this.insetStart, this.insetTop, this.insetEnd, this.insetBottom), this.maskDrawable);
        this.rippleDrawable = rippleDrawable;
        materialButton.setInternalBackground(rippleDrawable);
        // Elevation and drawable state go on the background layer after installation; the getter
        // finds it because rippleDrawable was assigned just above.
        MaterialShapeDrawable shapeDrawable = getShapeDrawable(false);
        if (shapeDrawable != null) {
            shapeDrawable.j(this.elevation);
            shapeDrawable.setState(materialButton.getDrawableState());
        }
    }

    public final void updatePadding(int insetTop, int insetBottom) {
        WeakHashMap weakHashMap = ViewCompat.a;
        MaterialButton materialButton = this.button;
        int paddingStart = materialButton.getPaddingStart();
        int paddingTop = materialButton.getPaddingTop();
        int paddingEnd = materialButton.getPaddingEnd();
        int paddingBottom = materialButton.getPaddingBottom();
        // The old insets are read before being overwritten, because the padding shift needs the
        // difference. With paddingTop 20 and insetTop going from 6 to 10, the top padding becomes
        // 20 + 10 - 6 = 24.
        int oldInsetTop = this.insetTop;
        int oldInsetBottom = this.insetBottom;
        this.insetBottom = insetBottom;
        this.insetTop = insetTop;
        if (!this.isInitialized) {
            updateBackground();
        }
        materialButton.setPaddingRelative(paddingStart, (paddingTop + insetTop) - oldInsetTop, paddingEnd, (paddingBottom + insetBottom) - oldInsetBottom);
    }

    public final void updateShapeAppearance(ShapeAppearanceModel shapeAppearanceModel) {
        this.shapeAppearance = shapeAppearanceModel;
        // Before the first updateBackground, each getter returns null; only the stored model
        // changes, and it is used when the background is built.
        if (getShapeDrawable(false) != null) {
            getShapeDrawable(false).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getShapeDrawable(true) != null) {
            getShapeDrawable(true).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getRippleShape() != null) {
            getRippleShape().setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    public final void updateStroke() {
        MaterialShapeDrawable shapeDrawable = getShapeDrawable(false);
        MaterialShapeDrawable surfaceShapeDrawable = getShapeDrawable(true);
        // Nothing changes before the background exists. The surface layer gets the same width and
        // attrColorStroke color rule as in updateBackground, so the two places must stay in sync.
        if (shapeDrawable != null) {
            float width = this.strokeWidth;
            ColorStateList color = this.strokeColor;
            shapeDrawable.b.j = width;
            shapeDrawable.invalidateSelf();
            MaterialShapeDrawableState state = shapeDrawable.b;
            if (state.d != color) {
                state.d = color;
                shapeDrawable.onStateChange(shapeDrawable.getState());
            }
            if (surfaceShapeDrawable != null) {
                float surfaceWidth = this.strokeWidth;
                int surfaceColor = this.attrColorStroke ? BundleUtils.resolveColor(2130968932, this.button) : 0;
                surfaceShapeDrawable.b.j = surfaceWidth;
                surfaceShapeDrawable.invalidateSelf();
                ColorStateList surfaceColors = ColorStateList.valueOf(surfaceColor);
                MaterialShapeDrawableState surfaceState = surfaceShapeDrawable.b;
                if (surfaceState.d != surfaceColors) {
                    surfaceState.d = surfaceColors;
                    surfaceShapeDrawable.onStateChange(surfaceShapeDrawable.getState());
                }
            }
        }
    }
}
