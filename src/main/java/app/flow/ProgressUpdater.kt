/*
 * Shows a loading percentage in a progress bar binding. A counting runnable raises a shared
 * counter and, after each step, posts a label-writing runnable to the main thread. Both runnables
 * hold the same Ref.IntRef, so the label shows whatever value the counter has when the posted
 * runnable runs. The counting loop sleeps between steps, so it blocks the thread that runs it.
 */
package app.flow

import android.os.Handler
import android.os.Looper
import com.norribex.flipartify.databinding.ProgressBarBinding
import com.norribex.flipartify.MainActivity
import com.norribex.flipartify.R
import kotlin.jvm.internal.Ref

class ProgressUpdater private constructor(
    private val kind: Int,
    private val activity: MainActivity,
    private val progress: Ref.IntRef,
    private val binding: ProgressBarBinding,
) : Runnable {
    /**
     * Activity first builds the label-writing runnable (kind 1).
     */
    constructor(activity: MainActivity, progress: Ref.IntRef, binding: ProgressBarBinding) :
            this(1, activity, progress, binding)

    /**
     * Progress first builds the counting runnable (kind 0).
     */
    constructor(progress: Ref.IntRef, activity: MainActivity, binding: ProgressBarBinding) :
            this(0, activity, progress, binding)

    override fun run() {
        // kind 0 counts up to 99 and posts label updates; any other kind shows the current value
        when (kind) {
            0 -> {
                while (true) {
                    var element = progress.element
                    if (element >= 99) {
                        return
                    }
                    // Example: starting from 0, the loop posts 99 label updates and stops at 99
                    // after about 19.8 seconds.
                    element++
                    progress.element = element
                    // A new main-looper Handler is made on every step; the posted update may read
                    // a later value if the counter moves on first.
                    val h = Handler(Looper.getMainLooper())
                    h.post(ProgressUpdater(activity, progress, binding))
                    // An interrupt is only printed and the loop goes on, so interrupting the
                    // thread does not stop the count.
                    try {
                        Thread.sleep(200)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
            }
            else -> {
                val log = activity.getString(R.string.loading) + " " + progress.element + "%"
                binding.tvProgressBarValue.text = log
            }
        }
    }
}
