package com.norribex.flipartify

import android.app.Application
import android.content.Context
import app.flow.SplashComponentImpl
import com.norribex.admodule.manager.DataSaveManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The application. It owns the app's dependency graph, [SplashComponentImpl], and hands it to Hilt's
 * runtime through [GeneratedComponentManager], as the application Hilt generates would.
 */
class App : Application(), GeneratedComponentManager<Any> {

    val context: Context
        get() = this

    private val component by lazy { SplashComponentImpl(this) }

    override fun generatedComponent(): Any = component

    override fun onCreate() {
        super.onCreate()
        // The premium state and the other stored flags live in MMKV.
        DataSaveManager.singleInstance.initMMKV(this)
    }
}
