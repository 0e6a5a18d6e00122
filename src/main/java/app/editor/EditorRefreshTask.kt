/*
 * Marks the editor refreshed through the view model's repository; it must be called from a
 * coroutine.
 */
package app.editor

class EditorRefreshTask(private val viewModel: EditorViewModel) {
    suspend fun run() {
        viewModel.repository.markEditorRefreshed()
    }
}
