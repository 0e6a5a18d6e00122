package app.editor

import com.norribex.admodule.analytics.config.firebase.FirebaseRemoteManager

/** The splash's remote resources: the remote config the next-screen choice reads, then [load]'s callback. */
object RemoteResourceLoader {
    suspend fun load(onLoaded: suspend () -> Unit) {
        FirebaseRemoteManager.fetchConfig()
        onLoaded()
    }
}
