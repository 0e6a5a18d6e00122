/*
 * Deletes one ColorPicker row through the color picker DAO of the canvas view model's repository
 * database.
 */
package app.editor

import com.norribex.flipartify.data.model.ColorPicker

internal class DeleteColorPickerCoroutine(
    private val owner: CanvasViewModel,
    private val colorPicker: ColorPicker
) {
    suspend operator fun invoke() {
        owner.repository.database.colorPickerDao().delete(colorPicker)
    }
}
