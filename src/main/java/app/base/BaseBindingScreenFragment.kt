/*
 * Base for navigation-graph screens built on a view binding. onViewCreated captures the
 * NavController and then calls setupObservers, setupViews and setupListeners in that order. The
 * default observer forwards each non-null NavigationEvent from the view model to the
 * NavController. onDestroyView releases the controller and the binding and resets the pending
 * event. On resume, a lost network connection brings up a single TurnOnDialogFragment.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import app.dialog.TurnOnDialogFragment
import app.util.ScreenUtils
import com.norribex.admodule.analytics.event.TrackingEventImpl
import kotlinx.coroutines.launch

abstract class BaseBindingScreenFragment<VB : ViewBinding> : Fragment() {

    // Nav
    var navController: NavController? = null

    /**
     * Supplies navigationEvents and clearNavigation. Each subclass chooses which BaseViewModel
     * backs its screen.
     */
    abstract val viewModel: BaseViewModel

    // Binding
    var binding: VB? = null

    // Screen events go to analytics (TrackingEventImpl).
    val analytics by lazy { TrackingEventImpl(requireContext()) }

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    fun navigateBack() {
        navController?.navigateUp()
    }

    open fun setupViews() {}
    open fun setupListeners() {}
    /**
     * Overrides must call super, or navigation stops working. A StateFlow replays its latest value
     * to each new collector, so clearing it in onDestroyView keeps a recreated view from
     * navigating again.
     */
    open fun setupObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    viewModel.navigationEvents.collect { navigationEvent ->
                        navigationEvent?.let { navController?.navigate(it.navDirections) }
                    }
                }
            }
        }
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = createBinding(inflater, container)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        navController = null
        viewModel.clearNavigation()
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // The dialog is shown only when the fragment manager can still commit. It is skipped if
        // the static flag or a fragment tagged INTERNET_DIALOG shows a dialog is already up.
        context?.takeIf { !ScreenUtils.isNetworkConnected(it) }?.let {
            activity?.takeIf { activity ->
                !activity.supportFragmentManager.isDestroyed &&
                        !activity.supportFragmentManager.isStateSaved
                        && !TurnOnDialogFragment.isShowing
                        && activity.supportFragmentManager.findFragmentByTag("INTERNET_DIALOG") == null
            }?.let {
                // The flag is set before show so that another screen resuming right away does not
                // add a second dialog.
                TurnOnDialogFragment.isShowing = true
                TurnOnDialogFragment().show(it.supportFragmentManager, "INTERNET_DIALOG")
            }
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = findNavController()
        setupObservers()
        setupViews()
        setupListeners()
    }
}
