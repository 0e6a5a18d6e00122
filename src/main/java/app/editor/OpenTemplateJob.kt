/*
 * Builds a blank canvas description from the display size. It then sends the template's frame
 * paths, name and delay to the drawing destination.
 */
package app.editor

import app.elsato.ActionFrameToElsaTo
import com.norribex.flipartify.data.model.TemplateFrame
import com.norribex.flipartify.draw.bean.CanvasBean

/**
 * The delay goes into the navigation arguments unchanged.
 */
class OpenTemplateJob(
    private val viewModel: PreviewViewModel,
    private val frame: TemplateFrame,
    private val delay: Int
) {
    /**
     * Needs a usable viewModel.context, because the canvas size is read from its resources.
     */
    fun run() {
        // The canvas allows at most 30 layers.
        val canvasBean = CanvasBean().apply { maxLayerCount = 30 }
        // Screen size as [width, height]
        val destArray = Array<Int>(2) { 0 }
        // Width is the display width in pixels.
        canvasBean.width = destArray.apply {
            this[0] = viewModel.context.resources.displayMetrics.widthPixels
            this[1] = viewModel.context.resources.displayMetrics.heightPixels
        }[0]
        canvasBean.height = destArray.apply {
            this[0] = viewModel.context.resources.displayMetrics.widthPixels
            this[1] = viewModel.context.resources.displayMetrics.heightPixels
        }[0]
        // The template must have a name, or !! throws NullPointerException.
        val projectName = frame.name!!
        // The template's own list is passed along; no copy is made here.
        val pathList = frame.pathFramesList
        // Hands the canvas, frame paths, name and delay to the art space destination.
        viewModel.navigate(ActionFrameToElsaTo(canvasBean, pathList, projectName, delay))
    }

}
