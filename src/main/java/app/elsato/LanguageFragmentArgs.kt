/*
 * Reads the language screen's navigation arguments from a Bundle. A missing fromSplash entry, or
 * an empty bundle, gives false.
 */
package app.elsato

import android.os.Bundle
import androidx.navigation.NavArgs

/** The language screen's arguments: [firstOpen] (the "fromSplash" argument) is true when the splash opened it. */
class LanguageFragmentArgs(val firstOpen: Boolean = false) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LanguageFragmentArgs = LanguageFragmentArgs(bundle.getBoolean("fromSplash", false))
    }
}
