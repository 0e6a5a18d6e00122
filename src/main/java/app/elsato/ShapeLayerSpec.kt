package app.elsato

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.norribex.flipartify.R

/** Main (settings) → language; fromSplash keeps its default false, without arguments. */
class ShapeLayerSpec : NavDirections by ActionOnlyNavDirections(R.id.action_main_to_language)
