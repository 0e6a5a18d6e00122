package app.ui.listener

import com.norribex.flipartify.ui.fragment.MainFragment

/**
 * The bottom bar's tab listener: it holds the home screen, whose pager and titles ClickHandler
 * switches when a tab is tapped.
 */
class MainTabListener(val fragment: MainFragment)
