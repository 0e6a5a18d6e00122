// Stand-in for the AppsFlyer attribution tracker (com.norribex.admodule.analytics.event.AppFlyerTrackingEvent):
// logs each event with android.util.Log and sends nothing anywhere.
package com.norribex.admodule.analytics.event

import android.content.Context
import android.util.Log

class AppFlyerTrackingEvent private constructor() {

    fun logEvent(name: String, params: Map<String, Any>?) {
        Log.d(TAG, "logEvent $name $params")
    }

    companion object {
        private const val TAG = "AppsFlyer"
        private val instance = AppFlyerTrackingEvent()

        @JvmStatic
        fun getInstance(context: Context): AppFlyerTrackingEvent = instance
    }
}
