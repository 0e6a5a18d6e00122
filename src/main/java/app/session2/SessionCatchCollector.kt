package app.session2

import android.util.Log
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Suspend lambda for `Flow.catch {}` that emits empty preferences when reading the data store fails.
 * Modes 0 to 4 rethrow anything but an [IOException] afterwards; other modes log the error.
 */
class SessionCatchCollector(
    val mode: Int
) : suspend (FlowCollector<Preferences>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Preferences>, cause: Throwable) {
        if (mode !in 0..4) {
            Log.e("FirebaseSessionsRepo", "Error reading stored session data.", cause)
            collector.emit(emptyPreferences())
        } else {
            // A read failure that is an IOException only yields empty data and completes
            // normally.
            collector.emit(emptyPreferences())
            // Any other cause is rethrown once the empty value has been emitted.
            if (cause !is IOException) throw cause
        }
    }
}
