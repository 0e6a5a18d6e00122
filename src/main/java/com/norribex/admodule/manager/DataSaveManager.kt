/*
 * Wraps an MMKV key-value store, kept in an mmkv folder under the app files directory, behind
 * typed getters and setters. initMMKV must run first: until then mmkv is null, so every setter
 * does nothing and every getter returns its fallback or null. configDebug lets vipDebug override
 * the stored VIP flag.
 */
package com.norribex.admodule.manager

import android.content.Context
import app.billing.DataSaveHolder
import com.tencent.mmkv.MMKV

class DataSaveManager {

    private var mmkv: MMKV? = null

    /**
     * Vip開關Debug 使用
     */
    private var vipDebug = false

    /**
     * 切換是否是Debug模式
     */
    var configDebug = false
        private set

    companion object {
        val TAG: String = DataSaveManager::class.java.simpleName
        val singleInstance: DataSaveManager = DataSaveHolder.instance
    }

    fun setVipDebug(value: Boolean) {
        vipDebug = value
    }

    fun setBuildConfigDebug(value: Boolean) {
        configDebug = value
    }

    fun initMMKV(context: Context) {
        // The null check makes later calls no-ops, so the first context passed fixes the storage
        // location.
        if (mmkv == null) {
            MMKV.initialize(
                context,
                context.filesDir.absolutePath + "/mmkv",
                null
            )
            mmkv = MMKV.defaultMMKV()
        }
    }

    /**
     * Whether the user is VIP; in debug mode the debug value is returned instead of the stored one.
     */
    val isVip: Boolean
        get() {
            // While configDebug is true, setIsVip still writes KEY_IS_VIP but reads ignore it.
            if (configDebug) return vipDebug
            return mmkv?.getBoolean("KEY_IS_VIP", false) ?: false
        }

    fun setIsVip(vip: Boolean) {
        mmkv?.putBoolean("KEY_IS_VIP", vip)
    }

    fun setBoolean(key: String, value: Boolean) {
        mmkv?.putBoolean(key, value)
    }

    fun getBoolean(key: String): Boolean {
        // An absent key reads as true, unlike isVip, which falls back to false.
        return mmkv?.getBoolean(key, true) ?: true
    }

    fun setInt(key: String, value: Int) {
        mmkv?.putInt(key, value)
    }

    fun getInt(key: String): Int? {
        // After init, -1 marks an absent key; null means initMMKV never ran.
        return mmkv?.getInt(key, -1)
    }

    fun setFloat(key: String, value: Float) {
        mmkv?.putFloat(key, value)
    }

    fun getFloat(key: String): Float? {
        return mmkv?.getFloat(key, -1f)
    }

    fun setString(key: String, value: String) {
        mmkv?.putString(key, value)
    }

    fun getString(key: String): String? {
        return mmkv?.getString(key, null)
    }

    val country: String?
        get() = mmkv?.getString("country_code", null)

    fun setCountry(value: String) {
        mmkv?.putString("country_code", value)
    }

    fun setLong(key: String, value: Long) {
        mmkv?.putLong(key, value)
    }

    fun getLong(key: String): Long? {
        return mmkv?.getLong(key, -1)
    }

    /**
     * 清空
     */
    fun clearData() {
        // Also wipes the VIP flag, country code and cache config.
        mmkv?.clearAll()
    }

    val cacheConfig: String?
        get() = mmkv?.getString("CACHE_CONFIG", "")

    fun setCacheConfig(value: String) {
        mmkv?.putString("CACHE_CONFIG", value)
    }
}
