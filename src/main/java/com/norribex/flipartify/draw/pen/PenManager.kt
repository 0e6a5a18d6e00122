/*
 * Turns the id in a PaintBean into a BasePen, creating each pen on first request and reusing it
 * for later requests with the same id. getPen checks penCache first. On a miss it looks the id up
 * in penClassById, then tries the 101–125 ranges handled by PenMultiPic, then ids 5–12 handled by
 * PicPen, and stores whatever it built. Pens from the map and the ranges are built by reflection
 * through createPen.
 */
package com.norribex.flipartify.draw.pen

import android.content.Context
import android.util.Log

import com.norribex.flipartify.R
import com.norribex.flipartify.draw.pen.bean.PaintBean
import com.norribex.flipartify.draw.pen.core.BasePen
import com.norribex.flipartify.draw.pen.high.HiPenBrush
import com.norribex.flipartify.draw.pen.high.HiPenCarbon
import com.norribex.flipartify.draw.pen.high.HiPenCarbonPencile
import com.norribex.flipartify.draw.pen.high.HiPenCircle
import com.norribex.flipartify.draw.pen.high.HiPenCircleSoft
import com.norribex.flipartify.draw.pen.high.HiPenCloth
import com.norribex.flipartify.draw.pen.high.HiPenCrayon
import com.norribex.flipartify.draw.pen.high.HiPenCrayonDark
import com.norribex.flipartify.draw.pen.high.HiPenHand
import com.norribex.flipartify.draw.pen.high.HiPenMark
import com.norribex.flipartify.draw.pen.high.HiPenOil
import com.norribex.flipartify.draw.pen.high.HiPenPencil
import com.norribex.flipartify.draw.pen.high.HiPenPixel
import com.norribex.flipartify.draw.pen.high.HiPenSoft
import com.norribex.flipartify.draw.pen.pic.PenMultiPic
import com.norribex.flipartify.draw.pen.pic.PicPen
import com.norribex.flipartify.draw.pen.shape.ArrowShape
import com.norribex.flipartify.draw.pen.shape.PenCurve
import com.norribex.flipartify.draw.pen.shape.PenLine
import com.norribex.flipartify.draw.pen.shape.PenOval
import com.norribex.flipartify.draw.pen.shape.PenRect
import com.norribex.flipartify.draw.pen.shape.PenTriangle

object PenManager {

    /**
     * Ids are neither contiguous nor sorted. Each listed class needs its first public constructor
     * to take one Int, because createPen passes the id. Map entries are checked before the ranges
     * in getPen, so id 116 resolves to PenBorder.
     */
    val penClassById: Map<Int, Class<*>> = mapOf(
        1 to PenCrayon::class.java,
        2 to PenMaobi::class.java,
        3 to PenSteel::class.java,
        208 to PenErase::class.java,
        13 to PenMark::class.java,
        116 to PenBorder::class.java,
        199 to ArrowShape::class.java,
        204 to PenCurve::class.java,
        201 to PenTriangle::class.java,
        202 to PenLine::class.java,
        203 to PenRect::class.java,
        205 to PenOval::class.java,
        206 to PenCut::class.java,
        207 to PenLeaf::class.java,
        1001 to HiPenPencil::class.java,
        1002 to HiPenSoft::class.java,
        1003 to HiPenCarbon::class.java,
        1005 to HiPenCrayon::class.java,
        1006 to HiPenCrayonDark::class.java,
        1004 to HiPenCloth::class.java,
        1007 to HiPenOil::class.java,
        4 to HiPenBrush::class.java,
        14 to PenChalk::class.java,
        1008 to HiPenPixel::class.java,
        1009 to HiPenHand::class.java,
        1010 to HiPenMark::class.java,
        1011 to HiPenCircle::class.java,
        1012 to HiPenCircleSoft::class.java,
        1013 to HiPenCarbonPencile::class.java
    )

    // Instantiates the pen through its first public constructor, passing the pen id
    fun createPen(clazz: Class<*>, id: Int): BasePen {

        val constructor = clazz.constructors.first().also {
            Log.d("PenManager", "constructor = $it")
        }

        // Reflection throws if that constructor does not take a single Int, and the cast throws
        // ClassCastException when the class is not a BasePen.
        return (constructor.newInstance(id) as BasePen)
    }

    /**
     * Keyed by pen id and filled only by getPen, so a cached pen keeps whatever state it holds
     * between calls for the same id.
     */
    val penCache = HashMap<Int, BasePen>()

    var context: Context? = null

    val iconResIds = arrayListOf(R.drawable.pen_pen_normal)

    /**
     * Only paintBean.id is used, so two beans with the same id receive the same instance.
     */
    fun getPen(paintBean: PaintBean): BasePen {
        val penId = paintBean.id
        var pen = penCache.get(penId)

        if (pen == null) {
            val target = penClassById[penId].also {
                Log.d("PenManager", "target = $it")
            }

            if (target != null) {
                pen = createPen(target, penId)
            } else if (penId in 101 until 116 || penId in 117 until 126) {
                // until excludes the upper bound, so ids 101–115 and 117–125 land here; for
                // example, id 120 builds a PenMultiPic with id 120.
                pen = createPen(PenMultiPic::class.java, penId)
            } else {
                pen = when (penId) {
                    5, 6, 7, 8, 9, 10, 11, 12 -> {
                        // Built by a direct constructor call rather than through createPen.
                        PicPen(penId)
                    }

                    else -> {
                        null
                    }
                }
                if (pen == null) {
                    // Any other id, such as 0 or 126, ends here, and nothing is cached for it.
                    throw RuntimeException("pen id not exists,id:$penId")
                }
            }
            // Stored only after creation succeeds, so later calls return this same instance.
            penCache[penId] = pen
        }
        return pen
    }
}
