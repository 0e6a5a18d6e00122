/*
 * Runs the home screen and the template and movie pages it hosts, under Robolectric with
 * AssetListingShadow. openMain() builds MainActivity and swaps in the navigation graph with the
 * home screen as its start. Helpers reach MainFragment as the host's primary fragment and find the
 * pages among its child fragments. Tests tap tabs, settings rows, templates and movie menus, then
 * check destinations, arguments, started intents, the settings store and files on disk.
 */
package com.norribex.flipartify.ui.fragment

import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.datastore.preferences.core.edit
import androidx.navigation.NavController
import app.dialog.ConfirmActionFragment
import app.dialog.idle
import app.dialog.TextInputDialog
import app.dialog.TutorialDialog
import app.editor.AssetListingShadow
import app.elsato.MovieDetailFragment
import app.session2.AppSettingsRepository
import app.settings.dataStore
import com.norribex.admodule.manager.DataSaveManager
import com.norribex.flipartify.MainActivity
import com.norribex.flipartify.R
import com.norribex.flipartify.data.model.TemplateFrame
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The home screen, its template gallery and its movie list, as MainActivity's navigation host runs
 * them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AssetListingShadow::class])
class MainScreensTest {

    /**
     * Runs after every test, so a test that turns premium on cannot hide the purchase button in
     * the next one.
     */
    @After
    fun notPremium() {
        // The premium flag lives in a process-wide store.
        DataSaveManager.singleInstance.setIsVip(false)
    }

    @Test
    fun aTabSwitchesPageAndTitleAndIsKeptOnReturn() {
        val (activity, nav) = openMain()
        val binding = main(activity).binding!!

        // The second tab shows the movies page, with the text title in place of the title image.
        tap(binding.bottomNavigation.tabs[1])
        assertEquals(1, binding.viewPager.currentItem)
        assertEquals(View.VISIBLE, binding.tvTitle.visibility)
        assertEquals(View.GONE, binding.imgTitle.visibility)

        // A trip to another screen and back rebuilds the home screen's binding. The new binding
        // must come back on the second tab, with its page and title.
        nav.navigate(R.id.policyFragment, bundleOf("topic" to "x"))
        idle()
        nav.popBackStack()
        waitFor { main(activity).binding?.bottomNavigation?.currentItemPosition == 1 }
        assertEquals(1, main(activity).binding!!.viewPager.currentItem)
        assertEquals(View.VISIBLE, main(activity).binding!!.tvTitle.visibility)
    }

    @Test
    fun createOpensTheProjectScreen() {
        val (activity, nav) = openMain()
        tap(main(activity).binding!!.bottomNavigation.findViewById<View>(R.id.imgCreate)!!)
        waitFor { nav.currentDestination?.id == R.id.projectFragment }
    }

    @Test
    fun theSettingsPanelOpensAndTheOverlayClosesIt() {
        val (activity, _) = openMain()
        val binding = main(activity).binding!!

        // The settings button shows the panel, hides the hint and lists six rows.
        tap(binding.imgSetting)
        assertEquals(View.VISIBLE, binding.groupSetting.visibility)
        assertEquals(View.GONE, binding.settingHint.visibility)
        assertEquals(6, binding.rvSetting.adapter!!.itemCount)

        tap(binding.viewOverlay)
        assertEquals(View.GONE, binding.groupSetting.visibility)
    }

    @Test
    fun settingsItemsOpenLanguageAndPolicy() {
        val (activity, nav) = openMain()
        tap(main(activity).binding!!.imgSetting)
        // Row 2 opens the policy screen, and its topic argument equals the string resource it is
        // compared with.
        tap(settingRow(activity, 2))
        waitFor { nav.currentDestination?.id == R.id.policyFragment }
        assertEquals(activity.getString(2132017640), nav.currentBackStackEntry!!.arguments!!.getString("topic"))

        // After returning, the binding is a new one, so the panel is opened again before row 0 is
        // tapped.
        nav.popBackStack()
        waitFor { main(activity).binding != null }
        tap(main(activity).binding!!.imgSetting)
        tap(settingRow(activity, 0))
        waitFor { nav.currentDestination?.id == R.id.languageFragment }
    }

    @Test
    fun settingsItemsMailShareAndRate() {
        val (activity, _) = openMain()
        tap(main(activity).binding!!.imgSetting)
        val started = shadowOf(activity)

        // Row 4 starts a mailto send intent.
        tap(settingRow(activity, 4))
        val mail = started.nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:support@mail.example", mail.dataString)

        // Row 5 wraps a send intent in a chooser; the shared text begins with a string resource.
        tap(settingRow(activity, 5))
        val chooser = started.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith(activity.getString(2132017240)))

