package com.norribex.admodule.manager

/**
 * 可折疊原生廣告模板的密封類別，定義不同的廣告佈局樣式。
 */
sealed class NativeCollapsibleTemplate {
    /**
     * 可折疊原生廣告的配置，包含背景、內容和 CTA 樣式設置。
     */
    abstract val config: NativeCollapsibleConfig?

    /**
     * 樣式 7 模板。
     *
     * @property config 廣告的樣式配置。
     */
    data class Style7(override val config: NativeCollapsibleConfig?) : NativeCollapsibleTemplate()
    /**
     * 樣式 8 模板。
     *
     * @property config 廣告的樣式配置。
     */
    data class Style8(override val config: NativeCollapsibleConfig?) : NativeCollapsibleTemplate()
}
