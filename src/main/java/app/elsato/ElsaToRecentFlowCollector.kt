package app.elsato

import com.norribex.flipartify.ui.fragment.ElsaToFragment

/**
 * Suspends until the project background's flow completes or the calling coroutine is cancelled.
 */
suspend fun ElsaToRecentFlowCollector(fragment: ElsaToFragment) {
    fragment.templateViewModel().error.collect(ElsaToStateCollector(fragment, 4))
}
