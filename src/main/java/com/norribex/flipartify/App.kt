package com.norribex.flipartify

import android.app.Application
import android.content.Context
import app.flow.SplashComponentImpl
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
}
