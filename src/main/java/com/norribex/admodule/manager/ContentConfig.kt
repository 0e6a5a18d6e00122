package com.norribex.admodule.manager

/**
 * 標題和內文內容的樣式配置，包含顏色、字體和內邊距。
 *
 * @property titleColor 標題的顏色。
 * @property titleFont 標題的字體配置。
 * @property bodyColor 內文的顏色。
 * @property bodyFont 內文的字體配置。
 * @property paddingVertical 內容的垂直內邊距。
 * @property paddingHorizontal 內容的水平內邊距。
 */
data class ContentConfig(
    val titleColor: Int,
    val titleFont: FontConfig,
    val bodyColor: Int,
    val bodyFont: FontConfig,
    val paddingVertical: Int,
    val paddingHorizontal: Int
)
