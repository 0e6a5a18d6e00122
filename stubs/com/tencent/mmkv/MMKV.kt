// Stand-in for Tencent MMKV (a native key-value store that does not load on the JVM): only the members
// the app calls, storing for real in a SharedPreferences file. Not the MMKV library.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor(private val prefs: SharedPreferences) {

    companion object {
        private var context: Context? = null
        private var rootDir: String? = null

        /** Remembers the app context; [rootDir] is kept as the store's name. Returns the root dir. */
        @JvmStatic
        fun initialize(context: Context, rootDir: String = context.filesDir.absolutePath + "/mmkv"): String {
            this.context = context.applicationContext
            this.rootDir = rootDir
            return rootDir
        }

        /** The default store, or null before [initialize]. */
        @JvmStatic
        fun defaultMMKV(): MMKV? =
            context?.let { MMKV(it.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE)) }
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)
    fun putBoolean(key: String, value: Boolean): MMKV = apply { prefs.edit().putBoolean(key, value).apply() }
    fun getInt(key: String, defValue: Int): Int = prefs.getInt(key, defValue)
    fun putInt(key: String, value: Int): MMKV = apply { prefs.edit().putInt(key, value).apply() }
    fun getLong(key: String, defValue: Long): Long = prefs.getLong(key, defValue)
    fun putLong(key: String, value: Long): MMKV = apply { prefs.edit().putLong(key, value).apply() }
    fun getFloat(key: String, defValue: Float): Float = prefs.getFloat(key, defValue)
    fun putFloat(key: String, value: Float): MMKV = apply { prefs.edit().putFloat(key, value).apply() }
    fun getString(key: String, defValue: String?): String? = prefs.getString(key, defValue)
    fun putString(key: String, value: String?): MMKV = apply { prefs.edit().putString(key, value).apply() }
    fun clearAll() { prefs.edit().clear().apply() }
}
