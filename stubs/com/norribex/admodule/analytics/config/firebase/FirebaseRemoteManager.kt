// Stand-in for Firebase Remote Config (com.norribex.admodule.analytics.config.firebase.FirebaseRemoteManager):
// fetches nothing and answers the defaults the app's code implies for every key it reads.
package com.norribex.admodule.analytics.config.firebase

import android.util.Log

object FirebaseRemoteManager {
    private const val TAG = "FirebaseRemoteManager"

    /**
     * Keys the app reads and their values here:
     * - enable_language: the first start shows the language screen (SplashLoadCoroutine, CheckLanguageJob).
     * - UI_christmas_on_off, UI_draw_on_off: the seasonal look and the draw-screen timer stay off.
     * - time_ad_break, time_reload_collapse_draw: the callers' own fallbacks (`?: 0`, `?: 10` seconds); read only by
     *   ElsaToAdBreak and ElsaToReloadLoop, which are kept out of the build.
     * - monet: no ad configuration; read only by ConfigManager, kept out of the build.
     */
    private val defaults: Map<String, Any> = mapOf(
        "enable_language" to true,
        "UI_christmas_on_off" to false,
        "UI_draw_on_off" to false,
        "time_ad_break" to 0,
        "time_reload_collapse_draw" to 10,
        "monet" to ""
    )

    /** Nothing to fetch: the values are the defaults above. */
    suspend fun fetchConfig() {
        Log.d(TAG, "fetchConfig: using defaults")
    }

    /** An unknown key reads false, as Remote Config answers for a key it does not have. */
    fun getBoolean(key: String): Boolean = defaults[key] as? Boolean ?: false

    /** An unknown key reads null, so the caller's own fallback applies. */
    fun getInt(key: String): Int? = defaults[key] as? Int

    /** An unknown key reads "", as Remote Config answers for a key it does not have. */
    fun getString(key: String): String = defaults[key] as? String ?: ""
}
