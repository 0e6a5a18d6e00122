package app.elsato

import com.norribex.flipartify.ui.fragment.MainFragment

internal suspend fun MainFragment.MainStateCollector() {
    // Suspends while collecting, and each state goes to MainStateCollector2.
    viewModel.dataSource.collect(MainStateCollector2(this, 2))
}
