package com.norribex.admodule.manager

import android.app.Activity
import android.content.Context
import app.billing.ConsentSuccessCallback
import app.billing.HomeAdapter
import com.norribex.admodule.analytics.AppLogger
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Delegate class wrapping Google Mobile Ads user consent logic.
 *
 * This class helps obtain the user's consent for personalized ads using the
 * [UserMessagingPlatform] SDK.
 *
 * @property consentInformation Property that provides method for handling consent information
 * @constructor Private, permit single instance
 */
class GoogleMobileAdsConsentManager private constructor(context: Context) {
    /**
     * Fetched once at construction and reused by every call on this instance.
     */
    private val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)

    /**
     * Interface definition for a callback to be invoked when consent gathering is complete.
     */
    fun interface OnConsentGatheringCompleteListener {
        /**
         * Called when consent gathering is complete.
         *
         * @param error An optional error encountered during consent gathering, or null if successful.
         */
        fun consentGatheringComplete(error: FormError?)
    }

    /**
     * 用來確定使用者是否可以要求廣告.
     * @return 使用者是否可以要求廣告
     */
    val canRequestAds: Boolean
        get() = consentInformation.canRequestAds()

    /**
     * 用來確認是否為必要的選項
     * @return 是否需要顯示隱私選項
     */
    val isPrivacyOptionsRequired: Boolean
        get() = consentInformation.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED

    /**
     * Gathers consent using the specified activity and a listener for completion.
     *
     * This method builds a consent request (with EEA debug geography in debug mode)
     * and requests an update of the consent information.
     *
     * @param activity The [Activity] used for the consent request.
     * @param onConsentGatheringCompleteListener A listener for receiving consent gathering completion status.
     */
    fun gatherConsent(activity: Activity, onConsentGatheringCompleteListener: OnConsentGatheringCompleteListener) {
        // Debug mode makes UMP treat the device as located in the EEA, whatever its real location.
        val params: ConsentRequestParameters = if (DataSaveManager.singleInstance.configDebug) {
            val debugSettings: ConsentDebugSettings = ConsentDebugSettings.Builder(activity)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .build()
            ConsentRequestParameters.Builder().setConsentDebugSettings(debugSettings).build()
        } else {
            ConsentRequestParameters.Builder().build()
        }

        // The same listener is handed to both the success callback and the failure listener.
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            ConsentSuccessCallback(0, activity, onConsentGatheringCompleteListener),
            HomeAdapter(onConsentGatheringCompleteListener, 0)
        )
    }

    /**
     * Suspending variant of gatherConsent that resumes once consent gathering completes.
     */
    suspend fun gatherConsent(activity: Activity) = suspendCancellableCoroutine<Unit> { continuation ->
        gatherConsent(activity, ConsentGatheringListener(continuation))
    }

    companion object{
        @Volatile
        private var instance: GoogleMobileAdsConsentManager? = null

        /**
         * Setting the base tag is a side effect of the companion's first initialization, so it
         * affects AppLogger beyond this class.
         */
        private val logger: AppLogger.Scoped = AppLogger.scoped(GoogleMobileAdsConsentManager::class.java.simpleName).apply { AppLogger.setBaseTag("Cem_ADS") }

        fun getInstance(context: Context): GoogleMobileAdsConsentManager {
            // The volatile read skips the lock once the instance exists, and the second check
            // inside the lock stops two threads from each building one.
            return instance ?: synchronized(this) {
                // Only the first caller's context is used, and later contexts are ignored.
                instance ?: GoogleMobileAdsConsentManager(context).also { instance = it }
            }
        }
    }
}
