package com.norribex.flipartify.draw.pen.shape

/** Mapped by PenManager (204) but selected by no screen; draws as the line. */
class PenCurve(paintId: Int) : PenLine(paintId)
