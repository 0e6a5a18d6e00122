/*
 * Rebuilds the crop screen's arguments from a navigation Bundle, rejecting one that lacks either
 * string or holds null for it.
 */
package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The crop screen's arguments: the image's URI and the aspect ratio ("1:1" fixes a square crop window); both
 * required.
 */
data class ImageImportFragmentArgs(
    val uri: String,
    val aspectRatio: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ImageImportFragmentArgs {
            // The class loader is set before any read so that values unparcelled from the bundle
            // resolve with this app's classes.
            bundle.setClassLoader(ImageImportFragmentArgs::class.java.classLoader)
            return ImageImportFragmentArgs(required(bundle, "uri"), required(bundle, "aspectRatio"))
        }

        /**
         * Missing key and null value fail separately, each with its own IllegalArgumentException
         * message.
         */
        private fun required(bundle: Bundle, key: String): String {
            if (!bundle.containsKey(key)) {
                throw IllegalArgumentException("Required argument \"$key\" is missing and does not have an android:defaultValue")
            }
            return bundle.getString(key)
                ?: throw IllegalArgumentException("Argument \"$key\" is marked as non-null but was passed a null value.")
        }
    }
}
