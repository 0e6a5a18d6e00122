/*
 * A FrameLayout base class that styles a native ad layout built by a subclass. The subclass
 * supplies the ad view, an optional background container, and the headline, body and
 * call-to-action views, and renders an ad through show. configure applies a NativeOpenConfig, or
 * built-in defaults when it is null. It paints this view's own background, clears the inner
 * backgrounds, then sets padding, text colours, fonts and the button's background. override then
 * lays per-placement colour strings over the button, so it should run after configure, whose text
 * colour would otherwise replace the placement's.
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
import com.norribex.admodule.manager.CTAConfig.CTABackgroundStyle
import com.norribex.admodule.manager.ContentConfig
import com.norribex.admodule.manager.FontConfig
import com.norribex.admodule.manager.FontWeight
import com.norribex.admodule.manager.NativeBackgroundConfig
import com.norribex.admodule.manager.NativeOpenConfig
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import kotlin.jvm.JvmOverloads

abstract class NativeOpen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        /**
         * The logger is created once for the class, and creating it also sets the shared base tag
         * on AppLogger when the companion is first initialised.
         */
        private val scopedLogger = AppLogger.scoped(this).also { AppLogger.setBaseTag("Cem_ADS") }
    }

    /**
     * configure and override read these views as soon as they are called, so a subclass must have
     * them ready by then; the nullable ones are skipped when null.
     */
    abstract val adView: NativeAdView
    abstract val backgroundView: ViewGroup?
    abstract val headlineView: TextView?
    abstract val bodyView: TextView?
    abstract val callToActionView: Button?


    abstract fun show(nativeAd: NativeAd)

    /**
     * Styling runs in a fixed order: the outer background, then padding on backgroundView, then
     * the headline and body text, then the button. A null config uses these defaults: a solid
     * background with no corner radius or border, 12 by 19 padding, 16sp semi-bold titles, 14sp
     * normal body text, and a solid button with corner radius 24 and no border.
     */
    fun configure(config: NativeOpenConfig?) {
        val safeConfig = config ?: NativeOpenConfig(
            background = NativeBackgroundConfig(
                backgroundStyle = NativeBackgroundConfig.BackgroundStyle.Solid(Color.parseColor("#FDFDFD")),
                cornerRadius = 0f,
                borderColor = Color.parseColor("#FDFDFD"),
                borderWidth = 0f,
                borderMode = NativeBackgroundConfig.BorderMode.ALL
            ),

            content = ContentConfig(
                titleColor = Color.parseColor("#1C1B1B"),
                titleFont = FontConfig.System(sizeSp = 16f, weight = FontWeight.SEMI_BOLD),
                bodyColor = Color.parseColor("#4F535D"),
                bodyFont = FontConfig.System(sizeSp = 14f, weight = FontWeight.NORMAL),
                paddingHorizontal = 12,
                paddingVertical = 19
            ),

            cta = CTAConfig(
                backgroundStyle = CTABackgroundStyle.Solid(Color.parseColor("#4285F4")),
                textColor = Color.parseColor("#FFFFFF"),
                font = FontConfig.System(sizeSp = 16f, weight = FontWeight.BOLD),
                cornerRadius = 24f,
                borderColor = Color.parseColor("#4285F4"),
                borderWidth = 0f
            )
        )

        // Apply background configuration
        val bgConfig = safeConfig.background
        // Every branch sets the drawable on this view and makes adView and backgroundView
        // transparent, so only this one background layer shows. A later configure call replaces
        // the background rather than stacking a new one on top.
        when (val style = bgConfig.backgroundStyle) {
            is NativeBackgroundConfig.BackgroundStyle.Solid -> {
                super.setBackground(
                    createSolidBackgroundWithBorder(
                        context,
                        style.color,
                        bgConfig.cornerRadius,
                        bgConfig.borderWidth,
                        bgConfig.borderColor,
                        bgConfig.borderMode
                    )
                )
                // Make the inner views transparent so this view's background can be seen underneath
                adView.setBackgroundColor(Color.TRANSPARENT)
                backgroundView?.background = null
                // Clipping is switched on only for rounded corners. The BACKGROUND provider takes
                // the outline from the generated drawable, so children are cut to its rounded
                // shape. A radius of 0 leaves clipToOutline and outlineProvider as an earlier call
                // set them.
                if (bgConfig.cornerRadius > 0) {
                    clipToOutline = true
                    outlineProvider = ViewOutlineProvider.BACKGROUND
                }
            }

            is NativeBackgroundConfig.BackgroundStyle.Gradient -> {
                super.setBackground(
                    createGradientBackgroundWithBorder(
                        context,
                        style.startColor,
                        style.endColor,
                        style.angle,
                        bgConfig.cornerRadius,
                        bgConfig.borderWidth,
                        bgConfig.borderColor,
                        bgConfig.borderMode
                    )
                )
                adView.setBackgroundColor(Color.TRANSPARENT)
                backgroundView?.background = null
                if (bgConfig.cornerRadius > 0) {
                    clipToOutline = true
                    outlineProvider = ViewOutlineProvider.BACKGROUND
                }
            }

            is NativeBackgroundConfig.BackgroundStyle.Image -> {
                val drawable = style.drawable
                // When a nine-patch is set as a background, the view takes its padding, which
                // shifts the content. Here that is only logged as an error, and the drawable is
                // still used.
                if (drawable is NinePatchDrawable) {
                    val rect = Rect()
                    drawable.getPadding(rect)
                    if (rect.left > 0 || rect.top > 0 || rect.right > 0 || rect.bottom > 0) {
                        scopedLogger.e { "NinePatchDrawable background has padding, content may be offset" }
                    }
                }
                // The image is used as given: bgConfig's border colour, border width and border
                // mode are not applied to it.
                super.setBackground(style.drawable)
                adView.setBackgroundColor(Color.TRANSPARENT)
                backgroundView?.background = null
                if (bgConfig.cornerRadius > 0) {
                    clipToOutline = true
                    // Image drawables provide no outline of their own, so clip to a rounded rect
                    outlineProvider = object : ViewOutlineProvider() {
                        override fun getOutline(view: View, outline: Outline) {
                            // The rect is read from the view's current size each time the outline
                            // is rebuilt, so it follows resizes. For example, a 300 by 200 view
                            // with radius 16 clips to a 300 by 200 rounded rect with 16 px
                            // corners, since setRoundRect takes the radius in pixels.
                            outline.setRoundRect(0, 0, view.width, view.height, bgConfig.cornerRadius)
                        }
                    }
                }
            }
        }

        backgroundView?.run {
            // The config values are in dp and are converted here. With the defaults of 12 and 19
            // at a density of 2, this gives 24 px left and right and 38 px top and bottom.
            val ps = dpToPx(context, safeConfig.content.paddingHorizontal)
            val pv = dpToPx(context, safeConfig.content.paddingVertical)
            setPadding(ps, pv, ps, pv)
        }

        headlineView?.apply {
            setTextColor(safeConfig.content.titleColor)
            applyFont(this, safeConfig.content.titleFont)
        }
        bodyView?.apply {
            setTextColor(safeConfig.content.bodyColor)
            applyFont(this, safeConfig.content.bodyFont)
        }
        // The button's border always uses BorderMode.ALL, whatever bgConfig.borderMode says.
        callToActionView?.apply {
            val ctaConfig = safeConfig.cta
            setTextColor(ctaConfig.textColor)
            applyFont(this, ctaConfig.font)
            when (val bgStyle = ctaConfig.backgroundStyle) {
                is CTABackgroundStyle.Solid -> {
                    background = createSolidBackgroundWithBorder(
                        this@NativeOpen.context,
                        bgStyle.color,
                        ctaConfig.cornerRadius,
                        ctaConfig.borderWidth,
                        ctaConfig.borderColor,
                        NativeBackgroundConfig.BorderMode.ALL
                    )
                }

                is CTABackgroundStyle.Gradient -> {
                    background = createGradientBackgroundWithBorder(
                        this@NativeOpen.context,
                        bgStyle.startColor,
                        bgStyle.endColor,
                        bgStyle.angle,
                        ctaConfig.cornerRadius,
                        ctaConfig.borderWidth,
                        ctaConfig.borderColor,
                        NativeBackgroundConfig.BorderMode.ALL
                    )
                }

                is CTABackgroundStyle.Image -> {
                    val drawable = bgStyle.drawable
                    if (drawable is NinePatchDrawable) {
                        val rect = Rect()
                        drawable.getPadding(rect)
                        if (rect.left > 0 || rect.top > 0 || rect.right > 0 || rect.bottom > 0) {
                            scopedLogger.e { "NinePatchDrawable background has padding, content may be offset" }
                        }
                    }
                    background = bgStyle.drawable
                    // This is the same rounded clip as the outer image branch, sized from the
                    // button's own width and height through this@apply.
                    if (ctaConfig.cornerRadius > 0) {
                        clipToOutline = true
                        outlineProvider = object : ViewOutlineProvider() {
                            override fun getOutline(view: View, outline: Outline) {
                                outline.setRoundRect(
                                    0,
                                    0,
                                    this@apply.width,
                                    this@apply.height,
                                    ctaConfig.cornerRadius
                                )
                            }
                        }
                    }
                }
            }
            // Clearing elevation and the state list animator removes the button's shadow and its
            // press-time elevation change, for every background style.
            elevation = 0f
            stateListAnimator = null
        }
    }

    /**
     * Only colorTextButton and colorBgButton from the placement's nativeConfig are read, and both
     * apply only to the button. A value may come with or without a leading '#': "1A2B3C" becomes
     * "#1A2B3C", while "#1A2B3C" is used as it is. A null value skips that setting, and a string
     * Color.parseColor rejects is ignored, so the colour set by configure stays.
     */
    fun override(placement: PlacementItem) {
        placement.nativeConfig.apply {
            val textButton = colorTextButton
            if (textButton != null) {
                val color = textButton.takeIf {
                    it.startsWith("#", ignoreCase = false)
                } ?: "#$textButton"
                try {
                    // This replaces the text colour configure set. If there is no button, nothing
                    // happens.
                    callToActionView?.setTextColor(Color.parseColor(color))
                } catch (e: IllegalArgumentException) {
                    // Not a colour Color.parseColor can read: the configured colour stays.
                }
            }
            val bgButton = colorBgButton
            if (bgButton != null) {
                val color = bgButton.takeIf {
                    it.startsWith("#", ignoreCase = false)
                } ?: "#$bgButton"
                try {
                    // A tint list is set rather than a new background, so the drawable chosen in
                    // configure stays in place and is tinted with this single colour in every
                    // state.
                    callToActionView?.backgroundTintList =
                        ColorStateList.valueOf(Color.parseColor(color))
                } catch (e: IllegalArgumentException) {
                    // Not a colour Color.parseColor can read: the configured colour stays.
                }
            }
        }
    }

}
