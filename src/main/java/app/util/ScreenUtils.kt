/*
 * Stateless device checks that read fresh values on every call: the internet capability of the
 * active network, and the display width in pixels.
 */
package app.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Device helpers the screens share: the connection check behind the offline dialog and the screen width
 * the canvas is sized from.
 */
object ScreenUtils {

    fun isNetworkConnected(context: Context): Boolean {
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        // With no active network the capabilities are null, which gives false. INTERNET only means
        // the network claims a route; the connection is not tested.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
