/*
 * Builds a text layer for the given string and color, measures it by wrapping the text into a
 * StaticLayout, and emits it on the owner's text layer flow. The layer is sized to its widest line
 * and total height. It is then placed centered within the given width and height, with its matrix
 * translated to that top-left corner.
 */
package app.editor

import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import app.log.AppLogger
import app.ui.Dimensions
import com.norribex.flipartify.draw.core.entity.PvsTextLayer
import kotlin.math.max

class TextLayerBuilder(
    private val text:String,
    private val width:Int,
    private val height:Int,
    private val owner:EditorViewModel,
    private val color:Int
){

    suspend operator fun invoke(){
        val layer = PvsTextLayer().apply {
            setColor(this@TextLayerBuilder.color)
            this.setText(this@TextLayerBuilder.text)
        }
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = (layer.getColor())
            textSize = (layer.getTextSize())
            textAlign = (layer.align)
            letterSpacing=(0f)
        }
        // The wrap width leaves the padding on both sides, e.g. width 1080 with padding 40 allows
        // lines of at most 1000 px.
        val lineMaxWidth = (width - (Dimensions.textPadding * 2f)).toInt()
        val bounds = Rect()
        paint.getTextBounds("you",0,1,bounds)

        val staticLayout = StaticLayout.Builder.obtain(layer.getText(), 0, layer.getText().length, paint, lineMaxWidth)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(1.2f, 0f)
            .setIncludePad(false)
            .build()

        // The width is that of the longest wrapped line, not the wrap width, so short text yields
        // a narrow box.
        var textWidth = 0
        repeat(staticLayout.lineCount) { i ->
            AppLogger.instance.ensureInitialized()
            AppLogger.log("", 3, "The width of the current line ${i+1}: ${staticLayout.getLineWidth(i)}")
            textWidth = max(textWidth,staticLayout.getLineWidth(i).toInt())
        }
        val textHeight = staticLayout.height

        val rect = RectF()
        // Integer division centers the box, e.g. width 1080 and textWidth 401 give left 339.
        rect.left = ((width - textWidth)/2).toFloat()
        rect.right = rect.left + textWidth
        rect.top = ((height - textHeight)/2).toFloat()
        rect.bottom = rect.top + textHeight

        layer.setOriginWidth(textWidth)
        layer.setOriginHeight(textHeight)
        layer.setLineMaxWidth(textWidth)
        layer.setMaxHeight(textHeight)
        layer.setPos(rect)
        layer.matrix.postTranslate(rect.left,rect.top)
        layer.staticLayout = staticLayout
        owner.textLayer.emit(layer)
    }
}
