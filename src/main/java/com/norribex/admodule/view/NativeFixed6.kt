/*
 * Shows one native ad in a fixed layout. Construction inflates that layout, makes its NativeAdView
 * the only child, and keeps the headline, body, call-to-action and background views. show then
 * fills those views from a NativeAd and registers each one on the ad view. makeDefaultConfig
 * provides the NativeFixedConfig styling this subclass supplies to its base class.
 */
package com.norribex.admodule.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.toColorInt
import com.norribex.admodule.R
import com.norribex.admodule.ext.capitalizeCTA
import com.norribex.admodule.manager.CTAConfig
import com.norribex.admodule.manager.ContentConfig
import com.norribex.admodule.manager.FontConfig
import com.norribex.admodule.manager.FontWeight
import com.norribex.admodule.manager.NativeBackgroundConfig
import com.norribex.admodule.manager.NativeFixedConfig
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

class NativeFixed6 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : NativeFixed(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Set once in init from the inflated layout, so the layout must contain a NativeAdView with
     * this id.
     */
    override val adView: NativeAdView
    override var headlineView: TextView? = null
    override var bodyView: TextView? = null
    override var callToActionView: Button? = null
    override var backgroundView: ViewGroup? = null

    init {
        // Passing this as the root attaches the inflated layout's children directly to this view.
        val inflater = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.native_fixed_6, this)

        adView = findViewById(R.id.native_ad_view)
        headlineView = findViewById<TextView>(R.id.primary)
        bodyView = findViewById<TextView>(R.id.body)
        callToActionView = findViewById<Button>(R.id.cta)
        backgroundView = findViewById(R.id.background)

        // The ad view from the layout becomes the only child
        removeAllViews()
        // addView needs adView to have no parent. That holds only if adView is a top-level element
        // of the inflated layout, because removeAllViews has just detached it. The other found
        // views stay reachable because they sit inside adView.
        addView(adView)
    }

    /**
     * For each asset it first fills the view, then registers it on adView. The ad itself is
     * assigned last, as the Mobile Ads SDK expects, so the SDK can tie clicks and impressions to
     * views that are already registered.
     */
    override fun show(nativeAd: NativeAd) {
        val iconView = findViewById<ImageView>(R.id.icon)
        val icon = nativeAd.icon
        if (icon != null && iconView != null) {
            iconView.visibility = VISIBLE
            iconView.setImageDrawable(icon.drawable)
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift when
            // an ad has no icon.
            iconView?.visibility = INVISIBLE
        }
        adView.iconView = iconView

        headlineView?.text = nativeAd.headline
        adView.headlineView = headlineView

        bodyView?.text = nativeAd.body
        adView.bodyView = bodyView

        val mediaView = findViewById<MediaView>(R.id.media_view)
        val media = nativeAd.mediaContent
        // With no media content the media view is left unchanged, but it is still registered
        // below.
        if (media != null && mediaView != null) {
            mediaView.mediaContent = media
        }
        adView.mediaView = mediaView

        callToActionView?.apply {
            // If the ad has no call to action, the safe call yields null and the button shows no
            // text.
            text = nativeAd.callToAction?.capitalizeCTA()
            // Without this, a button style that forces all caps would override the casing from
            // capitalizeCTA.
            isAllCaps = false
        }
        adView.callToActionView = callToActionView
        adView.nativeAd = nativeAd
    }

    /**
     * toColorInt throws IllegalArgumentException on a malformed colour string, so any edited
     * literal must stay in #RRGGBB or #AARRGGBB form. The positional arguments must stay in their
     * declared parameter positions, because named and unnamed arguments are mixed here.
     */
    override fun makeDefaultConfig(): NativeFixedConfig {
        return NativeFixedConfig(
            background = NativeBackgroundConfig(
                0f,
                backgroundStyle = NativeBackgroundConfig.BackgroundStyle.Solid("#FDFDFD".toColorInt()),
                backgroundColor = "#FDFDFD".toColorInt(),
                0f,
                NativeBackgroundConfig.BorderMode.ALL
            ),
            content = ContentConfig(
                headlineTextColor = "#FFFFFF".toColorInt(),
                headlineFontConfig = FontConfig.System(
                    sizeSp = 14f,
                    weight = FontWeight.BOLD
                ),
                bodyTextColor = "#E1E1E1".toColorInt(),
                FontConfig.System(
                    sizeSp = 12f,
                    weight = FontWeight.NORMAL
                ),
                12,
                16
            ),
            cta = CTAConfig(
                backgroundStyle = CTAConfig.CTABackgroundStyle.Solid("#4285F4".toColorInt()),
                textColor = "#FFFFFF".toColorInt(),
                fontConfig = FontConfig.System(
                    sizeSp = 16f,
                    weight = FontWeight.BOLD
                ),
                cornerRadiusDp = 24f,
                borderColor = "#4285F4".toColorInt(),
                0f
            )
        )
    }
}
