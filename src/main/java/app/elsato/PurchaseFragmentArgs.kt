/*
 * Rebuilds the purchase screen's arguments from a navigation Bundle. Both keys are required and
 * neither has a default.
 */
package app.elsato

import android.os.Bundle
import androidx.navigation.NavArgs

data class PurchaseFragmentArgs(
    val fromScreenName: String,
    val desScreenName: String?,
) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PurchaseFragmentArgs {
            bundle.classLoader = PurchaseFragmentArgs::class.java.classLoader
            // fromScreenName must be present and non-null; either failure throws
            // IllegalArgumentException.
            val __fromScreenName : String?
            if (bundle.containsKey("fromScreenName")) {
                __fromScreenName = bundle.getString("fromScreenName")
                if (__fromScreenName == null) {
                    throw IllegalArgumentException("Argument \"fromScreenName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"fromScreenName\" is missing and does not have an android:defaultValue")
            }
            // desScreenName must be present, but its value may be null. A Bundle with
            // fromScreenName home and desScreenName null yields PurchaseFragmentArgs(home, null),
            // while a Bundle without the key throws.
            val __desScreenName : String?
            if (bundle.containsKey("desScreenName")) {
                __desScreenName = bundle.getString("desScreenName")
            } else {
                throw IllegalArgumentException("Required argument \"desScreenName\" is missing and does not have an android:defaultValue")
            }
            return PurchaseFragmentArgs(__fromScreenName, __desScreenName)
        }
    }
}
