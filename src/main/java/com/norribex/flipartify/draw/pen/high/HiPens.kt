/*
 * Gives each of these pen ids its own class with the pencil's drawing left as it is; each class
 * only forwards the pen id to HiPenPencil, whose constructor is the single one reflection needs.
 */
package com.norribex.flipartify.draw.pen.high

// Pens that PenManager maps but no screen selects; each draws as the pencil.
class HiPenSoft(id: Int) : HiPenPencil(id)
class HiPenCarbon(id: Int) : HiPenPencil(id)
class HiPenCarbonPencile(id: Int) : HiPenPencil(id)
class HiPenCloth(id: Int) : HiPenPencil(id)
class HiPenCrayon(id: Int) : HiPenPencil(id)
class HiPenCrayonDark(id: Int) : HiPenPencil(id)
class HiPenOil(id: Int) : HiPenPencil(id)
class HiPenPixel(id: Int) : HiPenPencil(id)
class HiPenHand(id: Int) : HiPenPencil(id)
class HiPenMark(id: Int) : HiPenPencil(id)
class HiPenCircle(id: Int) : HiPenPencil(id)
class HiPenCircleSoft(id: Int) : HiPenPencil(id)
class HiPenBrush(id: Int) : HiPenPencil(id)
