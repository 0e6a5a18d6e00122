/*
 * Launches MainActivity under Robolectric, then either replaces the navigation graph so it starts
 * on the screen under test (open) or lets the app run from its splash until a screen shows (start
 * and reach). Screens are found through the navigation host's primary fragment and checked through
 * their view bindings. Taps go through tap, which lets time pass before the click and drains the
 * main looper after it. Settings are read from the AppSetting held by the application's generated
 * component, and the default locale is restored after each test because choosing a language
 * changes it for the whole process.
 */
package com.norribex.flipartify

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import app.dialog.idle
import app.dialog.idleFor
import app.flow.PurchaseViewModel
import app.flow.SplashComponentImpl
import app.settings.AppSetting
import com.norribex.flipartify.ui.fragment.LanguageFragment
import com.norribex.flipartify.ui.fragment.MainFragment
import com.norribex.flipartify.ui.fragment.PolicyFragment
import com.norribex.flipartify.ui.fragment.PreviewFragment
import com.norribex.flipartify.ui.fragment.PurchaseFragment
import com.norribex.flipartify.ui.fragment.host
import com.norribex.flipartify.ui.fragment.rows
import com.norribex.flipartify.ui.fragment.waitFor
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/**
 * The start screens as the app runs them: MainActivity's navigation host, started on the screen under test.
 */
@RunWith(RobolectricTestRunner::class)
class StartScreensTest {
    /**
     * Captured when the test instance is created, before any language is applied.
     */
    private val locale = Locale.getDefault()

    @After
    fun restoreLocale() {
        // Applying a language sets the process-wide default locale.
        Locale.setDefault(locale)
    }

