/*
 * Starts the home screen's three collectors as sibling coroutines. coroutineScope suspends until
 * all of them end, and a failure in one cancels the other two.
 */
package app.elsato

import com.norribex.flipartify.ui.fragment.MainFragment
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * The home screen's collectors, side by side: the restore flag first (MainStateCollector2 type 1
 * reads it when the tab bundles arrive), then the tab bundles, then the main view model's int.
 */
internal suspend fun MainFragment.MainLifecycleBlock() = coroutineScope {
    launch { MainSettingsCollector(this@MainLifecycleBlock)() }
    launch { MainStateCollector3(this@MainLifecycleBlock).collect() }
    launch { MainStateCollector() }
}
