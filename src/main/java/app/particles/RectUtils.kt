/*
 * Rectangle helpers for views. One fits an image inside a view, keeping its aspect ratio and
 * centering it. Another moves a RectF so its center turns about a pivot, and a third resizes a
 * RectF about its center. Both RectF methods change the passed rectangle in place.
 */
package app.particles

import android.graphics.Rect
import android.graphics.RectF
import android.util.Log
import kotlin.math.cos
import kotlin.math.sin

object RectUtils {
    const val NONE = 0

    private val rectFTemp = RectF()

    /**
     * 获取<为了填满View，显示图片的区域>，该区域不超出视图范围
     *
     * @param viewWidth   视图宽度
     * @param viewHeight  视图高度
     * @param imageWidth  图片宽度
     * @param imageHeight 图片高度
     * @return 填满View的图片的Rect
     */
    fun getShowRect(
        viewWidth: Int, viewHeight: Int,
        imageWidth: Int, imageHeight: Int
    ): Rect {
        Log.d("RectUtils", "getShowRect: $viewWidth $viewHeight $imageWidth $imageHeight")
        val viewAspect = viewWidth.toFloat() / viewHeight.toFloat()
        val imageAspect = imageWidth.toFloat() / imageHeight.toFloat()
        var realWidth: Int
        var realHeight: Int
        // When the view is narrower than the image, the width fills the view and the height
        // follows the aspect ratio; otherwise the height fills. For a 1000x500 view and a 400x400
        // image, height and width are both 500, giving left 250, right 750, top 0 and bottom 500.
        if (!(viewAspect >= imageAspect)) {
            realWidth = viewWidth
            realHeight = (realWidth.toFloat() / imageAspect).toInt()
        } else {
            realHeight = viewHeight
            realWidth = (realHeight.toFloat() * imageAspect).toInt()
        }
        if (realWidth > viewWidth) {
            realWidth = viewWidth
        }
        if (realHeight > viewHeight) {
            realHeight = viewHeight
        }
        val imageRect = Rect()
        imageRect.left = (viewWidth - realWidth) / 2
        imageRect.right = imageRect.left + realWidth
        imageRect.top = (viewHeight - realHeight) / 2
        imageRect.bottom = imageRect.top + realHeight
        return imageRect
    }


    /**
     * @param rect
     * @param pivotX  饶点坐标 x
     * @param pivotY  饶点坐标 y
     * @param degrees 旋转角度
     */
    fun rotateRect(rect: RectF, pivotX: Float, pivotY: Float, degrees: Float) {
        // Only the center is rotated, and the rectangle is shifted by the same offset, so its
        // width, height and axis-aligned sides stay the same. A center at (10,0) with the pivot at
        // (0,0) and 90 degrees moves to (0,10).
        val centerX = rect.centerX()
        val centerY = rect.centerY()
        val sin = sin(Math.toRadians(degrees.toDouble())).toFloat()
        val cos = cos(Math.toRadians(degrees.toDouble())).toFloat()
        val tempX = centerX - pivotX
        val tempY = centerY - pivotY
        // 计算出原中心点旋转后的位置
        val rotateX = tempX * cos + pivotX - tempY * sin
        val rotateY = tempX * sin + (tempY * cos + pivotY)
        val dX = rotateX - centerX
        val dY = rotateY - centerY
        // 进行偏移处理
        rect.offset(dX, dY)
    }

    /**
     * 缩放矩形，目标点位于某点上，且矩形中心点保持不变
     * @param rect 要缩放的矩形
     * @param scale 缩放比例
     */
    fun scaleRect(rect: RectF, scale: Float) {
        val width = rect.width()
        val height = rect.height()
        // Each side moves by half the size change, so the center stays put: a width of 100 at
        // scale 1.5 gives dW 25 and a new width of 150.
        val dW = (scale * width - width) / 2f
        val dH = (scale * height - height) / 2f
        rect.left -= dW
        rect.top -= dH
        rect.right += dW
        rect.bottom += dH
    }
}
