package com.norribex.admodule.manager

/**
 * 字體配置，支援使用系統字體或自訂字體資源。
 *
 * @property size 字體大小。
 */
sealed class FontConfig {
    /**
     * Every variant carries a size, so callers can read it without checking the variant.
     */
    abstract val size: Float
    /**
     * 使用系統字體的配置。
     *
     * @property size 字體大小。
     * @property weight 字體權重（例如粗體、正常）。
     */
    data class System(
        override val size: Float,
        val weight: FontWeight
    ) : FontConfig()

    /**
     * 使用自訂字體資源的配置。
     *
     * @property size 字體大小。
     * @property fontRes 字體文件的資源 ID（例如 R.font.font_name）。
     */
    data class Custom(
        override val size: Float,
        val fontRes: Int
    ) : FontConfig()
}
