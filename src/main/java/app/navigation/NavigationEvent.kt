package app.navigation

import androidx.navigation.NavDirections

/**
 * One navigation request of a view model (BaseViewModel.navigate); the screen hands navDirections
 * to its NavController. A plain class, so each request is a new event even with equal directions.
 */
class NavigationEvent(val navDirections: NavDirections)
