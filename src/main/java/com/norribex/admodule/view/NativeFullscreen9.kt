/*
 * Lays out a full-screen native ad. Construction inflates the layout, keeps its NativeAdView as
 * the only child, and looks up the text, button, background and close views, including
 * closeButton. show copies each ad asset into its view and registers that view on the
 * NativeAdView, assigning the ad last.
 */
package com.norribex.admodule.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.norribex.admodule.R
import com.norribex.admodule.ext.capitalizeCTA
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

class NativeFullscreen9 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : NativeFullscreen(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Assigned in init, so native_fullscreen_9 must contain a NativeAdView with this id.
     */
    override val adView: NativeAdView
    override var headlineView: TextView? = null
    override var bodyView: TextView? = null
    override var callToActionView: Button? = null
    override var backgroundView: ViewGroup? = null
    override var closeButton: Button? = null

    init {
        val inflater = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.native_fullscreen_9, this)

        adView = findViewById(R.id.native_ad_view)
        headlineView = findViewById<TextView>(R.id.primary)
        bodyView = findViewById<TextView>(R.id.body)
        callToActionView = findViewById<Button>(R.id.cta)
        backgroundView = findViewById(R.id.background)
        // This is the only extra view this layout looks up beyond the shared fields.
        closeButton = findViewById<Button>(R.id.btn_close)

        // The ad view from the layout becomes the only child
        removeAllViews()
        // This works only when adView is a top-level element of the inflated layout, so that
        // removeAllViews leaves it without a parent.
        addView(adView)
    }

    override fun show(nativeAd: NativeAd) {
        val iconView = findViewById<ImageView>(R.id.icon)
        val icon = nativeAd.icon
        if (icon != null && iconView != null) {
            iconView.visibility = VISIBLE
            iconView.setImageDrawable(icon.drawable)
        } else {
            // INVISIBLE keeps the icon's space when the ad has none.
            iconView?.visibility = INVISIBLE
        }
        adView.iconView = iconView

        headlineView?.text = nativeAd.headline
        adView.headlineView = headlineView

        bodyView?.text = nativeAd.body
        adView.bodyView = bodyView

        val mediaView = findViewById<MediaView>(R.id.media_view)
        val media = nativeAd.mediaContent
        if (media != null && mediaView != null) {
            // Without media content, the media view keeps whatever it had but is still registered.
            mediaView.mediaContent = media
        }
        adView.mediaView = mediaView

        callToActionView?.apply {
            text = nativeAd.callToAction?.capitalizeCTA()
            isAllCaps = false
        }
        adView.callToActionView = callToActionView
        // The ad is set after all asset views are registered, so the SDK tracks clicks and
        // impressions on them.
        adView.nativeAd = nativeAd
    }
}
