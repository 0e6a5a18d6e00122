package app.elsato

import com.norribex.flipartify.ui.fragment.MainFragment

internal suspend fun MainFragment.MainStateCollector() {
    // Suspends while collecting, and each state goes to MainStateObserver.
    viewModel.uiState.collect(MainStateObserver(this, 2))
}
