/*
 * Two navigation requests: go back one screen, or follow the given NavDirections.
 */
package com.norribex.flipartify.data.reponse

import androidx.annotation.Keep
import androidx.navigation.NavDirections

@Keep
sealed class NavigationCommand {

    object NavigateUp : NavigationCommand()

    data class NavigateTo(val action: NavDirections) : NavigationCommand()
}
