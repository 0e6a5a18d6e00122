package app.elsato

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.norribex.flipartify.R

/** Result → create project (create again), without arguments. */
class TextLayerSpec : NavDirections by ActionOnlyNavDirections(R.id.action_result_to_project)
