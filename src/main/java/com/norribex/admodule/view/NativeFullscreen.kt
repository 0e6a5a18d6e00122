/*
 * Styles a fullscreen native ad container whose concrete views come from subclasses, which also
 * bind the ad in show(). configure styles the root background first, then the headline and body
 * text, then the call-to-action button. It then applies the placement's colour overrides and sizes
 * the close button. Because the placement colours are applied after the config's CTA styling, they
 * take precedence over it. Every view except adView is nullable, and each styling step skips a
 * missing view. setOnDismissListener routes close-button clicks to the caller's callback.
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
import com.norribex.admodule.manager.NativeFullscreenConfig
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

abstract class NativeFullscreen @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        /**
         * The base tag is set as a side effect of building this logger, so it runs when the
         * companion object is first initialized.
         */
        private val log = AppLogger.scoped(this).also { AppLogger.setBaseTag("Cem_ADS") }
    }

    /**
     * adView is the only required view; the nullable ones are reached with ?. throughout, so a
     * subclass may leave any of them null.
     */
    abstract val adView: NativeAdView
    abstract val backgroundView: ViewGroup?
    abstract val headlineView: TextView?
    abstract val bodyView: TextView?
    abstract val callToActionView: Button?
    abstract val closeButton: Button?

    fun configure(config: NativeFullscreenConfig?,placement: PlacementItem, buttonSize: Int) {
        // Default styling used when no config is supplied
        val safeConfig = config ?: NativeFullscreenConfig(
            background = NativeBackgroundConfig(
                cornerRadius = 0f,
                backgroundStyle = NativeBackgroundConfig.BackgroundStyle.Solid(color = Color.parseColor("#FDFDFD")),
                borderColor = Color.parseColor("#FDFDFD"),
                borderWidth = 0f,
                borderMode = NativeBackgroundConfig.BorderMode.ALL
            ),
            content = ContentConfig(
                titleColor = Color.parseColor("#1C1B1B"),
                titleFont = FontConfig.System(sizeSp = 16.0f, weight = FontWeight.SEMI_BOLD),
                bodyColor = Color.parseColor("#4F535D"),
                bodyFont = FontConfig.System(sizeSp = 14.0f, weight = FontWeight.NORMAL),
                paddingHorizontal = 12,
                paddingVertical = 19
            ),
            cta = CTAConfig(
                backgroundStyle = CTAConfig.CTABackgroundStyle.Solid(
                    Color.parseColor("#4285F4")
                ),
                textColor = Color.parseColor("#FFFFFF"),
                font = FontConfig.System(sizeSp = 16.0f, weight = FontWeight.BOLD),
                cornerRadius = 24.0f,
                borderColor = Color.parseColor("#4285F4"),
                borderWidth = 0f
            )
        )

        // Each background branch draws the drawable on this FrameLayout itself, then clears the
        // backgrounds of adView and backgroundView so only the root's shape shows.
        val bg = safeConfig.background
        when (val style = bg.backgroundStyle) {
            is NativeBackgroundConfig.BackgroundStyle.Solid -> {
                val drawable = createSolidBackgroundWithBorder(
                    context,
                    color = style.color,
                    cornerRadius = bg.cornerRadius,
                    borderWidth = bg.borderWidth,
                    borderColor = bg.borderColor,
                    borderMode = bg.borderMode
                )
                // super.setBackground targets this container, not adView.
                super.setBackground(drawable)
                // 0 is fully transparent ARGB, so the ad view shows the root's background through
                // it.
                adView.setBackgroundColor(0)
                backgroundView?.background = null
                if (bg.cornerRadius > 0f) {
                    clipToOutline = true
                    // The BACKGROUND provider takes its outline from the generated drawable, so
                    // the drawable's own rounded corners become the clip shape.
                    outlineProvider = ViewOutlineProvider.BACKGROUND
                }
            }

            is NativeBackgroundConfig.BackgroundStyle.Gradient -> {
                val drawable = createGradientBackgroundWithBorder(
                    context = context,
                    startColor = style.startColor,
                    endColor = style.endColor,
                    angle = style.angle,
                    cornerRadius = bg.cornerRadius,
                    borderWidth = bg.borderWidth,
                    borderColor = bg.borderColor,
                    borderMode = bg.borderMode
                )
                super.setBackground(drawable)
                adView.setBackgroundColor(0)
                backgroundView?.background = null
                if (bg.cornerRadius > 0f) {
                    clipToOutline = true
                    outlineProvider = ViewOutlineProvider.BACKGROUND
                }
            }

            is NativeBackgroundConfig.BackgroundStyle.Image -> {
                // An image drawable is applied as given; a nine-patch with built-in padding only
                // produces an error log and is still used.
                val drawable = style.drawable
                if (drawable is NinePatchDrawable) {
                    val padding = Rect()
                    drawable.getPadding(padding)
                    if (padding.left > 0 || padding.top > 0 || padding.right > 0 || padding.bottom > 0)
                        log.e { "NinePatchDrawable with custom padding is not supported" }
                }
                super.setBackground(style.drawable)
                adView.setBackgroundColor(0)
                backgroundView?.background = null
                if (bg.cornerRadius > 0f) {
                    clipToOutline = true
                    // The outline is computed from the view's size at outline time, so it follows
                    // later resizes; cornerRadius is passed to setRoundRect unconverted and is
                    // read as pixels there.
                    outlineProvider = object : ViewOutlineProvider() {
                        override fun getOutline(view: View, outline: Outline) {
                            outline.setRoundRect(0, 0, view.width, view.height, bg.cornerRadius)
                        }
                    }
                }

            }
        }

        // The horizontal value pads left and right, the vertical value pads top and bottom, each
        // converted from dp. With the defaults that is 12 dp at the sides and 19 dp at the top and
        // bottom.
        safeConfig.content.also { content ->
            backgroundView?.run {
                setPadding(
                    context.dpToPx(content.paddingHorizontal),
                    context.dpToPx(content.paddingVertical),
                    context.dpToPx(content.paddingHorizontal),
                    context.dpToPx(content.paddingVertical)
                )
            }
            headlineView?.run {
                setTextColor(content.titleColor)
                applyFont(content.titleFont)
            }
            bodyView?.run {
                setTextColor(content.bodyColor)
                applyFont(content.bodyFont)
            }
        }

        // Text colour and font come from the config here but can be replaced below by the
        // placement's colorTextButton.
        callToActionView?.run {
            val cta = safeConfig.cta
            setTextColor(cta.textColor)
            applyFont(cta.font)

            // Solid and gradient CTA backgrounds always use BorderMode.ALL, whatever border mode
            // the root background uses.
            when (val style = cta.backgroundStyle) {
                is CTAConfig.CTABackgroundStyle.Solid ->
                    background =
                        createSolidBackgroundWithBorder(
                            this@NativeFullscreen.context,
                            color = style.color,
                            cornerRadius = cta.cornerRadius,
                            borderWidth = cta.borderWidth,
                            borderColor = cta.borderColor,
                            borderMode = NativeBackgroundConfig.BorderMode.ALL
                        )

                is CTAConfig.CTABackgroundStyle.Gradient -> background =
                    createGradientBackgroundWithBorder(
                        this@NativeFullscreen.context,
                        startColor = style.startColor,
                        endColor = style.endColor,
                        angle = style.angle,
                        cornerRadius = cta.cornerRadius,
                        borderWidth = cta.borderWidth,
                        borderColor = cta.borderColor,
                        borderMode = NativeBackgroundConfig.BorderMode.ALL
                    )

                is CTAConfig.CTABackgroundStyle.Image -> {
                    // Same nine-patch padding check as for the root image background; the drawable
                    // is kept either way.
                    val drawable = style.drawable
                    if (drawable is NinePatchDrawable) {
                        val padding = Rect()
                        drawable.getPadding(padding)
                        if (padding.left > 0 || padding.top > 0 || padding.right > 0 || padding.bottom > 0)
                            log.e { "NinePatchDrawable with custom padding is not supported" }
                    }
                    background = style.drawable
                    if (cta.cornerRadius > 0f) {
                        clipToOutline = true
                        outlineProvider = object : ViewOutlineProvider() {
                            override fun getOutline(view: View, outline: Outline) {
                                // this@run is the button, so the rounded clip matches the button's
                                // size rather than the container's.
                                outline.setRoundRect(0, 0, this@run.width, this@run.height, cta.cornerRadius)
                            }
                        }
                    }
                }
            }
            // Zero elevation and no state list animator remove the Button's default shadow and its
            // press-time elevation change.
            elevation = 0f
            stateListAnimator = null
        }
        // A missing leading # is added, so "FF0000" and "#FF0000" both parse to the same colour.
        placement.nativeConfig.colorTextButton?.let {
            val color= if (it.startsWith("#")) it else "#$it"
            try {
                // Color.parseColor throws IllegalArgumentException on unreadable input; the catch
                // keeps the text colour already set above.
                callToActionView?.setTextColor(Color.parseColor(color))
            } catch (e: IllegalArgumentException) {
                // Not a colour Color.parseColor can read: the configured colour stays.
            }
        }
        placement.nativeConfig.colorBgButton?.let {
            val color= if (it.startsWith("#")) it else "#$it"
            try {
                // A tint colours the drawable already set above instead of replacing it, so its
                // shape, corners and border geometry stay.
                callToActionView?.backgroundTintList = ColorStateList.valueOf(Color.parseColor(color))
            } catch (e: IllegalArgumentException) {
                // Not a colour Color.parseColor can read: the configured colour stays.
            }
        }

        // buttonSize is in dp and gives a square close button with equal width and height.
        val sizePx = context.dpToPx(buttonSize)
        val params = closeButton?.layoutParams
        params?.width = sizePx
        params?.height = sizePx
        // The params are assigned back so the view picks up the new size; when the close button or
        // its params are null, the size is left unchanged.
        if (params != null)
            closeButton?.layoutParams = params

    }

    /**
     * Subclasses bind the NativeAd's assets to the views declared above.
     */
    abstract fun show(nativeAd: NativeAd)

    fun setOnDismissListener(onDismiss: () -> Unit) {
        // Only the close button triggers onDismiss. A later call replaces the earlier listener,
        // and with no close button nothing is registered.
        closeButton?.setOnClickListener { onDismiss() }
    }

}
