/*
 * Gives the shadow ConnectivityManager an online network, starts BackgroundImageServer on
 * target/start-backgrounds, launches MainActivity and advances the main looper in 100 ms steps for
 * the chosen number of seconds. It then prints the navigation destination. Only when Runner has
 * switched Robolectric to native graphics does it draw every shown window into one bitmap and save
 * it as PNG. Runner sets the graphics property inside its superclass constructor argument, so the
 * mode is fixed before Robolectric starts.
 */
package com.norribex.flipartify

import java.util.concurrent.TimeUnit
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.Gravity
import android.view.WindowManager
import android.view.WindowManagerGlobal
import com.norribex.flipartify.ui.fragment.host
import app.editor.AssetListingShadow
import example.media.BackgroundImageServer
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The start (README): launches MainActivity under Robolectric as on a phone that is online, with the template
 * catalogue listed as Android lists assets and the background image stand-in serving its packs, lets it run for a
 * while, prints the screen it reached and writes a picture of the screen (the activity and the dialogs over it) to
 * target/start.png. Not one of the tests (surefire leaves it out); run with -Dtest=StartApp. -Dstart.seconds=N sets
 * how long the app runs (default 5).
 */
@RunWith(StartApp.Runner::class)
@Config(shadows = [AssetListingShadow::class])
class StartApp {
    @Test
    fun start() {
        val context: Context = RuntimeEnvironment.getApplication()
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Giving the active network a capability set that includes NET_CAPABILITY_INTERNET makes
        // the app see the device as online.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)

        // use closes the server when the block ends, including on the early return when no picture
        // can be drawn.
        BackgroundImageServer(File("target/start-backgrounds")).start().use {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val seconds = System.getProperty("start.seconds", "5").toLong()
            // Each round advances looper time by 100 ms and sleeps 10 ms of real time, so the
            // default of 5 seconds is 50 rounds; the sleeps give work on other threads time to
            // post back.
            repeat(seconds.toInt() * 10) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
                Thread.sleep(10)
            }
            val navHost = host(activity)
            val destination = navHost.navController.currentDestination
            println("Reached: ${destination?.label} (${navHost.childFragmentManager.primaryNavigationFragment?.javaClass?.name})")
            // Only Runner sets this property, so a machine without a native library stops here,
            // after printing the destination.
            if (System.getProperty(GRAPHICS_MODE) != "NATIVE") {
                println("No picture: Robolectric's native graphics has no library for this machine")
                return
            }
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // Every window that shows, by its layer (the activity's, then dialogs, then pop-ups), at its gravity's place.
            val windows = WindowManagerGlobal.getInstance()
            val screen = Rect(0, 0, root.width, root.height)
            // Sorting by the LayoutParams type draws lower types first, so a window with a higher
            // type ends up on top.
            for (view in windows.viewRootNames.map { windows.getRootView(it) }.filter { it.isShown }
                .sortedBy { (it.layoutParams as WindowManager.LayoutParams).type }) {
                val params = view.layoutParams as WindowManager.LayoutParams
                // A window that dims behind it darkens everything drawn so far: a dimAmount of 0.6
                // gives an alpha of 153 over black.
                if (params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                    canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
                }
                val place = Rect()
                // Places the window's size inside the full screen rectangle, offset by params.x
                // and params.y; for example, a centred 200 by 100 dialog on a 1080 by 1920 screen
                // lands at left 440, top 910.
                Gravity.apply(params.gravity, view.width, view.height, screen, params.x, params.y, place)
                // save and restore undo the translation, so every window is placed from the screen
                // origin.
                canvas.save()
                canvas.translate(place.left.toFloat(), place.top.toFloat())
                view.draw(canvas)
                canvas.restore()
            }
            val file = File("target/start.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screen picture: ${file.absolutePath}")
        }
    }

    /**
     * Robolectric with its native graphics where its native runtime (native/<system>/<processor>/ in android-all or
     * nativeruntime) has a library for this machine; elsewhere the default graphics mode, which draws no pixels.
     */
    class Runner(testClass: Class<*>) : RobolectricTestRunner(testClass.also {
        /**
         * Maps os.name to the folder names linux, mac or windows, and any other system counts as
         * windows.
         */
        val os = System.getProperty("os.name").lowercase().let {
            when {
                it.startsWith("linux") -> "linux"
                it.startsWith("mac") -> "mac"
                else -> "windows"
            }
        }
        /**
         * The JVM reports 64-bit x86 as amd64, so that name is changed to the x86_64 folder name;
         * other architectures are used as reported.
         */
        val arch = System.getProperty("os.arch").let { if (it == "amd64") "x86_64" else it }
        if (Runner::class.java.classLoader.getResource("native/$os/$arch/") != null) {
            System.setProperty(GRAPHICS_MODE, "NATIVE")
        }
    })

    private companion object {
        // The Robolectric system property that Runner sets and start reads back.
        const val GRAPHICS_MODE = "robolectric.graphicsMode"
    }
}
