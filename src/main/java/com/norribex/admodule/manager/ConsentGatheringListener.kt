package com.norribex.admodule.manager

import com.google.android.ump.FormError
import M8.k_2
import kotlin.coroutines.resume

/**
 * Holds the continuation of whoever is suspended until consent gathering finishes.
 */
class ConsentGatheringListener(
    private val continuation: k_2<Unit>,
) : GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener {

    // Logs a consent form error, then resumes the waiting coroutine either way
    override fun consentGatheringComplete(error: FormError?) {
        if (error != null) GoogleMobileAdsConsentManager.logger.e { "${error.errorCode}: ${error.message}" }
        // Errors are only logged, so the caller resumes with Unit even on failure.
        continuation.resume(Unit)
    }
}
