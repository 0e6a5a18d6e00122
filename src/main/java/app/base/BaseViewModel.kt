/*
 * Keeps one pending navigation request per view model in a StateFlow. navigate stores a
 * NavigationEvent, screens collect navigationEvents and act on it, and clearNavigation resets the
 * value to null.
 */
package app.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import app.navigation.NavigationEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

abstract class BaseViewModel : ViewModel() {
    val navigationRequests = MutableStateFlow<NavigationEvent?>(null)
    val navigationEvents: StateFlow<NavigationEvent?> = navigationRequests

    open fun clearNavigation() {
        navigationRequests.value = null
    }

    /**
     * Replaces any event that has not yet been consumed, so only the latest request survives.
     */
    fun navigate(navDirections: NavDirections) {
        navigationRequests.value = NavigationEvent(navDirections)
    }

    companion object {
        /** BaseViewModel's own clearNavigation, for the Java bodies of subclasses that override it. */
        @JvmStatic
        fun callSuperRefresh(viewModel: BaseViewModel) {
            viewModel.navigationRequests.value = null
        }
    }

    fun loadData() {
        viewModelScope.launch(Dispatchers.Main) {

        }
    }
}
