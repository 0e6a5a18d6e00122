/*
 * Rebuilds the arguments of a background screen from a navigation Bundle: an optional Background
 * under "background" and a path string under "path". A missing background key gives null and a
 * missing path gives an empty string, but a path key that is present with a null value is
 * rejected.
 */
package app.elsato

import android.os.Bundle
import androidx.navigation.NavArgs
import android.os.Parcelable
import com.norribex.flipartify.data.model.Background
import java.io.Serializable

data class BackgroundFragmentArgs(
    val background: Background?,
    val path: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BackgroundFragmentArgs {
            // Set first so that a Parcelable or Serializable Background in the bundle is rebuilt
            // with this app's class loader.
            bundle.setClassLoader(BackgroundFragmentArgs::class.java.classLoader)
            val background: Background?
            if (bundle.containsKey("background")) {
                if (!Parcelable::class.java.isAssignableFrom(Background::class.java) && !Serializable::class.java.isAssignableFrom(
                        Background::class.java
                    )
                ) {
                    throw UnsupportedOperationException(Background::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                background = bundle["background"] as Background?
            } else {
                background = null
            }

            val path: String
            path = if (bundle.containsKey("path")) {
                bundle.getString("path")
                    ?: throw IllegalArgumentException("Argument \"path\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }

            return BackgroundFragmentArgs(background, path)
        }
    }
}
