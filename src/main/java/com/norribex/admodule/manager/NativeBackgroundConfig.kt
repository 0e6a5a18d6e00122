package com.norribex.admodule.manager

import android.graphics.drawable.Drawable

/**
 * Background of a native ad card: its fill, corner radius and border.
 */
data class NativeBackgroundConfig(
    val cornerRadius: Float,
    val backgroundStyle: BackgroundStyle,
    val borderColor: Int,
    val borderWidth: Float,
    val borderMode: BorderMode
) {
    sealed class BackgroundStyle {
        data class Solid(val color: Int) : BackgroundStyle()

        data class Gradient(
            val startColor: Int,
            val endColor: Int,
            val angle: Float = 0f
        ) : BackgroundStyle()

        data class Image(val drawable: Drawable) : BackgroundStyle()
    }

    /**
     * Which sides the border is drawn on.
     */
    enum class BorderMode {
        ALL,
        TOP_ONLY
    }
}