    @Test
    fun languageApplyStoresTheChoiceAndMovesOnToOnboarding() {
        val (activity, nav) = open(R.id.languageFragment, bundleOf("fromSplash" to true))
        val screen = screen<LanguageFragment>(activity)
        val list = rows(screen.binding!!.list)

        tap(list.findViewHolderForAdapterPosition(2)!!.itemView) // Español
        tap(screen.binding!!.llApply)

        assertEquals(2, appSetting().preferences.getInt("KEY_LANGUAGE_INDEX", -1))
        assertEquals("es", activity.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).getString("lang_pref", null))
        assertEquals(R.id.previewFragment, nav.currentDestination?.id)
    }

    @Test
    fun frenchChosenOnTheFirstStartStaysOnTheNextStartUntilEnglishIsChosen() {
        // On a first start no language index is stored, so the splash hands over to the language
        // screen.
        val first = start(R.id.languageFragment)
        val language = screen<LanguageFragment>(first).binding!!
        tap(rows(language.list).findViewHolderForAdapterPosition(1)!!.itemView) // Français
        tap(language.llApply)
        reach(first, R.id.previewFragment)
        assertEquals("Suivant", screen<PreviewFragment>(first).binding!!.btnContinue.text.toString())
        // The screen is looked up again before each tap; three taps take the onboarding to its end
        // and on to the main screen.
        repeat(3) { tap(screen<PreviewFragment>(first).binding!!.btnContinue) }
        reach(first, R.id.mainFragment)
        assertEquals("Mes films", screen<MainFragment>(first).binding!!.tvTitle.text.toString())

        // A second activity started from the splash finds the stored choice, so it goes straight
        // to the main screen, already showing French text.
        val second = start(R.id.mainFragment)
        val main = screen<MainFragment>(second).binding!!
        assertEquals("Mes films", main.tvTitle.text.toString())
        assertEquals("Modèles", main.imgTitle.contentDescription)

        // Opening the settings list and tapping its first row leads back to the language screen.
        tap(main.imgSetting)
        tap(rows(main.rvSetting).findViewHolderForAdapterPosition(0)!!.itemView)
        reach(second, R.id.languageFragment)
        val again = screen<LanguageFragment>(second).binding!!
        tap(rows(again.list).findViewHolderForAdapterPosition(0)!!.itemView) // English
        tap(again.llApply)
        reach(second, R.id.mainFragment)
        assertEquals("My movies", screen<MainFragment>(second).binding!!.tvTitle.text.toString())
    }

    @Test
    fun onboardingNextWalksThePagesThenOpensMain() {
        val (activity, nav) = open(R.id.previewFragment, Bundle())
        val binding = screen<PreviewFragment>(activity).binding!!

        tap(binding.btnContinue)
        tap(binding.btnContinue)
        // Two taps move the pager from page 0 to page 2, where the button text becomes
        // onboarding_start; the third tap then leaves for the main screen.
        assertEquals(2, binding.viewPager.currentItem)
        assertEquals(activity.getString(R.string.onboarding_start), binding.btnContinue.text.toString())

        tap(binding.btnContinue)
        assertEquals(R.id.mainFragment, nav.currentDestination?.id)
    }

    @Test
    fun policyShowsTheTopicAndItsText() {
        val topic = RuntimeEnvironment.getApplication().getString(R.string.setting_privacy_policy)
        val (activity, _) = open(R.id.policyFragment, bundleOf("topic" to topic))
        val binding = screen<PolicyFragment>(activity).binding!!

        assertEquals(topic, binding.tvTitle.text.toString())
        // The expected text is built the same way, with FROM_HTML_MODE_LEGACY, and both sides are
        // compared as plain strings, so spans play no part.
        val text = Html.fromHtml(activity.getString(R.string.policy_content), Html.FROM_HTML_MODE_LEGACY)
        assertEquals(text.toString(), binding.tvContent.text.toString())
    }

    @Test
    fun purchaseTrialSwitchPicksThePlanAndContinueFailsUnpaid() {
        val (activity, _) = open(R.id.purchaseSubsFragment, purchaseArgs())
        val screen = screen<PurchaseFragment>(activity)
        val binding = screen.binding
        // purchase_case is unset (0): the trial layout, trial on.
        assertEquals(View.VISIBLE, binding.trialLayout.root.visibility)
        assertEquals(View.GONE, binding.planLayout.root.visibility)
        // selectedProductId is read from the fragment, so the plan choice is checked without
        // starting a purchase.
        assertEquals("com.norribex.flipartify.trial", screen.selectedProductId)

        tap(binding.trialLayout.switchTrial)
        assertEquals(View.VISIBLE, binding.trialLayout.tvTrialYearPrice.visibility)
        assertEquals("com.norribex.flipartify.yearly", screen.selectedProductId)

        // With no purchase made, continue ends in a toast instead of a change of screen, and the
        // VIP flag stays false.
        tap(binding.btnContinue)
        assertEquals(activity.getString(R.string.text_113), ShadowToast.getTextOfLatestToast())
        assertTrue(binding.btnContinue.isEnabled)
        assertFalse(PurchaseViewModel.isVip)
    }

    @Test
    fun purchasePlanCardsAndRestoreFindNothingButLeaveTheButtonsUsable() {
        // Written before the activity starts, so the purchase fragment already sees purchase_case
        // 2 when it builds its layout.
        appSetting().preferences.edit().putInt("purchase_case", 2).commit()
        val (activity, _) = open(R.id.purchaseSubsFragment, purchaseArgs())
        val screen = screen<PurchaseFragment>(activity)
        val binding = screen.binding
        assertEquals(View.VISIBLE, binding.planLayout.root.visibility)
        assertEquals(View.GONE, binding.trialLayout.root.visibility)

        tap(binding.planLayout.trialCard)
        assertEquals("com.norribex.flipartify.trial", screen.selectedProductId)

        // After the restore attempt both restore and continue must be enabled again.
        tap(binding.tvRestore)
        assertTrue(binding.tvRestore.isEnabled)
        assertTrue(binding.btnContinue.isEnabled)
        assertFalse(PurchaseViewModel.isVip)
    }

    @Test
    fun purchaseTermsOpenThePolicyPageAndCloseGoesToMain() {
        val (activity, nav) = open(R.id.purchaseSubsFragment, purchaseArgs())

        tap(screen<PurchaseFragment>(activity).binding.tvTermsOfUse)
        assertEquals(R.id.policyFragment, nav.currentDestination?.id)
        assertEquals(activity.getString(R.string.setting_terms_of_use), screen<PolicyFragment>(activity).binding!!.tvTitle.text.toString())

        // popBackStack only queues the change; idle lets it finish before the purchase screen is
        // looked up again.
        nav.popBackStack()
        idle()
        tap(screen<PurchaseFragment>(activity).binding.btnClose)
        assertEquals(R.id.mainFragment, nav.currentDestination?.id)
    }

    /**
     * Both screen names are MainFragment, which is where closing the purchase screen ends up in
     * the last test.
     */
    private fun purchaseArgs() = bundleOf("fromScreenName" to "MainFragment", "desScreenName" to "MainFragment")

    /** Starts the app and makes [destination] (with [args]) the navigation graph's start. */
    private fun open(destination: Int, args: Bundle): Pair<MainActivity, NavController> {
        // setup takes the activity through create, start and resume, so the navigation host exists
        // before its graph is replaced.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = host(activity).navController
        // Inflating nav_graph again with a different start destination lets a test begin on any
        // screen without going through the splash, and args become that start destination's
        // arguments.
        nav.setGraph(nav.navInflater.inflate(R.xml.nav_graph).apply { setStartDestination(destination) }, args)
        idle()
        return activity to nav
    }

    /** Starts the app from its splash and lets it run until it shows [destination]. */
    private fun start(destination: Int) =
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also { reach(it, destination) }

    /** Lets the app run until it shows [destination]. */
    private fun reach(activity: MainActivity, destination: Int) = waitFor {
        // Both checks are needed: the destination id changes before the new fragment has created
        // its view, and callers use the binding right after.
        host(activity).navController.currentDestination?.id == destination && screen<Fragment?>(activity)?.view != null
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> screen(activity: MainActivity): T = host(activity).childFragmentManager.primaryNavigationFragment as T

    private fun appSetting(): AppSetting =
        ((RuntimeEnvironment.getApplication() as App).generatedComponent() as SplashComponentImpl).appSetting.get() as AppSetting

    /** Lets time pass (so a debounced click counts), clicks (a switch has no click listener), and runs what the click posted. */
    private fun tap(view: View) {
        idleFor(2000)
        view.performClick()
        idle()
    }
}
