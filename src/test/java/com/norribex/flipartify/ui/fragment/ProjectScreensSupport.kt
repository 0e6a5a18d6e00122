/*
 * Helpers shared by the fragment tests: ProjectScreensSupport starts MainActivity under
 * Robolectric and moves its NavController straight to a screen, while top-level functions wait for
 * conditions, lay lists out and click past a debounce. waitFor advances the paused main looper by
 * 20 ms between checks; waitInBackground only sleeps, so only other threads make progress; both
 * give up after 500 rounds by failing the test. currentFragment is read from the nav host on each
 * access, so after any navigation it already names the new screen.
 */
package com.norribex.flipartify.ui.fragment

import java.util.concurrent.TimeUnit
import android.os.Bundle
import android.view.View
import app.dialog.idle
import app.dialog.idleFor
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import androidx.recyclerview.widget.RecyclerView
import com.norribex.flipartify.MainActivity
import com.norribex.flipartify.R
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/** Runs the app's activity and opens the project screens on its own navigation graph. */
internal class ProjectScreensSupport {
    /**
     * setup() takes the activity through create, start and resume and makes it visible, so the nav
     * host exists before any test navigates.
     */
    val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    val navController: NavController
        get() = host(activity).navController

    /**
     * The primary navigation fragment of the NavHostFragment's child manager is the destination
     * currently on top.
     */
    val currentFragment: Fragment?
        get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            ?.childFragmentManager?.primaryNavigationFragment

    /** Opens [destination] in place of the splash screen, so the start-up routing does not run. */
    fun <F : Fragment> open(destination: Int, args: Bundle? = null): F {
        // Popping up to and including the splash screen removes it from the back stack, so neither
        // this navigation nor a later pop returns to it.
        navController.navigate(destination, args, navOptions { popUpTo(R.id.splashFragment) { inclusive = true } })
        // Waiting for the view means the returned screen has built its views, so tests can read
        // them at once.
        waitFor { currentFragment?.view != null }
        @Suppress("UNCHECKED_CAST")
        return currentFragment as F
    }

    /**
     * Fully qualified because an unqualified call would resolve to this member and call itself
     * forever.
     */
    fun waitFor(condition: () -> Boolean) = com.norribex.flipartify.ui.fragment.waitFor(condition)

    /** Waits for [condition] with the main looper paused, so a screen does not act on what it sees yet. */
    fun waitInBackground(condition: () -> Boolean) {
        // 500 rounds of 20 ms give about 10 s; the main looper is never idled here, so its queued
        // tasks stay pending the whole time.
        repeat(500) {
            if (condition()) return
            Thread.sleep(20)
        }
        fail("condition not met in time")
    }
}

/** Lets the main looper and the background dispatchers run until [condition] holds (10 s at most). */
fun waitFor(condition: () -> Boolean) {
    repeat(500) {
        // Each round runs the main looper's tasks that fall due within 20 ms of its clock, then
        // sleeps 20 ms of real time so background dispatchers can finish their work.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        if (condition()) return
        Thread.sleep(20)
    }
    fail("condition not met in time")
}

/** The app's navigation host in [activity]. */
fun host(activity: MainActivity) =
    activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

/** Lays a list out at a phone's size, so its rows exist. */
fun rows(list: RecyclerView): RecyclerView {
    // Measured at exactly 1080 by 1920 and then laid out, so the layout manager has room and
    // creates the rows that fit; a list that has never been laid out has no child views.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 1920)
    return list
}

/** Lets time pass (so a debounced click counts), clicks, and runs what the click posted. */
fun tap(view: View) {
    idleFor(2000)
    // performClick returns true only when a click listener is set, so tapping a view without one
    // fails the test.
    assertTrue(view.performClick())
    idle()
}
