package app.database

import com.norribex.admodule.analytics.event.AppFlyerTrackingEvent
import com.norribex.admodule.analytics.event.TrackingEventImpl
import com.norribex.flipartify.MainActivity

// Shared Function0 whose behaviour is selected by [kind].
class TaskFunction(val target: Any?, val kind: Int) : Function0<Any?> {
    /**
     * Each kind casts target to one fixed type, so a target of any other type throws
     * ClassCastException. Any kind not listed below falls to the else branch and is treated as a
     * TrackingEventImpl. (Its other kinds were library code merged in; the app calls only kind 7.)
     */
    override fun invoke(): Any? {
        when (kind) {
            2 -> {
                return (target as Throwable).message.toString()
            }
            9 -> {
                return target
            }
            7 -> {
                (target as MainActivity).finish()
                return Unit
            }
            else -> {
                val source = target as TrackingEventImpl
                return AppFlyerTrackingEvent.getInstance(source.context)
            }
        }
    }
}
