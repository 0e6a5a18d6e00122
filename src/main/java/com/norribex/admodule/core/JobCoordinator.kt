package com.norribex.admodule.core

import com.norribex.admodule.analytics.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import java.util.concurrent.ConcurrentHashMap

/**
 * Concurrent callers that pass the same key share one in-flight run of the operation.
 */
internal class JobCoordinator<R> {

    private val jobs = ConcurrentHashMap<String, Deferred<R>>()

    private val logger = AppLogger.scoped(this).also { AppLogger.setBaseTag("Cem_ADS") }

    suspend fun perform(
        key: String,
        scope: CoroutineScope,
        operation: suspend () -> R
    ): R {
        // A later caller with the same key awaits the running job and gets its result or its
        // exception.
        jobs[key]?.let {
            logger.d {"Reusing existing job | key=$key"}
            return it.await()
        }

        logger.d { "Starting new job | key=$key" }

        val job = scope.async {
            try {
                operation()
            } finally {
                // The entry is cleared when the operation ends, even on failure, so the next call
                // for the key starts a new run.
                jobs.remove(key)
            }
        }

        jobs[key] = job
        return job.await()
    }
}
