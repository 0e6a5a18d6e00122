// Stand-in for the ad module's logger (com.norribex.admodule.analytics.AppLogger): writes to android.util.Log
// under "<baseTag>_<owner class>" and does nothing else.
package com.norribex.admodule.analytics

import android.util.Log

object AppLogger {
    private var tagBase = "ADS"

    val baseTag: String
        get() = tagBase

    fun setBaseTag(tag: String) {
        tagBase = tag
    }

    fun scoped(owner: Any): Scoped = Scoped(owner.javaClass.simpleName.ifEmpty { "Ads" })

    class Scoped(private val name: String) {
        private val tag get() = "${baseTag}_$name"

        fun d(msg: () -> Any?) { Log.d(tag, msg().toString()) }
        fun i(msg: () -> Any?) { Log.i(tag, msg().toString()) }
        fun w(msg: () -> Any?) { Log.w(tag, msg().toString()) }
        fun e(msg: () -> Any?) { Log.e(tag, msg().toString()) }
    }
}
