/*
 * Styles a native ad container from a NativeCollapsibleConfig. Subclasses supply the concrete
 * views through the abstract getters and bind ad data in fill. configure applies a set sequence:
 * container background and clipping, content padding, text colours and fonts, CTA styling, then
 * the placement's CTA colour overrides, then the close button size. Because the overrides come
 * after the config styling, they replace its CTA text colour and tint its background. When no
 * config is passed, makeDefaultConfig supplies one, and setOnDismissListener connects the close
 * button to a caller callback.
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
import androidx.core.graphics.toColorInt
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
import com.norribex.admodule.manager.NativeCollapsibleConfig
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Only getAdView must return a view. Any nullable getter that returns null simply causes its
 * styling step to be skipped.
 */
abstract class NativeCollapsible @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    
    /**
     * In every background branch this view is made transparent, so the container's own background
     * shows through it.
     */
    abstract fun getAdView(): NativeAdView
    abstract fun getBackgroundView(): ViewGroup?
    abstract fun getHeadlineView(): TextView?
    abstract fun getBodyView(): TextView?
    abstract fun getCallToActionView(): Button?
    abstract fun getCloseButton(): Button?
    
    fun configure(config: NativeCollapsibleConfig?, placement: PlacementItem, buttonSize: Int) {
        // A null config falls back to makeDefaultConfig, which subclasses may override.
        val nativeCollapsible = config?: makeDefaultConfig()
        // Inside apply, background, content and cta resolve to the config's properties, not the
        // view's, so bg is the configured background settings rather than a drawable.
        nativeCollapsible.apply {
            val bg = background
            when (val bgConfig = bg.backgroundStyle) {
                is NativeBackgroundConfig.BackgroundStyle.Solid -> {
                    // Calling super.setBackground runs FrameLayout's implementation directly, so
                    // an override of setBackground in a subclass is not invoked here.
                    super.setBackground(
                        createSolidBackgroundWithBorder(context, bgConfig.color, bg.cornerRadius, bg.borderWidth, bg.borderColor, bg.borderMode)
                    )

                    // The inner backgrounds are cleared so only the container's drawable is drawn
                    // and the rounded clip is not hidden by square children.
                    getAdView().setBackgroundColor(Color.TRANSPARENT)
                    getBackgroundView()?.background = null

                    // Rounded clip
                    if (bg.cornerRadius > 0f) {

                        // With a radius of 0 this block is skipped, so clipping set by an earlier
                        // configure call stays in place.
                        clipToOutline = true

                        // BACKGROUND takes the outline from the background drawable just set, so
                        // the clip follows the shape that drawable reports.
                        outlineProvider = ViewOutlineProvider.BACKGROUND
                    }
                }
                is NativeBackgroundConfig.BackgroundStyle.Gradient -> {
                    super.setBackground(

                        createGradientBackgroundWithBorder(context, bgConfig.startColor, bgConfig.endColor, bgConfig.angle, bg.cornerRadius, bg.borderWidth, bg.borderColor, bg.borderMode)
                    )
                    getAdView().setBackgroundColor(Color.TRANSPARENT)
                    getBackgroundView()?.background = null

                    if (bg.cornerRadius > 0f) {

                        clipToOutline = true

                        outlineProvider = ViewOutlineProvider.BACKGROUND
                    }
                }
                is NativeBackgroundConfig.BackgroundStyle.Image -> {

                    // View.setBackground copies a drawable's padding onto the view, so nine-patch
                    // content padding would shift the children. The code only logs this and still
                    // uses the drawable.
                    if (bgConfig.drawable is NinePatchDrawable) {
                        val padding = Rect()
                        (bgConfig.drawable as NinePatchDrawable).getPadding(padding)

                        if (padding.left > 0 || padding.top > 0 || padding.right > 0 || padding.bottom > 0) {
                            scopedLogger.e { "⚠️ WARNING: NinePatch has content padding!" }
                        }
                    }

                    super.setBackground(bgConfig.drawable)
                    // Transparent background on ad view
                    getAdView().setBackgroundColor(Color.TRANSPARENT)
                    getBackgroundView()?.background = null

                    if (bg.cornerRadius > 0f) {

                        // Rounded clip
                        clipToOutline = true
                        // Image drawables may not report a rounded outline, so a provider builds
                        // one from the current size. For example, a 300×80 view with radius 16
                        // clips to a rect from (0,0) to (300,80) with corner radius 16 px.
                        outlineProvider = object : ViewOutlineProvider() {
                            override fun getOutline(view: View, outline: Outline) {
                                outline.setRoundRect(0, 0, view.width, view.height, bg.cornerRadius)
                            }
                        }

                    }

                }
            }
            // This value holds the whole content config, not just padding. Its dp values are
            // converted with dpToPx and applied symmetrically, so the defaults of 12 and 19 give
            // equal left/right and equal top/bottom padding.
            val paddingPx = content
            getBackgroundView()?.let { bgView ->
                val leftPadding = bgView.context.dpToPx(paddingPx.paddingHorizontal)
                val topPadding = bgView.context.dpToPx(paddingPx.paddingVertical)
                val rightPadding = bgView.context.dpToPx(paddingPx.paddingHorizontal)
                val bottomPadding = bgView.context.dpToPx(paddingPx.paddingVertical)

                // Apply padding
                bgView.setPadding(
                    leftPadding, topPadding, rightPadding, bottomPadding
                )
            }

            // The headline and body each take their colour and font from the content config.
            getHeadlineView()?.let { headline ->
                headline.setTextColor(paddingPx.titleColor)
                headline.applyFont(paddingPx.titleFont)
            }
            getBodyView()?.let { body ->
                body.setTextColor(paddingPx.bodyColor)
                body.applyFont(paddingPx.bodyFont)
            }
            getCallToActionView()?.let { ctaButton ->
                val ctaFill = cta
                // This is the same button as ctaButton, so the outline lambda below reads the size
                // of the button it is attached to.
                val ctaCogo = ctaButton

                ctaCogo.setTextColor(ctaFill.textColor)
                ctaCogo.applyFont(ctaFill.font)

                // The CTA border is always drawn on all sides, whatever border mode the container
                // background uses.
                when (val backgroundStyle = ctaFill.backgroundStyle) {
                    is CTAConfig.CTABackgroundStyle.Solid -> {
                        ctaCogo.background = createSolidBackgroundWithBorder(
                            context,
                            color = backgroundStyle.color,
                            cornerRadius = ctaFill.cornerRadius,
                            borderWidth = ctaFill.borderWidth,
                            borderColor = ctaFill.borderColor,
                            borderMode = NativeBackgroundConfig.BorderMode.ALL
                        )
                    }
                    is CTAConfig.CTABackgroundStyle.Gradient -> {
                        ctaCogo.background = createGradientBackgroundWithBorder(
                            context,
                            startColor = backgroundStyle.startColor,
                            endColor = backgroundStyle.endColor,
                            angle = backgroundStyle.angle,
                            cornerRadius = ctaFill.cornerRadius,
                            borderWidth = ctaFill.borderWidth,
                            borderColor = ctaFill.borderColor,
                            borderMode = NativeBackgroundConfig.BorderMode.ALL
                        )
                    }
                    is CTAConfig.CTABackgroundStyle.Image -> {
                        // This is the same nine-patch padding check as for the container. Padding
                        // here would likewise become button padding and only triggers a log.
                        if (backgroundStyle.drawable is NinePatchDrawable) {
                            val padding = Rect()
                            (backgroundStyle.drawable as NinePatchDrawable).getPadding(padding)
                            if (padding.left > 0 || padding.top > 0 || padding.right > 0 || padding.bottom > 0) {
                                scopedLogger.e { "⚠️ WARNING: NinePatch has content padding!" }
                            }
                        }
                        ctaCogo.background = backgroundStyle.drawable

                        // Rounded for image CTA if corner radius > 0
                        if (ctaFill.cornerRadius > 0f) {
                            ctaCogo.clipToOutline = true
                            ctaCogo.outlineProvider = object : ViewOutlineProvider() {
                                override fun getOutline(view: View, outline: Outline) {
                                    outline.setRoundRect(0, 0, ctaCogo.width, ctaCogo.height, ctaFill.cornerRadius)
                                }
                            }
                        }
                    }
                }
                // Zero elevation and no state list animator remove the button's shadow and the
                // elevation change it would otherwise animate on press.
                ctaCogo.elevation = 0f
                ctaCogo.stateListAnimator = null
            }
        }

        // -------------------------
        // 🔴 TEXT BUTTON COLOR
        // -------------------------
        placement.nativeConfig.colorTextButton?.let { rawTextColor ->
            val textColor = if (rawTextColor.startsWith("#")) rawTextColor else "#$rawTextColor"

            // A missing "#" is prepended, so "FF0000" becomes "#FF0000". Any string
            // Color.parseColor rejects leaves the config's text colour in place.
            try {
                getCallToActionView()?.setTextColor(Color.parseColor(textColor))
            } catch (e: IllegalArgumentException) {
                // Not a colour Color.parseColor can read: the configured colour stays.
            }
        }

// BG button color
        placement.nativeConfig.colorBgButton?.let { rawBgColor ->
            val bgColor = if (rawBgColor.startsWith("#")) rawBgColor else "#$rawBgColor"
            // The same prefixing and fallback rules apply to the background colour.
            try {
                // This tint is applied over whichever CTA background drawable was set above,
                // rather than replacing that drawable.
                getCallToActionView()?.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor(bgColor))
            } catch (e: IllegalArgumentException) {
                // Not a colour Color.parseColor can read: the configured colour stays.
            }
        }

        // buttonSize is given in dp and is used for both the width and the height of the close
        // button.
        val sizePx = context.dpToPx(buttonSize)

        // If the close button has no layout params yet, it is not resized.
        val closeParams = getCloseButton()?.layoutParams
        closeParams?.width = sizePx
        closeParams?.height = sizePx
        // The params are assigned back because setLayoutParams requests a new layout, while
        // changing the fields alone would not.
        if (closeParams != null)
            getCloseButton()?.layoutParams = closeParams
    }

    /**
     * This default has square corners, a solid light background with a 1-unit border on the top
     * only, dark title and body text, and a solid blue CTA with white bold text, 24 corner radius
     * and no border.
     */
    open fun makeDefaultConfig(): NativeCollapsibleConfig {
        return NativeCollapsibleConfig(
            background = NativeBackgroundConfig(
                cornerRadius = 0f,
                backgroundStyle = NativeBackgroundConfig.BackgroundStyle.Solid(color = "#FDFDFD".toColorInt()),
                borderColor = "#E1E1E1".toColorInt(),
                borderWidth = 1f,
                borderMode = NativeBackgroundConfig.BorderMode.TOP_ONLY
            ),
            content = ContentConfig(
                titleColor = "#1C1B1B".toColorInt(),
                titleFont = FontConfig.System(16f, FontWeight.SEMI_BOLD),
                bodyColor = "#4F535D".toColorInt(),
                bodyFont = FontConfig.System(14f, FontWeight.NORMAL),
                paddingHorizontal = 12,
                paddingVertical = 19
            ),
            cta = CTAConfig(
                backgroundStyle = CTAConfig.CTABackgroundStyle.Solid(color = "#4285F4".toColorInt()),
                textColor = "#FFFFFF".toColorInt(),
                font = FontConfig.System(16f, FontWeight.BOLD),
                cornerRadius = 24f,
                borderColor = "#4285F4".toColorInt(),
                borderWidth = 0f
            )
        )

    }

    /**
     * Subclasses bind the NativeAd's assets to the views returned by the getters.
     */
    abstract fun fill(nativeAd: NativeAd)


    /**
     * Each call replaces the close button's previous click listener. Without a close button,
     * onDismiss is never wired up.
     */
    fun setOnDismissListener(onDismiss: () -> Unit) {
        getCloseButton()?.setOnClickListener { onDismiss() }
    }

    companion object {

        /**
         * This initializer runs before the init block below, so the scoped logger is created
         * before the base tag is set.
         */
        private val scopedLogger = AppLogger.scoped(this)

        /**
         * This runs once, when the class is first initialized, and sets the base tag on AppLogger.
         */
        init {
            AppLogger.setBaseTag("Cem_ADS")
        }
    }
}
