// Stand-in for Tencent MMKV (com.tencent.mmkv.MMKV), a native key-value store that cannot load on the JVM: the
// members the app calls, storing for real in a SharedPreferences file ("mmkv_default").
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor(private val prefs: SharedPreferences) {

    /** Loads MMKV's native library; never called here, as there is none to load. */
    interface LibLoader {
        fun loadLibrary(libName: String)
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)
    fun putBoolean(key: String, value: Boolean) { prefs.edit().putBoolean(key, value).apply() }

    fun getInt(key: String, defValue: Int): Int = prefs.getInt(key, defValue)
    fun putInt(key: String, value: Int) { prefs.edit().putInt(key, value).apply() }

    fun getFloat(key: String, defValue: Float): Float = prefs.getFloat(key, defValue)
    fun putFloat(key: String, value: Float) { prefs.edit().putFloat(key, value).apply() }

    fun getLong(key: String, defValue: Long): Long = prefs.getLong(key, defValue)
    fun putLong(key: String, value: Long) { prefs.edit().putLong(key, value).apply() }

    fun getString(key: String, defValue: String?): String? = prefs.getString(key, defValue)
    fun putString(key: String, value: String?) { prefs.edit().putString(key, value).apply() }

    fun clearAll() { prefs.edit().clear().apply() }

    companion object {
        private var appContext: Context? = null

        /** Remembers the context; [rootDir] and [loader] have no use without the native store. Returns [rootDir]. */
        @JvmStatic
        fun initialize(context: Context, rootDir: String, loader: LibLoader?): String {
            // Unlike MMKV, which keeps its files under rootDir and loads its native library
            // through loader, this stub ignores both and keeps only the context.
            appContext = context.applicationContext ?: context
            return rootDir
        }

        /** The default store; like MMKV, it throws IllegalStateException before [initialize]. */
        @JvmStatic
        fun defaultMMKV(): MMKV? {
            val context = appContext ?: throw IllegalStateException("You should Call MMKV.initialize() first.")
            return MMKV(context.getSharedPreferences("mmkv_default", Context.MODE_PRIVATE))
        }
    }
}
