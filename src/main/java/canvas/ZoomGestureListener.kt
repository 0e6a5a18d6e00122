package canvas

/** Told the zoom rate (100 = actual size) whenever the zoom layout's scale changes. */
fun interface ZoomGestureListener {
    fun onZoomChanged(rate: Int)
}
