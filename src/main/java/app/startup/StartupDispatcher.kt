/*
 * Implements several callback interfaces, and the constructor's kind decides what some of them do.
 * m maps most kinds to Firebase registrar factories, a routes transitions for kinds 6 to 9, and
 * apply treats kind 28 apart. onComplete stores the Firebase app instance ID as a Qonversion user
 * property. The callbacks that never read kind act the same for every instance.
 */
package app.startup

import P0.u
import P0.v_2
import P0.w_2

import R.t_2
import R.u0_2

import S4.B_2

import U5.g_2

import W2.z_2

import android.view.View

import com.applovin.impl.p
import com.applovin.impl.tl
import com.applovin.impl.tr
import com.applovin.impl.ub
import com.norribex.admodule.nextgen.Monet
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.qonversion.android.sdk.Qonversion
import com.qonversion.android.sdk.dto.properties.QUserPropertyKey

import k5.d_2
import k5.p_2

class StartupDispatcher(private val kind: Int) : d_2, OnCompleteListener<String>, t_2, v_2,
    B_2, SuccessContinuation<Any?, Any?>, ub.b_2, p.a_2 {
    override fun a(o: Any?) {
        tr.d(o as com.applovin.impl.adview.b_2)
    }

    override fun apply(o: Any?): Any? {
        val value = o as tl
        return when (kind) {
            28 -> com.applovin.impl.sdk.ad.b_2.C(value)

            else -> com.applovin.impl.sdk.ad.b_2.G(value)
        }
    }

    override fun l(view: View, insets: u0_2): u0_2 {
        // Pad the view by the insets of type mask 519.
        val barInsets = insets.a.f(519)
        // setPadding overwrites all four sides, so padding set elsewhere on this view is lost.
        view.setPadding(barInsets.a, barInsets.b, barInsets.c, barInsets.d)
        return insets
    }

    /**
     * Kinds 0 to 2 go to transport factories and kind 5 goes to installations. Kinds 17 to 21 and
     * every unlisted kind go to sessions.
     */
    override fun m(container: z_2): Any? = when (kind) {
        0    -> TransportRegistrar.c(container)
        1    -> TransportRegistrar.b(container)
        2    -> TransportRegistrar.a(container)
        5    -> FirebaseInstallationsRegistrar.a(container)
        14    -> {
            // This uses double-checked creation: a cheap read comes first, then a re-read under
            // the class lock, so concurrent callers on this path create at most one S5.c_2 and
            // share it.
            val set = container.i(p_2.a(S5.a_2::class.java))
            var instance = S5.c_2.b
            if (instance == null) {
                synchronized(S5.c_2::class.java) {
                    instance = S5.c_2.b
                    if (instance == null) {
                        instance = S5.c_2(0)
                        S5.c_2.b = instance
                    }
                }
            }
            S5.b_2(set, instance)
        }
        17    -> FirebaseSessionsRegistrar.f(container)
        18    -> FirebaseSessionsRegistrar.e(container)
        19    -> FirebaseSessionsRegistrar.d(container)
        20   -> FirebaseSessionsRegistrar.c(container)
        21   -> FirebaseSessionsRegistrar.a(container)
        else -> FirebaseSessionsRegistrar.b(container)
    }

    override fun onComplete(task: Task<String>) {
        val monet = Monet

        // Failed tasks are ignored and their result is never read, because reading the result of a
        // failed Task throws.
        if (!task.isSuccessful) return
        val firebaseAppInstanceId = task.result as String?

        if (firebaseAppInstanceId != null) {
            Qonversion.Companion
                .getSharedInstance()
                .setUserProperty(QUserPropertyKey.FirebaseAppInstanceId, firebaseAppInstanceId)
        }
    }

    override fun then(o: Any?): Task<Any?> {
        // The cast only checks the type. The value is dropped, and the returned task always
        // completes with null.
        o as g_2?
        return Tasks.forResult(null)
    }

    override fun a(listener: u, transition: w_2, flag: Boolean) {
        // Kinds 6 to 8 forward the transition, while kind 9 and all other kinds call methods that
        // take no argument.
        when (kind) {
            6 -> listener.c(transition)
            7 -> listener.e(transition)
            8 -> listener.a(transition)
            9 -> listener.b()
            else -> listener.d()
        }
    }
}
