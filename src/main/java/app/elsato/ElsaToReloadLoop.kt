/*
 * Reloads the fragment's collapse banner in an endless loop. Between reloads it pauses for the
 * remote time_reload_collapse_draw seconds, or 10 when that value is null.
 */
package app.elsato

import com.norribex.admodule.analytics.config.firebase.FirebaseRemoteManager
import com.norribex.flipartify.ui.fragment.ElsaToFragment
import kotlinx.coroutines.delay

class ElsaToReloadLoop(private val fragment: ElsaToFragment) {
    suspend fun run() {
        // Fails early when appSetting has not been set yet.
        fragment.appSetting
        val intval =
            FirebaseRemoteManager.getInt("time_reload_collapse_draw") ?: 10
        while (true) {
            // For 10 this waits 10000 ms. The loop ends only when its coroutine is cancelled at a
            // delay.
            delay(intval * 1000L)
            fragment.reloadCollapseBanner()
        }
    }
}
