/*
 * Styles a native ad layout from a NativeFixedConfig and lets a placement override the
 * call-to-action colours. Subclasses supply the NativeAdView and the optional headline, body, CTA
 * and content container views, and implement show for binding the ad. configure paints one
 * background on this outer frame and clears it on adView and backgroundView, then applies padding,
 * text colours, fonts and the CTA background. A null config falls back to makeDefaultConfig.
 * override is meant to run after configure, since configure sets the CTA text colour again.
 */
package com.norribex.admodule.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Rect
import android.graphics.drawable.NinePatchDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.norribex.admodule.analytics.AppLogger
import com.norribex.admodule.data.PlacementItem
import com.norribex.admodule.ext.applyFont
import com.norribex.admodule.ext.createGradientBackgroundWithBorder
import com.norribex.admodule.ext.createSolidBackgroundWithBorder
import com.norribex.admodule.ext.dpToPx
import com.norribex.admodule.manager.CTAConfig
import com.norribex.admodule.manager.ContentConfig
import com.norribex.admodule.manager.FontConfig
import com.norribex.admodule.manager.FontWeight
import com.norribex.admodule.manager.NativeBackgroundConfig
import com.norribex.admodule.manager.NativeFixedConfig
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Base abstract class cho tất cả Native Ad Views.
 *
 * Subclass chỉ cần:
 * - Define layout XML với đúng IDs
 * - Override các properties để trả về views
 *
 * Logic configure UI được tập trung ở đây.
 */
