/*
 * Spreads the project screen's flow collection over six children of the given scope, so each
 * collector suspends on its own without blocking the rest.
 */
package app.elsato

import com.norribex.flipartify.ui.fragment.ProjectFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Body of ProjectLifecycleCollector's repeatOnLifecycle block: one coroutine per shared-model flow the project
 * screen shows, since none of those flows completes.
 */
fun CoroutineScope.ProjectLifecycleBlock(fragment: ProjectFragment) {
    // The function returns at once. The six children end only when the caller's scope is
    // cancelled.
    launch { ProjectCountObserver(fragment).observe() }
    launch { ProjectBackgroundObserver(fragment).observe() }
    launch { ProjectTitleObserver(fragment).observe() }
    launch { ProjectRecentFlowCollector(fragment) }
    launch { ProjectHeaderFlowCollector(fragment) }
    launch { ProjectEditFlowCollector(fragment) }
}
