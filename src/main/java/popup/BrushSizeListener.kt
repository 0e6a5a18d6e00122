/*
 * Lets a size popup hand the picked size, as a float, to whoever opened it.
 */
package popup

/** Told the size the user picks in the brush-size or eraser-size popup. */
interface BrushSizeListener {
    fun onBrushSizeChanged(size: Float)
}
