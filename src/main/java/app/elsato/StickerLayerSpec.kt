package app.elsato

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.norribex.flipartify.R

/** Main → create project, without arguments. */
class StickerLayerSpec : NavDirections by ActionOnlyNavDirections(R.id.action_main_to_project)
