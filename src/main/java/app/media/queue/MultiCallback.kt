package app.media.queue

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import app.action.ActionHandler
import app.dialog.CropImageDialog
import app.listener.OnFpsChangedListener
import app.task.TaskCallable
import app.viewmodel.AnimationController
import app.viewmodel.buildAnimationJob
import com.norribex.flipartify.ui.fragment.ElsaToFragment
import com.norribex.flipartify.ui.fragment.FrameFragment
import com.norribex.flipartify.ui.fragment.ResultFragment
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * kind selects the branch and the expected type of target. A mismatched target throws
 * ClassCastException.
 */
class MultiCallback(
    private val target: Any?,
    private val kind: Int
) : Continuation<Any?, Any?>, ActivityResultCallback<Any?>, OnFpsChangedListener {

    override fun onActivityResult(result: Any?) {
        when (kind) {
            2 -> {
                // A null result returns before any dialog is created.
                val uri = result as Uri? ?: return
                val dialog = CropImageDialog()

                dialog.arguments = bundleOf(
                    "RATIO" to "1:1",
                    "URI" to uri.toString()
                )

                val fragment = target as ElsaToFragment
                // Show the crop dialog unless it is already shown
                if (!dialog.isShown) {
                    fragment.childFragmentManager
                        .beginTransaction()
                        .add(dialog, "CropImageDialog")
                        .commitAllowingStateLoss()
                }

                // The commit runs later, so the callback is already set when the dialog attaches.
                dialog.callback = ActionHandler(5, fragment, dialog)
            }
            else -> {
                val success = result as Boolean
                // False leaves the result fragment untouched.
                if (!success) return
                (target as ResultFragment).observeResult()
            }
        }
    }

    override fun onFpsChanged(fps: Int) {
        val frozenTarget = target as FrameFragment
        // Stored before the job is rebuilt, so the fragment and the animation use the same fps.
        frozenTarget.fps = fps
        val controller: AnimationController =
            frozenTarget.getSettings()

        // Launched in viewModelScope, so the job is cancelled when the view model is cleared.
        controller.viewModelScope
            .launch(Dispatchers.Main) {
                buildAnimationJob(
                    controller,
                    fps
                )
            }
    }

    /**
     * The incoming task is ignored. Kind 0 returns the callable's result. Other kinds run the
     * Runnable and return a task already completed with null.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            0 -> (target as TaskCallable).call()
            else -> {
                (target as Runnable).run()
                Tasks.forResult(null)
            }
        }
    }
}
