package app.editor

import app.session2.SaveItemIndex
import app.settings.SettingsStores
import app.store.StoreEditor

class ItemUpdater(
    private val viewModel: DownloadViewModel,
    private val index:Int
){
    /**
     * Writes index into the repository's settings store, with null as the second SaveItemIndex
     * value.
     */
    suspend operator fun invoke(){
       StoreEditor.edit(
           SettingsStores.of(viewModel.repository.dataSource),
           SaveItemIndex(index, null)
       )
    }
}
