package com.norribex.admodule.manager

import android.graphics.drawable.Drawable

/**
 * Cấu hình CTA
 *
 * @property backgroundStyle Kiểu nền (màu, gradient, hoặc drawable)
 * @property textColor Màu chữ hiển thị trên CTA
 * @property font Font chữ dùng trong CTA (đã implement FontConfig)
 * @property cornerRadius Bo góc nút
 * @property borderColor Màu viền
 * @property borderWidth Độ dày viền
 */
data class CTAConfig(
    val backgroundStyle: CTABackgroundStyle,
    val textColor: Int,
    val font: FontConfig,
    val cornerRadius: Float,
    val borderColor: Int,
    val borderWidth: Float
) {
    /**
     * Các kiểu nền CTA
     */
    sealed class CTABackgroundStyle {
        /**
         * Each CTA background is exactly one of these variants: a flat colour, a gradient or a
         * drawable.
         */
        data class Solid(val color: Int) : CTABackgroundStyle()

        /**
         * The gradient runs from startColor to endColor, and angle is 0f when it is not given.
         */
        data class Gradient(
            val startColor: Int,
            val endColor: Int,
            val angle: Float = 0f
        ) : CTABackgroundStyle()

        data class Image(val drawable: Drawable) : CTABackgroundStyle()
    }
}
