/*
 * Click callback for the home screen's settings. The type given to the constructor fixes its role.
 * A nonzero type treats the argument as the clicked View and toggles the settings group, logging
 * the event each time. Type 0 treats the argument as a Setting and compares its name against
 * string resources in turn. The first match launches a view-model coroutine on the IO dispatcher,
 * opens the store page, or starts an email or share intent. A name that matches none of the
 * resources does nothing.
 */
package app.elsato

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.norribex.flipartify.data.model.Setting
import com.norribex.flipartify.ui.fragment.MainFragment
import com.norribex.flipartify.databinding.MainFragmentBinding
import helper.ContextHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.editor.DeleteItemCoroutine
import app.editor.SubmitShapeSpecCoroutine
import app.editor.TopicEventCoroutine

class MainSettingsClickHandler : (Any?) -> Unit {

    private val fragment: MainFragment
    /**
     * 0 selects the Setting branch; every other value selects the View branch.
     */
    private val type: Int

    constructor(fragment2: MainFragment, type: Int) {
        this.fragment = fragment2
        this.type = type
    }

    override fun invoke(p: Any?) {

        if (this.type != 0) {
            val ma = this.fragment
            // The cast throws ClassCastException if this handler is given anything other than a
            // View.
            val viewID = p as View

            (ma.binding!! as MainFragmentBinding).groupSetting.visibility = if ((ma.binding!! as MainFragmentBinding).groupSetting.visibility == View.GONE) View.VISIBLE else View.GONE


            // The event is logged on every click, both when the group opens and when it closes.
            ma.analytics.logEvent("setting_view", null)

            (ma.binding!! as MainFragmentBinding).settingHint.visibility = View.GONE
            (ma.binding!! as MainFragmentBinding).settingHint.isEnabled = false

            // Visibility is read again after the toggle, so this runs only when the click has just
            // opened the group.
            if ((ma.binding!! as MainFragmentBinding).groupSetting.visibility == View.VISIBLE) {
                ma.lifecycleScope.launch { MainFragmentSuspendLambda(ma) }
            }

        } else {

            // A non-Setting argument throws ClassCastException here.
            val s = p as Setting
            val ma = this.fragment


            // Names are compared with localized strings, so matching follows the device's current
            // resource language.
            if (s.name == ma.getString(2132017401)) {
                val viewModel = ma.mainViewModel
                // Launching on viewModelScope ties the work to the view model rather than to the
                // fragment's view, and Dispatchers.IO keeps it off the main thread.
                viewModel.viewModelScope.launch(Dispatchers.IO, block = SubmitShapeSpecCoroutine(viewModel, null) as suspend CoroutineScope.() -> Unit)
            } else {
                if (s.name == ma.getString(2132017593)) {
                    val viewModel = ma.mainViewModel
                    // The setting's own name is passed as the topic.
                    val topic = s.name
                    viewModel.viewModelScope.launch(Dispatchers.IO) { TopicEventCoroutine(viewModel, topic)() }
                } else {
                    if (s.name == ma.getString(2132017640)) {
                        val viewModel = ma.mainViewModel
                        val topic = s.name
                        // Same launch as the previous branch, differing only in the name that
                        // matched.
                        viewModel.viewModelScope.launch(Dispatchers.IO) { TopicEventCoroutine(viewModel, topic)() }
                    } else {
                        if (s.name == ma.getString(2132017599)) {
                            val context = ma.getContext()
                            // The store page opens only while the fragment still has a context.
                            if (context != null) {
                                // Skipped when the fragment is detached and context is null.
                                ContextHelper.openStorePage(context)
                            }
                            val viewModel = ma.mainViewModel
                            val currentTab = ma.currentTab
                            // The launch happens whether or not the store page opened, and it uses
                            // the tab value read at click time.
                            viewModel.viewModelScope.launch(Dispatchers.IO) { DeleteItemCoroutine(viewModel, currentTab)() }
                        } else {
                            if (s.name == ma.getString(2132017354)) {

                                (ma.activity?.let {
                                    try {
                                        // ACTION_SENDTO with mailto data limits the handlers to
                                        // email apps.
                                        val intent = Intent(Intent.ACTION_SENDTO)
                                        intent.setData(Uri.parse("mailto:support@mail.example"))
                                        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
                                        it.startActivity(intent)
                                    } catch (e: ActivityNotFoundException) {
                                        e.printStackTrace()
                                    }
                                })
                            } else {
                                if (s.name == ma.getString(2132017624)) {

                                    (ma.activity?.let {
                                        val text1: String = it.getString(2132017241)
                                        val text2: String = it.getString(2132017240)
                                        // The store link is appended after a newline to the
                                        // localized share text.
                                        val text3: String = text2 + " \n https://play.google.com/store/apps/details?id=com.norribex.flipartify"
                                        val intent = Intent(Intent.ACTION_SEND)
                                        intent.type = "text/plain"
                                        intent.putExtra(Intent.EXTRA_TITLE, text1)
                                        intent.putExtra(Intent.EXTRA_TEXT, text3)
                                        // createChooser with a null title shows the system chooser
                                        // on every share rather than reusing a default app.
                                        it.startActivity(Intent.createChooser(intent, null))
                                    })
                                }
                            }
                        }
                    }
                }
            }

        }
    }

}
