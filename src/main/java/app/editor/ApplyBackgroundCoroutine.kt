/*
 * Navigates the owning CanvasViewModel with ActionProjectToBackground, passing the nullable
 * background and the path through unchanged.
 */
package app.editor

import app.elsato.ActionProjectToBackground
import com.norribex.flipartify.data.model.Background

internal class ApplyBackgroundCoroutine(
    private val owner: CanvasViewModel,
    private val background: Background?,
    private val path: String
) {
    suspend operator fun invoke() {
        owner.navigate(ActionProjectToBackground(background, path))
    }
}
