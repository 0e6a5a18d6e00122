/*
 * Rebuilds result-screen arguments from a navigation Bundle. A missing name or path becomes an
 * empty string, and a present null is rejected. A missing isShowDialog defaults to true.
 */
package app.elsato

import android.os.Bundle
import androidx.navigation.NavArgs

data class ResultFragmentArgs(
    val name: String,
    val path: String,
    val isShowDialog:Boolean,
):NavArgs{
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ResultFragmentArgs {
            bundle.classLoader = ResultFragmentArgs::class.java.classLoader
            return ResultFragmentArgs(

                name = if (bundle.containsKey("name")) {

                    bundle.getString("name")
                        ?: throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.")
                } else "",
                 path = if (bundle.containsKey("path")) {
                    bundle.getString("path")
                        ?: throw IllegalArgumentException("Argument \"path\" is marked as non-null but was passed a null value.")
                } else "",
                isShowDialog = if (bundle.containsKey("isShowDialog")) {
                    // Bundle.getBoolean returns false for a stored value that is not a boolean, so
                    // only a missing key yields true.
                    bundle.getBoolean("isShowDialog")
                } else true)
        }
    }
}
