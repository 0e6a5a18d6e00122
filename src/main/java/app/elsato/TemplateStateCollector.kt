/*
 * Routes template-screen flow values into the fragment, choosing a branch by the kind fixed at
 * construction. Kind 0 may open the tutorial dialog, whose result returns through a template
 * callback. Kind 1 restores topic and template positions from bundles, and kinds 2 and 3 hand
 * non-empty frame lists to list-update coroutines on the IO dispatcher. Kind 4 fills the topic
 * list and moves its highlight, kind 5 fills and filters template frames and queues animation
 * loads, and other kinds attach loaded animations to shown rows. Kind 5 filters only once kind 4
 * has filled topicItems and topicId is above 0.
 */
package app.elsato

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import app.dialog.TutorialDialog
import app.editor.PrimaryListUpdateCoroutine
import app.editor.SecondaryListUpdateCoroutine
import com.norribex.flipartify.data.model.TemplateFrame
import com.norribex.flipartify.data.reponse.ProgressBarState
import com.norribex.flipartify.ui.fragment.TemplateFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class TemplateStateCollector(val fragment: TemplateFragment, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val show = value as Boolean
                if (show) {
                    fragment.activity?.let { act ->
                        if (!act.supportFragmentManager.isDestroyed && !act.supportFragmentManager.isStateSaved) {
                            val dialog = TutorialDialog()
                            // Callback kind 2 reaches its else branch, which reads the dialog's
                            // Boolean result.
                            dialog.onResult = TemplateCallback(fragment, 2)
                            dialog.show(act.supportFragmentManager, null)
                        }
                    }
                }
            }

            1 -> {
                val items = value as List<Any>
                for (i in items.iterator()) {
                    val b = i as Bundle
                    // A key missing from a bundle keeps the current value, and a later bundle
                    // overrides an earlier one.
                    if (b.containsKey("CURRENT_TOPIC")) fragment.topicId = b.getInt("CURRENT_TOPIC")
                    if (b.containsKey("CURRENT_TEMPLATE")) fragment.templateId = b.getInt("CURRENT_TEMPLATE")
                }
            }

            2 -> {
                val frames = value as List<Any>
                // An empty list starts no coroutine; the same holds for kind 3.
                if (!frames.isEmpty()) {
                    val templateModel = fragment.templateViewModel
                    templateModel.viewModelScope.launch(Dispatchers.IO, block = SecondaryListUpdateCoroutine(templateModel, frames, null) as suspend CoroutineScope.() -> Unit)
                }
            }

            3 -> {
                val frames = value as List<Any>
                if (!frames.isEmpty()) {
                    val templateModel = fragment.templateViewModel
                    templateModel.viewModelScope.launch(Dispatchers.IO, block = PrimaryListUpdateCoroutine(templateModel, frames, null) as suspend CoroutineScope.() -> Unit)
                }
            }

            4 -> {
                val topics = value as List<Any>
                if (!topics.isEmpty()) {
                    // An empty topic list is ignored, keeping the previous topics on screen.
                    fragment.topicItems.clear()
                    fragment.topicItems.addAll(topics)

                    val adapter = fragment.topicAdapter
                    // The adapter's own data list is replaced in place, then a full refresh is
                    // signalled.
                    val adapterItems = adapter.data as ArrayList<Any>
                    adapterItems.clear()
                    adapterItems.addAll(topics)
                    adapter.notifyDataSetChanged()

                    // Move the selection highlight to the current topic
                    val selected = fragment.topicId
                    // The old highlighted row is redrawn before the position changes, so both the
                    // old and new rows repaint; topicId serves as both the highlight position and
                    // the scroll target, so topicId 3 highlights and scrolls to row 3.
                    adapter.notifyItemChanged(adapter.selectedPosition)
                    adapter.selectedPosition = selected
                    adapter.notifyItemChanged(selected)
                    fragment.binding!!.rvTopic.scrollToPosition(fragment.topicId)
                }
            }

            5 -> {
                val frames = value as List<TemplateFrame>
                if (!frames.isEmpty()) {
                    // A non-empty list hides the reload button, while an empty one shows it and
                    // leaves every list untouched.
                    fragment.binding!!.btnReload.visibility = View.GONE

                    fragment.templateItems.clear()
                    fragment.templateItems.addAll(frames)

                    val filtered = ArrayList<TemplateFrame>()
                    fragment.pendingItems.clear()
                    val topicsList = fragment.topicItems

                    // Filtering applies only when topicId is above 0 and indexes a topic; topic 0
                    // or an out-of-range id shows every frame.
                    if (topicsList.getOrNull(fragment.topicId) != null && fragment.topicId > 0) {
                        for (j in frames) {
                            val frame = j as TemplateFrame
                            // A frame is kept when either its category or its level equals the
                            // selected topic.
                            if ((frame.category == topicsList.get(fragment.topicId)) || (frame.level == topicsList.get(fragment.topicId))) {
                                filtered.add(j)
                            }
                        }
                        fragment.pendingItems.addAll(filtered)
                    } else {
                        fragment.pendingItems.addAll(frames)
                    }

                    fragment.templateAdapter.updateTemplateFrames(fragment.pendingItems)
                    // templateId indexes the shown, possibly filtered list, not the full frame
                    // list.
                    fragment.binding!!.rvTemplate.scrollToPosition(fragment.templateId)

                    // Queue the current frame and the next three whose animations are not loaded yet
                    val queue = HashMap<Int, TemplateFrame?>()
                    // Positions templateId to templateId+3 are checked, and a position past the
                    // end is queued with a null frame because getOrNull returns null; templateId 8
                    // in a list of 10 queues 8, 9, 10 and 11, the last two with null.
                    if (fragment.pendingItems.getOrNull(fragment.templateId)?.animation == null) queue.put(fragment.templateId, fragment.pendingItems.getOrNull(fragment.templateId))
                    if (fragment.pendingItems.getOrNull(fragment.templateId + 1)?.animation == null) queue.put(fragment.templateId + 1, fragment.pendingItems.getOrNull(fragment.templateId + 1))
                    if (fragment.pendingItems.getOrNull(fragment.templateId + 2)?.animation == null) queue.put(fragment.templateId + 2, fragment.pendingItems.getOrNull(fragment.templateId + 2))
                    if (fragment.pendingItems.getOrNull(fragment.templateId + 3)?.animation == null) queue.put(fragment.templateId + 3, fragment.pendingItems.getOrNull(fragment.templateId + 3))

                    fragment.templateViewModel.loadAnimations(queue)

                    // Progress is marked ready only after a non-empty frame list.
                    fragment.topicViewModel.updateProgress(ProgressBarState.UiStateReady)
                } else {
                    fragment.binding!!.btnReload.visibility = View.VISIBLE
                }
            }

            else -> {
                val pairs = value as List<Any>
                if (!pairs.isEmpty()) {
                    // The index is a position in the shown (possibly filtered) list; its rows are the
                    // fragment list's own TemplateFrames, so both keep the animation. An animation
                    // already present is never overwritten.
                    for (i in pairs as List<Pair<*, *>>) {
                        // Each pair holds a row position and an AnimationDrawable.
                        val idx = (i.first as Number).toInt()
                        // A position past the adapter's list yields null, so the pair is skipped.
                        val target = fragment.templateAdapter.items.getOrNull(idx) as TemplateFrame?
                        if (target != null && target.animation == null) {
                            target.animation = i.second as AnimationDrawable
                            fragment.templateAdapter.notifyItemChanged(idx)
                        }
                    }
                }
            }
        }
    }
}
