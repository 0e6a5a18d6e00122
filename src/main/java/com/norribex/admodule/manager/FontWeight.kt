package com.norribex.admodule.manager

/**
 * Weight of a system font in [FontConfig.System].
 */
enum class FontWeight {
    NORMAL,
    SEMI_BOLD,
    BOLD
}
