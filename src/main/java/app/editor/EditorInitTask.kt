/*
 * Marks the editor initialized through the view model's repository; it must be called from a
 * coroutine.
 */
package app.editor

class EditorInitTask(private val viewModel: EditorViewModel) {
    suspend fun run(){
        viewModel.repository.markEditorInitialized()
    }
}
