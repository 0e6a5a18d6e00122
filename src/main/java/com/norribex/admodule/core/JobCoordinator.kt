package com.norribex.admodule.core

import com.norribex.admodule.analytics.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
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

        // Started only once it is stored, so its removal below always follows the put.
        val job = scope.async(start = CoroutineStart.LAZY) {
            try {
                operation()
            } finally {
                // The entry is cleared when the operation ends, even on failure, so the next call
                // for the key starts a new run.
                jobs.remove(key)
            }
        }

        // A caller that stored its job first in the meantime is joined instead; the unstarted one
        // is dropped.
        jobs.putIfAbsent(key, job)?.let { job.cancel(); return it.await() }
        return job.await()
    }
}
