/*
 * Calls the fragment's showAd on an IO thread and suspends until it returns.
 */
package app.elsato

import com.norribex.flipartify.ui.fragment.ResultFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ResultFragment.loadResultCoroutine() {
    withContext(Dispatchers.IO) {
        showAd()
    }
}
