package app.elsato

import com.norribex.flipartify.ui.fragment.MainFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Runs the check on the IO dispatcher, then starts the follow-up task on the main dispatcher.
internal suspend fun CoroutineScope.MainFragmentSuspendLambda(fragment: MainFragment) {
    if (withContext(Dispatchers.IO) { MainFragmentCheckLambda(fragment) }) {
        // Launched only after the IO check returns, for a premium user; this function returns
        // without waiting for the launched task.
        launch(Dispatchers.Main) { fragment.MainHidePurchaseTask() }
    }
}
