/*
 * Wraps name and path in an ActionElsaToToResult and hands it to the view model's navigate.
 */
package app.editor

import app.elsato.ActionElsaToToResult

class SaveDocumentTask(private val viewModel: EditorViewModel, private val name: String, private val path: String) {
    
    fun run() {
        val action = ActionElsaToToResult(name, path)
        viewModel.navigate(action)
    }
}
