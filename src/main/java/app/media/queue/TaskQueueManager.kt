/*
 * Holds three task queues built once from two executors, plus a shared TaskQueueFactory and a
 * static prewarm hook.
 */
package app.media.queue

import app.callbacks.IndexedFunction
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.ExecutorService

class TaskQueueManager(
        backgroundExecutorService: ExecutorService,
        blockingExecutorService: ExecutorService) {
    val backgroundQueue: TaskQueue
    val blockingQueue: TaskQueue
    val defaultQueue: TaskQueue

    init {
        // Two queues on the background executor, one on the blocking executor
        Tasks.forResult(null)
        this.backgroundQueue = TaskQueue(backgroundExecutorService)
        this.defaultQueue = TaskQueue(backgroundExecutorService)
        this.blockingQueue = TaskQueue(blockingExecutorService)
    }

    companion object {
        /**
         * Exposed to Java as a plain static field.
         */
        @JvmField
        val helper: TaskQueueFactory = TaskQueueFactory()

        /**
         * Callable from Java as a static method without a manager instance.
         */
        @JvmStatic
        fun prewarm() {
            TaskQueueFactory.checkCondition(IndexedFunction(3), ElsaToFunction.INSTANCE)
        }
    }
}
