/*
 * Checks that DataSaveManager ignores setIsVip until initMMKV has opened its store, keeps the flag
 * once the store is open, and that a second instance opened on the same context reads the flag
 * back, so the value lives in the store and not in the instance.
 */
package com.norribex.admodule.manager

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataSaveManagerTest {
    @Test
    fun vipFlagIsStoredOnlyOnceTheStoreIsOpenAndOutlivesTheInstance() {
        val context = RuntimeEnvironment.getApplication()
        val store = DataSaveManager()
        store.setIsVip(true)
        assertFalse(store.isVip)

        store.initMMKV(context)
        assertFalse(store.isVip)
        store.setIsVip(true)
        assertTrue(store.isVip)

        assertTrue(DataSaveManager().apply { initMMKV(context) }.isVip)
    }
}
