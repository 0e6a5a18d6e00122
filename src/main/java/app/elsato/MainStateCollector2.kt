/*
 * FlowCollector shared by several home-screen flows, with the constructor type choosing how each
 * emitted value is applied. Type 0 stores a Boolean as pendingRestore. Type 1 reads that flag to
 * decide how to handle a list of Bundles. Any other type stores a number as currentTab. The type 1
 * result therefore depends on what a type 0 collector last stored.
 */
package app.elsato

import com.norribex.flipartify.ui.fragment.MainFragment
import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import com.norribex.flipartify.databinding.MainFragmentBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.editor.SetEnabledFlagJob

class MainStateCollector2 : FlowCollector<Any?> {

    private val fragment: MainFragment
    private val type: Int

    constructor(fragment2: MainFragment, type: Int) {
        this.fragment = fragment2
        this.type = type
    }

    override suspend fun emit(p: Any?) {
        when (this.type) {
            0 -> {
                // A value that is not a Boolean throws ClassCastException.
                fragment.pendingRestore = p as Boolean
            }
            1 -> {
                val bundles = p as List<*>
                // While a restore is pending, the list is ignored. The pager and bottom navigation
                // return to tab 0, the enabled flag is cleared on IO, and the bundle filter is
                // reset with null.
                if (fragment.pendingRestore) {
                    (fragment.binding!! as MainFragmentBinding).viewPager.setCurrentItem(0, false)
                    (fragment.binding!! as MainFragmentBinding).bottomNavigation.currentItemPosition = 0
                    val sharedViewModel = fragment.sharedViewModel
                    sharedViewModel.viewModelScope.launch(Dispatchers.IO, block = SetEnabledFlagJob(sharedViewModel, false, null) as suspend CoroutineScope.() -> Unit)
                    fragment.sharedViewModel.filterByBundle(null)
                } else {
                    // Bundles without "CURRENT_TAB" are skipped. When several carry the key, the
                    // last one decides the shown tab.
                    for (bundle in bundles) {
                        val bundle2 = bundle as Bundle
                        val binding = fragment.binding!! as MainFragmentBinding
                        if (bundle2.containsKey("CURRENT_TAB")) {
                            binding.viewPager.setCurrentItem(bundle2.getInt("CURRENT_TAB"), false)
                            binding.bottomNavigation.currentItemPosition = bundle2.getInt("CURRENT_TAB", 0)
                            // Tab 0 shows the title image and hides the text title; for example,
                            // CURRENT_TAB 2 hides imgTitle and shows tvTitle.
                            binding.imgTitle.visibility = if (bundle2.getInt("CURRENT_TAB") != 0) View.GONE else View.VISIBLE
                            binding.tvTitle.visibility = if (bundle2.getInt("CURRENT_TAB") != 0) View.VISIBLE else View.GONE
                        }
                    }
                }
            }
            else -> {
                // Any Number is accepted and truncated by toInt, so 2.7 becomes 2.
                fragment.currentTab = (p as Number).toInt()
            }
        }
    }

}
