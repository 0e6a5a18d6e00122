/*
 * Both classes only forward the id to HiPenPencil and add no behaviour.
 */
package com.norribex.flipartify.draw.pen.pic

import com.norribex.flipartify.draw.pen.high.HiPenPencil

// Picture pens that PenManager maps but no screen selects; each draws as the pencil.
class PicPen(id: Int) : HiPenPencil(id)
class PenMultiPic(id: Int) : HiPenPencil(id)
