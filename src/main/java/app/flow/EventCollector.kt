/*
 * Applies each value from a collected flow to a UI target, with `kind` choosing the branch. Kind 0
 * drives MainActivity's progress overlay, and kind 1 runs navigation commands on a screen
 * fragment. Kind 6 dismisses a dialog, kind 7 loops preview frames, kind 8 fills a background
 * list, and any other kind starts an AnimationDrawable on FrameFragment. `target` must match
 * `kind`, because every branch casts it and a mismatch throws ClassCastException. Kind 7 suspends
 * inside emit until fps reaches 0, so the flow delivers no further value until then.
 */
package app.flow

import android.graphics.Bitmap
import android.graphics.drawable.AnimationDrawable
import android.view.View
import com.norribex.flipartify.MainActivity
import com.norribex.flipartify.data.model.Background
import com.norribex.flipartify.data.reponse.NavigationCommand
import com.norribex.flipartify.data.reponse.ProgressBarState
import com.norribex.flipartify.databinding.ProgressBarBinding
import com.norribex.flipartify.ui.fragment.BackgroundFragment
import com.norribex.flipartify.ui.fragment.FrameFragment
import app.base.BaseBindingScreenFragment
import app.dialog.MakeMovieDialog
import app.dialog.TurnOnDialogFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

internal class EventCollector(
    private val target: Any,
    private val kind: Int,
) : FlowCollector<Any?> {

    // Shows the frames one after another in a loop until fps becomes 0.
    private suspend fun animateFrames(frames: List<Bitmap>) {
        // An empty list returns at once, so emit completes without touching the preview.
        if (frames.isEmpty())
            return

        var i = 0

        // fps is read again before every frame, so changing it on the dialog changes the pace of
        // the next frame. For example, fps 12 gives 1000 / 12 = 83 ms per frame with integer
        // division.
        val dialog = target as MakeMovieDialog
        if (dialog.fps == 0) {
            return
        }

        dialog.binding!!.preview.setImageBitmap(frames[i])
        delay(1000L / dialog.fps)

        // The index wraps around, so with 3 frames i runs 0, 1, 2, 0, 1 and so on.
        while (true) {
            i++
            if (i > frames.lastIndex)
                i = 0

            // This check must come before the delay, because 1000L / 0 would throw
            // ArithmeticException.
            if (dialog.fps == 0) {
                return
            }
            dialog.binding!!.preview.setImageBitmap(frames[i])
            delay(1000L / dialog.fps)
        }
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // value is cast without a null check, so a null value throws here.
                val state = value as ProgressBarState
                val activity = target as MainActivity
                val binding = activity.binding.layoutProgress

                when (state) {
                    ProgressBarState.UiStateReady -> {
                        binding.root.visibility = View.GONE
                    }

                    // Shows the percentage and description views and hides the loading text. It
                    // then runs a ProgressUpdater on a plain new Thread, passing a mutable IntRef
                    // that starts at 1.
                    ProgressBarState.UiStateFailed -> {
                        binding.root.visibility = View.VISIBLE
                        binding.imgLoading.visibility = View.VISIBLE
                        binding.tvLoading.visibility = View.GONE
                        binding.tvProgressBarValue.visibility = View.VISIBLE
                        binding.tvProgressBarDes.visibility = View.VISIBLE
                        ProgressUpdater(Ref.IntRef().apply {
                            element = 1
                        }, activity, binding).also {
                            Thread(it).start()
                        }
                    }

                    // Shows the spinner with its loading text and hides the percentage views.
                    ProgressBarState.OnboardingEvent -> {
                        binding.root.visibility = View.VISIBLE
                        binding.imgLoading.visibility = View.VISIBLE
                        binding.tvLoading.visibility = View.VISIBLE
                        binding.tvProgressBarValue.visibility = View.GONE
                        binding.tvProgressBarDes.visibility = View.GONE
                    }

                }
                Unit
            }

            1 -> {
                // The cast is nullable, so null reaches the no-op branch below instead of
                // throwing.
                val command = value as NavigationCommand?
                val fragment = target as BaseBindingScreenFragment<*>

                when (command) {
                    NavigationCommand.NavigateUp -> {
                        val navController = fragment.navController
                        // Returning here ends the handling of this value only, and collection
                        // continues.
                        if (navController == null) {
                            return
                        }

                        // With a single destination on the back stack this relaunches
                        // the deep-link task, otherwise it pops the back stack.
                        navController.navigateUp()
                    }

                    is NavigationCommand.NavigateTo -> {
                        // NavController.navigate throws IllegalArgumentException when the action
                        // cannot be resolved from the current destination. The exception is caught
                        // and printed, so the collector keeps running.
                        try {
                            fragment.navController?.navigate(
                                command.action.actionId,
                                command.action.arguments
                            )
                        } catch (e: IllegalArgumentException) {
                            e.printStackTrace()
                        }
                    }

                    null -> {
                        // null de bir şey yapma
                    }
                }

                Unit
            }

            6 -> {
                // Only true dismisses the dialog, and false is ignored.
                if (value as Boolean) {
                    (target as TurnOnDialogFragment).dismiss()
                }
                Unit
            }

            7 -> {
                // This call suspends for as long as the animation loop runs.
                animateFrames(value as List<Bitmap>)
                Unit
            }

            8 -> {
                val list = value as List<Background>
                val fragment = target as BackgroundFragment
                // An empty list leaves both the progress state and the adapter unchanged.
                if (list.isNotEmpty()) {
                    fragment.sharedViewModel
                        .updateProgress(ProgressBarState.UiStateReady)

                    // Replaces the whole list and then refreshes the full adapter, since no
                    // item-level change events are computed.
                    fragment.adapter.frames.apply {
                        clear()
                        addAll(list)
                    }
                    fragment.adapter.notifyDataSetChanged()

                    val args = fragment.args  // the navArgs delegate is resolved once
                    val incoming = args.background
                    // Restoring the selection needs both a background argument and a non-empty
                    // path.
                    if (incoming != null && args.path.isNotEmpty()) {
                        fragment.background?.let { background ->
                            val index = list.indexOf(background)
                            val rc = fragment.binding!!.recycler

                            rc.scrollToPosition(index)
                        }

                        if (fragment.selectedImageUrl.isNotEmpty()) {
                            fragment.adapter.selectedPath = fragment.selectedImageUrl
                        }
                    }
                }
                Unit
            }

            else -> {
                val drawable = value as AnimationDrawable?
                val fragment = target as FrameFragment
                if (drawable != null) {
                    val image = fragment.binding!!.image
                    // Clears the previous image before the new drawable is set.
                    image.setImageResource(0)
                    image.setImageDrawable(drawable)
                    drawable.start()
                    fragment.templateViewModel
                        .updateProgress(ProgressBarState.UiStateReady)
                }
                Unit
            }
        }
    }
}
