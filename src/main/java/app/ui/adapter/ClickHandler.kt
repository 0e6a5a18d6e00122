/*
 * Routes a view click by kind. Kind 0 hands the bound Setting to its SettingAdapter's onItemClick.
 * Any other kind treats target as a bottom-bar tab and data as its BottomNavigation: it jumps the
 * main pager to that tab, swaps the title image and text, hides the settings list, then moves the
 * selected flag from the old tab to the new one.
 */
package app.ui.adapter

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import app.ui.listener.MainTabListener
import com.norribex.flipartify.data.model.Setting
import com.norribex.flipartify.ui.custom.bottombar.BottomItemLayout
import com.norribex.flipartify.ui.custom.bottombar.BottomNavigation

class ClickHandler(
    val kind: Int,
    val target: Any,
    val data: Any,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as SettingAdapter).onItemClick!!.invoke(data as Setting)
            else -> {
                val itemIndex = (target as BottomItemLayout).tabPosition
                val navigation = data as BottomNavigation
                // Tapping the tab that is already current returns at once, leaving the pager and
                // the selection flags as they are.
                if (itemIndex == navigation.currentItemPosition) return
                navigation.onTabSelectedListener?.let {
                    val listener = it as MainTabListener
                    val activity = listener.fragment
                    activity.binding!!.viewPager.setCurrentItem(itemIndex, false)
                    when (itemIndex) {
                        0 -> {
                            activity.binding!!.imgTitle.visibility = VISIBLE
                            activity.binding!!.tvTitle.visibility = GONE
                        }

                        1 -> {
                            activity.binding!!.imgTitle.visibility = GONE
                            activity.binding!!.tvTitle.visibility = VISIBLE
                        }
                    }
                    activity.binding!!.rvSetting.visibility = GONE
                }
                target.isSelected = true
                // Must run before the next line, because currentItemPosition still holds the old
                // tab here; moving from 0 to 1 clears tab 0.
                navigation.tabs[navigation.currentItemPosition].isSelected = false
                navigation.currentItemPosition = itemIndex
            }
        }
    }
}
