package app.elsato

import app.flow.PurchaseViewModel
import com.norribex.flipartify.ui.fragment.MainFragment

/**
 * The check run when the settings panel opens: true for a premium user, whose purchase button is
 * then hidden (MainHidePurchaseTask).
 */
internal fun MainFragmentCheckLambda(fragment: MainFragment): Boolean = PurchaseViewModel.isVip
