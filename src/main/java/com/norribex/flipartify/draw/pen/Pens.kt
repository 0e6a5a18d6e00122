/*
 * Gives these pen ids their own classes with the pencil's behaviour unchanged; each keeps the
 * single id constructor that pen creation relies on.
 */
package com.norribex.flipartify.draw.pen

import com.norribex.flipartify.draw.pen.high.HiPenPencil

// Pens that PenManager maps but no screen selects; each draws as the pencil.
class PenCrayon(id: Int) : HiPenPencil(id)
class PenMaobi(id: Int) : HiPenPencil(id)
class PenSteel(id: Int) : HiPenPencil(id)
class PenMark(id: Int) : HiPenPencil(id)
class PenChalk(id: Int) : HiPenPencil(id)
class PenBorder(id: Int) : HiPenPencil(id)
class PenCut(id: Int) : HiPenPencil(id)
class PenLeaf(id: Int) : HiPenPencil(id)
