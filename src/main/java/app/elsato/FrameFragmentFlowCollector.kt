/*
 * Collects framesState with an EventCollector for this fragment and never returns normally.
 */
package app.elsato

import app.flow.EventCollector
import com.norribex.flipartify.ui.fragment.FrameFragment

suspend fun FrameFragment.frameFragmentFlowCollector(): Nothing =
    viewModel.framesState.collect(EventCollector(this, 9))
