package app.editor

import androidx.datastore.preferences.core.edit
import app.session2.SaveItemIndex
import app.settings.dataStore

class ItemUpdater(
    private val viewModel: DownloadViewModel,
    private val index:Int
){
    /**
     * Writes index into the repository's settings store as the save counter.
     */
    suspend operator fun invoke(){
       viewModel.repository.context.dataStore.edit(
           SaveItemIndex(index)
       )
    }
}
