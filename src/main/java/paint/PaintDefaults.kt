/*
 * defaultPaint has a getter, so every read builds a new PaintBean rather than sharing one.
 */
package paint

import com.norribex.flipartify.draw.pen.bean.PaintBean
import com.norribex.flipartify.draw.pen.bean.PenType

/** The pen the editor starts with: the pencil (1001) in black. */
object PaintDefaults {
    val defaultPaint: PaintBean
        get() = PaintBean(1001, PenType.NORMAL, "pencil")
}
