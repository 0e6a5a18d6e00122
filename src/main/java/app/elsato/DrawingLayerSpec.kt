package app.elsato

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.norribex.flipartify.R

/** Onboarding (preview) → main, without arguments. */
class DrawingLayerSpec : NavDirections by ActionOnlyNavDirections(R.id.action_preview_to_main)
