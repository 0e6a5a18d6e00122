/*
 * Calls fetchConfig and then onLoaded, in that order. If the fetch throws, the callback is
 * skipped.
 */
package app.editor

import com.norribex.admodule.analytics.config.firebase.FirebaseRemoteManager

/**
 * The splash's remote load: fetches the remote config the app reads, then runs [load]'s callback.
 */
class RemoteResourceLoader {
    suspend fun load(onLoaded: suspend () -> Unit) {
        FirebaseRemoteManager.fetchConfig()
        onLoaded()
    }
}
