// Stand-in for the analytics event tracker (com.norribex.admodule.analytics.event.TrackingEventImpl, Firebase
// Analytics + AppsFlyer): logs each event with android.util.Log and sends nothing anywhere.
package com.norribex.admodule.analytics.event

import android.content.Context
import android.util.Log

class TrackingEventImpl(val context: Context) {
    private val appFlyer by lazy { AppFlyerTrackingEvent.getInstance(context) }

    fun logEvent(name: String, params: Map<String, Any>?) {
        Log.d(TAG, "logEvent $name $params")
        appFlyer.logEvent(name, params)
    }

    private companion object {
        const val TAG = "Analytics"
    }
}
