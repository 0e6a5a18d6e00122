/*
 * Loads and shows the reward_draw placement, grants the reward only when show reports success,
 * then calls onRewardFlowFinished either way.
 */
package app.elsato

import androidx.fragment.app.FragmentActivity
import com.norribex.admodule.nextgen.RewardManager
import com.norribex.flipartify.ui.fragment.ElsaToFragment

internal suspend fun ElsaToFragment.RewardAdFlow(act: FragmentActivity) {
    val placement = "reward_draw"
    RewardManager.loadPlacement(act, placement, true)
    val success = RewardManager.show(act, placement)
    if (success) {
      grantReward()
    }
    onRewardFlowFinished()
}
