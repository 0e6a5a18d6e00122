/*
 * Loads and then shows the "reward_download" placement through RewardManager for the given
 * activity, then asks the view model to download the file at resultArgs.path.
 */
package app.elsato

import androidx.fragment.app.FragmentActivity
import com.norribex.admodule.nextgen.RewardManager
import com.norribex.flipartify.ui.fragment.ResultFragment

suspend fun ResultFragment.downloadRewardCoroutine(
    activity: FragmentActivity,
) {
    RewardManager.loadPlacement(
        activity, "reward_download", true
    )
    val hasReward = RewardManager.show(
        activity, "reward_download"
    )
    if (hasReward)
        viewModel.downloadFile(resultArgs.path)
    else viewModel.downloadFile(resultArgs.path)


}
