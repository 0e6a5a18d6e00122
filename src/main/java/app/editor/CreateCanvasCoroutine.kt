/*
 * Builds a canvas description sized from the display and navigates the canvas view model with
 * ActionProjectToElsaTo, carrying that description with the picture's name, extension and type.
 */
package app.editor

import app.elsato.ActionProjectToElsaTo
import com.norribex.flipartify.draw.bean.CanvasBean

internal class CreateCanvasCoroutine(
    private val owner: CanvasViewModel,
    private val pictureName: String,
    private val extension: String,
    private val canvasType: Int
) {
    suspend operator fun invoke() {
        // Both sides of the canvas take the screen width
        val canvasInfo = CanvasBean().apply {
            maxLayerCount = 30
            width = owner.appContext.resources.displayMetrics.widthPixels
            // Height also reads widthPixels, so a 1080-pixel-wide screen gives a 1080 x 1080
            // canvas whatever the screen's height.
            height = owner.appContext.resources.displayMetrics.widthPixels
        }
        owner.navigate(
            ActionProjectToElsaTo(
                canvasInfo,
                pictureName,
                extension,
                canvasType
            )
        )
    }
}
