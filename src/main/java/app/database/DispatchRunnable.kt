/*
 * Turns one deferred call into a Runnable. The constructor stores an integer selector and two
 * untyped operands. run() then casts target and argument to the types that selector expects and
 * passes them to one callback or static helper. A kind paired with operands of the wrong types
 * fails only when run() executes. Kind 0 chains a task onto a SerialTaskQueue, and kind 13 turns a
 * callable's result or failure into a task completion. The other kinds forward both values with no
 * control flow of their own.
 */
package app.database

import android.graphics.Typeface
import android.webkit.WebView
import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import androidx.activity.ComponentActivity
import callbacks.BackPressDispatcher
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.google.android.gms.tasks.TaskCompletionSource
import com.ironsource.environment.thread.IronSourceThreadManager
import com.qonversion.android.sdk.internal.AdvertisingProvider
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.gmascar.models.BiddingSignals
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.store.core.api.Store
import com.vungle.ads.s0_2
import events.EventSender
import fonts.FontRequestCallback
import handlers.ResultBroadcaster
import java.util.HashMap
import java.util.concurrent.CountDownLatch

// Shared Runnable whose behaviour is selected by [kind].
class DispatchRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {

    /**
     * Each branch casts its operands when the Runnable runs, not when it is built, so a mismatch
     * throws ClassCastException here. Kinds 0 through 28 each have an explicit branch, and any
     * other value, such as 29 or -1, reaches the final else branch.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val action: Runnable = target as Runnable
                val releaser: SerialTaskQueue = argument as SerialTaskQueue
                // The finally step calls scheduleNext on the queue even when action throws, so the
                // next queued task is still scheduled. The exception still propagates out of run()
                // after that call.
                try {
                    action.run()
                } finally {
                    releaser.scheduleNext()
                }
            }

            1 -> {
                val cb = target as FontRequestCallback
                cb.deliverTypeface(argument as Typeface)
            }

            2 -> {
                // Nullable casts such as Int? accept a null target. Non-null casts such as
                // argument as String throw if the value is null, and the same holds in every
                // branch below.
                Store.a(target as Int?, argument as String)
            }

            3 -> {
                ResultBroadcaster.deliverResults(target as ResultBroadcaster, argument as HashMap<*, *>)
            }

            4 -> {
                EventSender.sendEvent(target as EventSender, argument as String)
            }

            5 -> {
                val activity = target as ComponentActivity
                ComponentActivity.`_access$addObserverForBackInvoker`(activity, argument as BackPressDispatcher)
            }

            6 -> {
                AppLovinFullscreenActivity.b(
                    target as AppLovinFullscreenActivity,
                    argument as Long
                )
            }

            7 -> {
                com.applovin.impl.adview.a_2.o(
                    target as com.applovin.impl.adview.a_2,
                    argument as AppLovinAd
                )
            }

            8 -> {
                com.applovin.impl.adview.a_2.a(
                    target as com.applovin.impl.adview.a_2,
                    argument as MotionEvent
                )
            }

            9 -> {
                // Here the target may be null, but the WebView argument may not.
                com.applovin.impl.adview.a_2.t(target as com.applovin.impl.adview.a_2?, argument as WebView)
            }

            10 -> {
                com.applovin.impl.sdk.nativeAd.b_2.e(
                    target as com.applovin.impl.sdk.nativeAd.b_2,
                    argument as AppLovinNativeAdImpl
                )
            }

            11 -> {
                AppLovinAdapterAdViewListener.a(
                    target as AppLovinAdapterAdViewListener,
                    argument as AppLovinAd
                )
            }

            12 -> {
                // Unlike most branches, this one calls a method on the target instance rather than
                // a static helper, passing the Intent.
                val serviceCompatLookup = target as com.google.firebase.messaging.i
                serviceCompatLookup.a(argument as Intent)
            }

            13 -> {
                // The callable runs on whatever thread executes this Runnable, and its outcome is
                // stored in the task instead of escaping run().
                val task = argument as TaskCompletionSource<Any?>
                val callable = target as com.google.firebase.messaging.l_2
                try {
                    task.setResult(callable.a())
                } catch (e: Exception) {
                    task.setException(e)
                }
            }

            14 -> {
                IronSourceThreadManager.b(target as Runnable, argument as CountDownLatch)
            }

            15 -> {
                com.ironsource.sdk.controller.v_2.i(target as com.ironsource.sdk.controller.v_2?, argument as String)
            }

            16 -> {
                com.ironsource.sdk.controller.v_2.r_2.a(target as com.ironsource.sdk.controller.v_2.r_2?, argument as String)
            }

            17 -> {
                // Both operands use nullable casts, so either may be null without failing here.
                AdvertisingProvider.a(target as Context?, argument as AdvertisingProvider.Callback?)
            }

            18 -> {
                UnityAdsImplementation.a(target as IUnityAdsLoadListener?, argument as String)
            }

            19 -> {
                BiddingBaseManager.a(target as BiddingBaseManager?, argument as BiddingSignals)
            }

            20 -> {
                BiddingBaseManager.b(target as BiddingBaseManager?, argument as String)
            }

            21 -> {
                val baseOperationState = target as ShowOperationState?
                val placementId = argument as String
                ShowOperationState.b(baseOperationState, placementId)
            }

            22 -> {
                val baseOperationState = target as ShowOperationState?
                val showError = argument as UnityAds.UnityAdsShowCompletionState
                ShowOperationState.d(baseOperationState, showError)
            }

            23 -> {
                // Kinds 23 through 27 all take an s0_2 argument and differ only in the receiver
                // type and the static helper they call.
                com.vungle.ads.w_2.a(target as com.vungle.ads.w_2?, argument as s0_2)
            }

            24 -> {
                com.vungle.ads.z_2.a.b(target as com.vungle.ads.z_2, argument as s0_2)
            }

            25 -> {
                com.vungle.ads.U_2.b.c(target as com.vungle.ads.U_2, argument as s0_2)
            }

            26 -> {
                com.vungle.ads.internal.d_2.a.e(target as com.vungle.ads.internal.d_2, argument as s0_2)
            }

            27 -> {
                com.vungle.ads.internal.m_2.a(target as com.vungle.ads.internal.m_2, argument as s0_2)
            }

            28 -> {
                // Kind 28 is the only Vungle branch whose argument is a downloader value rather
                // than an s0_2.
                com.vungle.ads.internal.load.c_2.c.b(
                    target as com.vungle.ads.internal.load.c_2,
                    argument as com.vungle.ads.internal.downloader.i
                )
            }

            else -> {
                // Any kind not matched above runs this call, with a possibly null target and a
                // String argument that must be non-null.
                com.vungle.ads.internal.network.e_2.a(target as com.vungle.ads.internal.network.e_2?, argument as String)
            }
        }
    }

}
