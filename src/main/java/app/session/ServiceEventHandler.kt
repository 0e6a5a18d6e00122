/*
 * One Handler class serves four message targets. Each constructor fixes type, and handleMessage
 * switches on it to update a messenger service's clients, launch a session-update coroutine, flush
 * local broadcasts, or run dialog clicks and dismissal. Since type never changes, each instance
 * runs only one branch, and target must suit that branch's cast. The first three branches pass
 * messages they don't recognise to Handler's default handling, while the dialog branch drops them.
 */
package app.session

import C1.f_2
import Y5.N_2
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.blankj.utilcode.util.`MessengerUtils$ServerService`
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handler shared by several message targets; [type] selects how a message is handled
 * and what [target] holds.
 */
class ServiceEventHandler : Handler {
    @JvmField
    val type: Int

    /**
     * The no-argument constructor leaves this null, so a caller must store a WeakReference to the
     * dialog here before any button message arrives.
     */
    @JvmField
    var target: Any? = null

    constructor() : super() {
        type = 3
    }

    /**
     * Bound to the main looper, so session messages are handled on the main thread, while the
     * update work runs in the stored context.
     */
    constructor(backgroundDispatcher: CoroutineContext) : super(Looper.getMainLooper()) {
        type = 1
        target = backgroundDispatcher
    }

    constructor(manager: LocalBroadcastManager, looper: Looper) : super(looper) {
        type = 2
        target = manager
    }

    constructor(service: `MessengerUtils$ServerService`) : super() {
        type = 0
        target = service
    }

    override fun handleMessage(msg: Message) {
        when (type) {
            // Messenger service: register, unregister or forward client messages.
            0 -> {
                val service = target as `MessengerUtils$ServerService`
                val clients = service.b
                when (msg.what) {
                    // Stores msg.replyTo under the key in arg1, and message 1 removes that key
                    // again.
                    0 -> clients[msg.arg1] = msg.replyTo

                    1 -> clients.remove(msg.arg1)

                    2 -> {
                        service.a(msg)
                        val data = msg.data
                        if (data != null) {
                            val key = data.getString("MESSENGER_UTILS")
                            // A registered subscriber fails the callback cast.
                            if (key != null && f_2.a[key] != null) {
                                throw ClassCastException()
                            }
                        }
                    }

                    else -> super.handleMessage(msg)
                }
            }

            // Session updates sent by the session lifecycle service.
            1 -> if (msg.what == 3) {
                val sessionId = msg.data?.getString("SessionUpdateExtra") ?: ""
                Log.d("SessionLifecycleClient", "Session update received.")
                // Launches on a new scope built from the stored context, so handleMessage returns
                // at once without waiting for the update.
                CoroutineScope(target as CoroutineContext).launch(
                    block = N_2(sessionId, null) as suspend CoroutineScope.() -> Unit
                )
            } else {
                Log.w(
                    "SessionLifecycleClient",
                    "Received unexpected event from the SessionLifecycleService: $msg"
                )
                super.handleMessage(msg)
            }

            // Pending local broadcasts.
            2 -> if (msg.what != 1) {
                super.handleMessage(msg)
            } else {
                (target as LocalBroadcastManager).executePendingBroadcasts()
            }

            // Dialog button clicks and dismissal.
            else -> {
                val what = msg.what
                // -1, -2 and -3 are DialogInterface's positive, negative and neutral button ids,
                // what 1 dismisses the dialog in msg.obj, and any other value is dropped.
                if (what != -3 && what != -2 && what != -1) {
                    if (what == 1) {
                        (msg.obj as DialogInterface).dismiss()
                    }
                } else {
                    (msg.obj as DialogInterface.OnClickListener).onClick(
                        (target as WeakReference<*>).get() as DialogInterface?,
                        msg.what
                    )
                }
            }
        }
    }
}
