/*
 * A single-method interface, so a lambda can be the redraw callback.
 */
package canvas

/** Redraws the canvas being edited after undo or redo changed its timeline. */
fun interface ArtSpaceNavigator {
    fun refresh()
}
