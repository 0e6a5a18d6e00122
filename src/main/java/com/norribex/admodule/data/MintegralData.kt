/*
 * Carries an optional app id and app key, plus an enable flag that defaults to false.
 */
package com.norribex.admodule.data

data class MintegralData(
    val appId: String? = null,
    val appKey: String? = null,
    val isEnable: Boolean = false
) {
    override fun toString(): String {
        return "MintegralData(appId=$appId, appKey=$appKey, isEnable=$isEnable)"
    }
}