        // Row 3 starts a view intent.
        tap(settingRow(activity, 3))
        assertEquals(Intent.ACTION_VIEW, started.nextStartedActivity.action)
    }

    @Test
    fun purchaseButtonOpensThePremiumScreen() {
        val (activity, nav) = openMain()
        tap(main(activity).binding!!.btnPurchase)
        // The destination is checked right after the tap, without waiting. Both screen-name
        // arguments name the home screen.
        assertEquals(R.id.purchaseSubsFragment, nav.currentDestination?.id)
        val args = nav.currentBackStackEntry!!.arguments!!
        assertEquals("MainFragment", args.getString("fromScreenName"))
        assertEquals("MainFragment", args.getString("desScreenName"))
    }

    @Test
    fun openingSettingsHidesThePurchaseButtonOnlyForAPremiumUser() {
        val (activity, _) = openMain()
        val binding = main(activity).binding!!
        tap(binding.imgSetting)
        assertEquals(View.VISIBLE, binding.btnPurchase.visibility)

        tap(binding.viewOverlay)
        // The flag is read when the panel opens, so it is set between closing and reopening. The
        // button then ends up hidden and disabled.
        DataSaveManager.singleInstance.setIsVip(true)
        tap(binding.imgSetting)
        waitFor { binding.btnPurchase.visibility == View.GONE }
        assertFalse(binding.btnPurchase.isEnabled)
    }

    @Test
    fun theGalleryListsTheCatalogueAndACategoryFiltersIt() {
        val (activity, _) = openMain()
        val page = templates(activity)
        // Six templates and ten category rows come from the asset catalogue.
        waitFor { page.templateAdapter.itemCount == 6 && page.topicAdapter.itemCount == 10 }
        val rows = rows(page.binding!!.rvTopic)

        tap(rows.findViewHolderForAdapterPosition(7)!!.itemView) // Animal
        val shown = page.templateAdapter.items.map { (it as TemplateFrame).name }
        assertEquals(listOf("Cat"), shown)

        // Row 0 brings back all six templates.
        tap(rows.findViewHolderForAdapterPosition(0)!!.itemView) // All
        assertEquals(6, page.templateAdapter.itemCount)
    }

    @Test
    fun tappingATemplateOpensItsFrameScreen() {
        val (activity, nav) = openMain()
        val page = templates(activity)
        waitFor { page.templateAdapter.itemCount == 6 }
        val first = page.templateAdapter.items[0] as TemplateFrame

        tap(rows(page.binding!!.rvTemplate).findViewHolderForAdapterPosition(0)!!.itemView)
        waitFor { nav.currentDestination?.id == R.id.frameFragment }
        val args = nav.currentBackStackEntry!!.arguments!!
        // The frame screen opens with the template's fpsDefault under "frame".
        assertEquals(first.fpsDefault, args.getInt("frame"))
    }

    @Test
    fun theFirstUseTutorialShowsTheGuideAndClearsOnlyItsOwnFlag() {
        val (activity, nav) = openMain()
        val store = activity.applicationContext.dataStore
        // The eraser flag is set beforehand so the test can show that finishing this tutorial
        // clears only IS_SHOW_MAIN_TUTORIAL.
        runBlocking { store.edit { it[AppSettingsRepository.IS_SHOW_ERASER] = true } }
        val page = templates(activity)
        waitFor { page.templateAdapter.itemCount == 6 }
        // The tutorial dialog is shown in the activity's fragment manager once the gallery has
        // loaded.
        waitFor { activity.supportFragmentManager.fragments.any { it is TutorialDialog } }
        val dialog = activity.supportFragmentManager.fragments.first { it is TutorialDialog } as TutorialDialog

        tap(dialog.binding!!.tvReady)
        val guide = page.binding!!
        assertEquals(View.VISIBLE, guide.groupGuide.visibility)
        // The guide labels the first template in the list.
        assertEquals((page.templateItems[0]).name, guide.label.text.toString())
        // The store is written asynchronously, so its value is polled until the flag reads false.
        waitFor { runBlocking { store.data.first()[AppSettingsRepository.IS_SHOW_MAIN_TUTORIAL] } == false }
        assertEquals(true, runBlocking { store.data.first()[AppSettingsRepository.IS_SHOW_ERASER] })

        // Tapping the guide's animation opens the frame screen.
        tap(guide.animationGuide)
        waitFor { nav.currentDestination?.id == R.id.frameFragment }
    }

    @Test
    fun myMoviesShowTheEmptyViewWithoutMovies() {
        val (activity, _) = openMain()
        tap(main(activity).binding!!.bottomNavigation.tabs[1])
        val page = movies(activity)
        // With no movie files present, the empty view shows and the list stays hidden.
        waitFor { page.binding!!.layoutEmpty.visibility == View.VISIBLE }
        assertEquals(View.GONE, page.binding!!.rcvProject.visibility)
    }

    @Test
    fun aMovieMenuPlaysRenamesAndDeletes() {
        // Movies are listed from the app's external Movies directory. The file is written before
        // the activity starts, so the first listing shows it as one row.
        val dir = File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_MOVIES), "")
        dir.mkdirs()
        val film = File(dir, "my_film.gif").apply { writeBytes("GIF89a".toByteArray()) }
        val (activity, nav) = openMain()
        tap(main(activity).binding!!.bottomNavigation.tabs[1])
        val page = movies(activity)
        waitFor { page.adapter.itemCount == 1 }
        assertEquals(View.GONE, page.binding!!.layoutEmpty.visibility)
        val row = rows(page.binding!!.rcvProject).findViewHolderForAdapterPosition(0)!!.itemView
        // The label drops the extension and shows underscores as spaces: my_film.gif reads "my
        // film".
        assertEquals("my film", row.findViewById<TextView>(R.id.label)!!.text.toString())

        // Rename: the text dialog's result renames the file.
        tap(row)
        tap(menu().contentView.findViewById<View>(R.id.tvRename)!!)
        val rename = page.childFragmentManager.findFragmentByTag("InsertTextDialog") as TextInputDialog
        rename.onInsert("holiday")
        // Renaming keeps the extension: "holiday" becomes holiday.gif, and the old file is gone.
        waitFor { File(dir, "holiday.gif").exists() }
        assertFalse(film.exists())
        assertEquals("holiday", page.adapter.movies[0].name)

        // Delete: the confirmation's result deletes the file and shows the empty view.
        tap(row)
        tap(menu().contentView.findViewById<View>(R.id.tvDelete)!!)
        val confirm = activity.supportFragmentManager.fragments.first { it is ConfirmActionFragment } as ConfirmActionFragment
        assertEquals("DELETE_MOVIE", confirm.arguments!!.getString("TYPE"))
        // The confirmation's result callback is invoked directly, with false. The test then
        // expects the file removed and the empty view shown.
        confirm.onResult!!.invoke(false)
        waitFor { !File(dir, "holiday.gif").exists() }
        assertEquals(View.VISIBLE, page.binding!!.layoutEmpty.visibility)

        // Play: the result screen opens on the movie's file.
        val clip = File(dir, "clip.mp4").apply { writeBytes(ByteArray(8)) }
        // The clip is written after the page has listed its files. Leaving the home screen and
        // returning rebuilds the movies page, which lists the directory again.
        nav.navigate(R.id.policyFragment, bundleOf("topic" to "x"))
        idle()
        nav.popBackStack()
        waitFor { main(activity).binding != null }
        tap(main(activity).binding!!.bottomNavigation.tabs[1])
        val again = movies(activity)
        waitFor { again.adapter.itemCount == 1 }
        tap(rows(again.binding!!.rcvProject).findViewHolderForAdapterPosition(0)!!.itemView)
        tap(menu().contentView.findViewById<View>(R.id.tvPlay)!!)
        waitFor { nav.currentDestination?.id == R.id.resultFragment }
        // The result screen receives the movie's absolute path.
        assertEquals(clip.absolutePath, nav.currentBackStackEntry!!.arguments!!.getString("path"))
    }

    /** Starts the app with the home screen as the graph's start (the start-up routing does not run). */
    private fun openMain(): Pair<MainActivity, NavController> {
        // setGraph replaces the graph the host inflated with the same nav_graph resource, its
        // start set to the home screen. The start-up routing therefore never runs, and idle() lets
        // the home screen attach.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = host(activity).navController
        nav.setGraph(nav.navInflater.inflate(R.xml.nav_graph).apply { setStartDestination(R.id.mainFragment) }, null)
        idle()
        return activity to nav
    }

    /**
     * The cast fails unless the home screen is the host's current fragment.
     */
    private fun main(activity: MainActivity) = host(activity).childFragmentManager.primaryNavigationFragment as MainFragment

    private fun templates(activity: MainActivity): TemplateFragment {
        waitFor { main(activity).childFragmentManager.fragments.any { it is TemplateFragment && it.view != null } }
        // More than one instance of the page can sit among the child fragments; the last one that
        // has a view is taken.
        return main(activity).childFragmentManager.fragments.last { it is TemplateFragment && it.view != null } as TemplateFragment
    }

    private fun movies(activity: MainActivity): MovieDetailFragment {
        waitFor { main(activity).childFragmentManager.fragments.any { it is MovieDetailFragment && it.view != null } }
        return main(activity).childFragmentManager.fragments.last { it is MovieDetailFragment && it.view != null } as MovieDetailFragment
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row without a bound view holder, so this
     * works only once the panel's list has been laid out.
     */
    private fun settingRow(activity: MainActivity, position: Int): View =
        rows(main(activity).binding!!.rvSetting).findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * The movie row's menu is taken as the most recent popup window Robolectric recorded.
     */
    private fun menu(): PopupWindow = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
}
