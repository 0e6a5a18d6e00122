package app.ui

/** Sizes of the drawing editor. */
object Dimensions {
    /** Space in pixels left on each side of a new text layer's wrap width. */
    const val textPadding = 20f
}
