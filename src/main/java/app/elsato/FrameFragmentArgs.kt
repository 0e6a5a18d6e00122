/*
 * Reads the frame screen's navigation arguments from a Bundle: frame defaults to 10 when its key
 * is absent, and templateFrame to null.
 */
package app.elsato

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.norribex.flipartify.data.model.TemplateFrame
import java.io.Serializable

data class FrameFragmentArgs(
    val frame: Int,
    val templateFrame: TemplateFrame?,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FrameFragmentArgs {
            // The class loader is set so a parcelled templateFrame can be rebuilt with this app's
            // classes.
            bundle.classLoader = FrameFragmentArgs::class.java.classLoader
            val frame : Int
            if (bundle.containsKey("frame")) {
                frame = bundle.getInt("frame")
            } else {
                frame = 10
            }
            val templateFrame : TemplateFrame?
            if (bundle.containsKey("templateFrame")) {
                // The type check throws only when the key is present and TemplateFrame is neither
                // Parcelable nor Serializable.
                if (Parcelable::class.java.isAssignableFrom(TemplateFrame::class.java) ||
                    Serializable::class.java.isAssignableFrom(TemplateFrame::class.java)) {
                    // A key present with a null value gives null here.
                    templateFrame = bundle.get("templateFrame") as TemplateFrame?
                } else {
                    throw UnsupportedOperationException(TemplateFrame::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                templateFrame = null
            }
            return FrameFragmentArgs(frame, templateFrame)
        }
    }
}
