package app.elsato

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.norribex.flipartify.R

/** Result → main (home), without arguments. */
class GroupLayerSpec : NavDirections by ActionOnlyNavDirections(R.id.action_result_to_main)
