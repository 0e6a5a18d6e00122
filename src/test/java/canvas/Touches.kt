/*
 * Sends a down event, four evenly spaced moves and an up event to the view's dispatchTouchEvent,
 * 10 ms apart and 50 ms in all. For example, a drag from (10,50) to (90,50) puts the moves at x
 * 30, 50, 70 and 90.
 */
package canvas

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View

/** A finger drag on [view] from (fromX, fromY) to (toX, toY): down, four moves, up. */
fun drag(view: View, fromX: Float, fromY: Float, toX: Float, toY: Float) {
    val time = SystemClock.uptimeMillis()
    view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, fromY, 0))
    for (step in 1..4) {
        val x = fromX + (toX - fromX) * step / 4
        val y = fromY + (toY - fromY) * step / 4
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, x, y, 0))
    }
    view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, toX, toY, 0))
}
