/*
 * Turns connectivity callbacks into a Boolean flow. Each collector gets its own flow with its own
 * registered callback.
 */
package app.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The device's default network as a flow: true when one becomes available, false when it is lost.
 * The callback is registered while the flow is collected and removed when collection stops.
 */
fun Context.stateChanges(): Flow<Boolean> = callbackFlow {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // trySend does not suspend, which a callback cannot do. A value is dropped only if the
            // flow's buffer is full.
            trySend(true)
        }

        override fun onLost(network: Network) {
            trySend(false)
        }
    }
    // On registration the system reports the current default network through onAvailable, so a
    // connected device emits true first. When offline, nothing is emitted until a change.
    manager.registerDefaultNetworkCallback(callback)
    awaitClose { manager.unregisterNetworkCallback(callback) }
}