abstract class NativeFixed @JvmOverloads constructor(
    context:      Context,
    attrs:        AttributeSet? = null,
    defStyleAttr: Int           = 0,
    defStyleRes:  Int           = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        /**
         * Building the scoped logger also sets the base tag on AppLogger, once, when the companion
         * is first used.
         */
        @JvmField
        val logger = AppLogger.scoped(Companion).also { AppLogger.setBaseTag("Demo_ADS") }
    }

    /**
     * adView is required because configure always clears its colour. The nullable views are
     * skipped wherever they are null, so a layout without a body or CTA still configures.
     */
    abstract val adView: NativeAdView
    abstract val headlineView: TextView?
    abstract val bodyView: TextView?
    abstract val callToActionView: Button?
    abstract val backgroundView: ViewGroup?

    abstract fun show(nativeAd: NativeAd)

    /**
     * Áp dụng config UI (background, content, CTA) lên view
     */
    fun configure(config: NativeFixedConfig?) {
        // A subclass can change the fallback styling by overriding makeDefaultConfig.
        val finalConfig = config ?: makeDefaultConfig()
        
        // Each background branch draws on this FrameLayout and clears adView and backgroundView.
        // Only the outer shape, with its corners and border, is then visible behind the content.
        finalConfig.background.let { bg ->
            when (val style = bg.backgroundStyle) {
                is NativeBackgroundConfig.BackgroundStyle.Solid -> {
                    super.setBackground(createSolidBackgroundWithBorder(
                        context = context,
                        color = style.color,
                        cornerRadius = bg.cornerRadius,
                        borderWidth = bg.borderWidth,
                        borderColor = bg.borderColor,
                        borderMode = bg.borderMode
                    ))
                    adView.setBackgroundColor(Color.TRANSPARENT)
                    backgroundView?.background = null
                    // Clipping is only switched on for a positive radius. A radius of 0 leaves in
                    // place any clipping that an earlier configure call set up.
                    if (bg.cornerRadius > 0) {
                        clipToOutline = true
                        // BACKGROUND takes the outline from the rounded drawable set above, so
                        // children are clipped to the same corners as the border.
                        outlineProvider = ViewOutlineProvider.BACKGROUND
                    }
                }
                is NativeBackgroundConfig.BackgroundStyle.Gradient -> {
                    super.setBackground(createGradientBackgroundWithBorder(
                        context = context,
                        startColorHex = style.startColor,
                        endColorHex = style.endColor,
                        angle = style.angle,
                        cornerRadius = bg.cornerRadius,
                        borderWidth = bg.borderWidth,
                        borderColor = bg.borderColor,
                        borderMode = bg.borderMode
                    ))
                    adView.setBackgroundColor(Color.TRANSPARENT)
                    backgroundView?.background = null
                    if (bg.cornerRadius > 0) {
                        clipToOutline = true
                        outlineProvider = ViewOutlineProvider.BACKGROUND
                    }
                }
                is NativeBackgroundConfig.BackgroundStyle.Image -> {
                    val drawable = style.drawable
                    // The nine-patch padding is only logged and the drawable is still applied.
                    // Setting a drawable with padding as a view background also pads that view.
                    if (drawable is NinePatchDrawable) {
                        val rect = Rect()
                        drawable.getPadding(rect)
                        if (rect.left > 0 || rect.top > 0 || rect.right > 0 || rect.bottom > 0) {
                            logger.e { "[Native-Fixed] NinePatchDrawable with padding" }
                        }
                    }
                    super.setBackground(style.drawable)
                    adView.setBackgroundColor(Color.TRANSPARENT)
                    backgroundView?.background = null
                    // A plain image drawable does not give an outline with the configured corners,
                    // so this branch builds its own round rect instead of using BACKGROUND.
                    if (bg.cornerRadius > 0) {
                        clipToOutline = true
                        // Bo góc theo kích thước của view được clip
                        outlineProvider = object : ViewOutlineProvider() {
                            override fun getOutline(view: View, outline: Outline) {
                                // The size is read each time the outline is queried, so the clip
                                // follows later layout changes. The radius is captured from the
                                // config when configure runs.
                                outline.setRoundRect(0, 0, view.width, view.height, bg.cornerRadius)
                            }
                        }
                    }
                }
            }
        }
        
        // Content configuration
        finalConfig.content.let { content ->
            backgroundView?.let { view ->
                view.setPadding(
                    view.context.dpToPx(content.paddingHorizontal),
                    view.context.dpToPx(content.paddingVertical),
                    view.context.dpToPx(content.paddingHorizontal),
                    view.context.dpToPx(content.paddingVertical)
                )
            }
            
            // The colour and font are applied independently, so a missing headline or body view
            // affects only its own styling.
            headlineView?.apply {
                setTextColor(content.titleColor)
                applyFont(this, content.titleFont)
            }
            
            bodyView?.apply {
                setTextColor(content.bodyColor)
                applyFont(this, content.bodyFont)
            }
        }
        
        // CTA configuration
        finalConfig.cta.let { cta ->
            callToActionView?.apply {
                setTextColor(cta.textColor)
                applyFont(this, cta.font)
                // Every CTA border uses BorderMode.ALL, whatever borderMode the outer background
                // uses.
                when (val ctaBg = cta.backgroundStyle) {
                    is CTAConfig.CTABackgroundStyle.Solid -> {
                        this.background = createSolidBackgroundWithBorder(
                            context = this@NativeFixed.context,
                            color = ctaBg.color,
                            cornerRadius = cta.cornerRadius,
                            borderWidth = cta.borderWidth,
                            borderColor = cta.borderColor,
                            borderMode = NativeBackgroundConfig.BorderMode.ALL
                        )
                    }
                    is CTAConfig.CTABackgroundStyle.Gradient -> {
                        this.background = createGradientBackgroundWithBorder(
                            context = this@NativeFixed.context,
                            startColorHex = ctaBg.startColor,
                            endColorHex = ctaBg.endColor,
                            angle = ctaBg.angle,
                            cornerRadius = cta.cornerRadius,
                            borderWidth = cta.borderWidth,
                            borderColor = cta.borderColor,
                            borderMode = NativeBackgroundConfig.BorderMode.ALL
                        )
                    }
                    is CTAConfig.CTABackgroundStyle.Image -> {
                        val drawable = ctaBg.drawable
                        if (drawable is NinePatchDrawable) {
                            val rect = Rect()
                            drawable.getPadding(rect)
                            if (rect.left > 0 || rect.top > 0 || rect.right > 0 || rect.bottom > 0) {
                                logger.e { "[Native-Fixed] NinePatchDrawable with padding" }
                            }
                        }
                        // The nine-patch check above only logs. This assignment runs either way.
                        background = ctaBg.drawable
                        // Only the image CTA gets an outline clip here. For the solid and gradient
                        // styles, the rounded corners come from the drawable itself.
                        if (cta.cornerRadius > 0) {
                            clipToOutline = true
                            // Bo góc theo kích thước của nút CTA
                            outlineProvider = object : ViewOutlineProvider() {
                                override fun getOutline(view: View, outline: Outline) {
                                    // Inside apply, width and height resolve to the CTA button,
                                    // which is also the view this provider is attached to.
                                    outline.setRoundRect(0, 0, width, height, cta.cornerRadius)
                                }
                            }
                        }
                    }
                }
                // These clear the raised shadow and press animation that a themed Button may add,
                // so only the configured background shows.
                elevation = 0f
                stateListAnimator = null
            }
        }
    }

    /**
     * Used only when configure receives null. For example, the default gives a solid background
     * with corner radius 0, so no outline clipping is set up, and the CTA is solid with radius
     * 24f.
     */
    open fun makeDefaultConfig(): NativeFixedConfig = NativeFixedConfig(
        background = NativeBackgroundConfig(
            cornerRadius = 0f,
            backgroundStyle = NativeBackgroundConfig.BackgroundStyle.Solid(Color.parseColor("#FDFDFD")),
            borderWidth = 0f,
            borderColor = Color.parseColor("#FDFDFD"),
            borderMode = NativeBackgroundConfig.BorderMode.ALL
        ),
        content = ContentConfig(
            titleColor = Color.parseColor("#1C1B1B"),
            titleFont = FontConfig.System(16f, FontWeight.SEMI_BOLD),
            bodyColor = Color.parseColor("#4F535D"),
            bodyFont = FontConfig.System(14f, FontWeight.NORMAL),
            paddingHorizontal = 12,
            paddingVertical = 19
        ),
        cta = CTAConfig(
            backgroundStyle = CTAConfig.CTABackgroundStyle.Solid(Color.parseColor("#4285F4")),
            textColor = Color.parseColor("#FFFFFF"),
            font = FontConfig.System(16f, FontWeight.BOLD),
            cornerRadius = 24f,
            borderColor = Color.parseColor("#4285F4"),
            borderWidth = 0f
        )
    )

    /**
     * Each colour is optional and is applied only when present. Run this after configure: a later
     * configure resets the CTA text colour but never touches backgroundTintList.
     */
    fun override(placement: PlacementItem) {
        val nativeConfig = placement.nativeConfig
        nativeConfig.colorTextButton?.let { hex ->
            val color = if (hex.startsWith("#")) hex else "#$hex"
            // If parsing fails, the exception is swallowed and the colour set by configure
            // remains.
            try {
                callToActionView?.setTextColor(Color.parseColor(color))
            } catch (e: IllegalArgumentException) {
                // Not a colour Color.parseColor can read: the configured colour stays.
            }
        }
        nativeConfig.colorBgButton?.let { hex ->
            val color = if (hex.startsWith("#")) hex else "#$hex"
            try {
                // A tint recolours the existing background drawable rather than replacing it. The
                // shape, corners and border from configure are kept, and only the colour changes.
                callToActionView?.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor(color))
            } catch (e: IllegalArgumentException) {
                // Not a colour Color.parseColor can read: the configured colour stays.
            }
        }
    }
}
