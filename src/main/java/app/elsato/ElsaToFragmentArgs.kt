/*
 * Rebuilds the ElsaTo screen's arguments from a navigation Bundle. fromBundle reads each key in
 * turn and uses a default for each optional key that is missing. It throws
 * IllegalArgumentException when a required key is missing or a non-null key holds null. Because
 * pathFramesList is an array, the equals and hashCode generated for this data class compare it by
 * reference, not by contents.
 */
package app.elsato

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.norribex.flipartify.draw.bean.CanvasBean
import java.io.Serializable

data class ElsaToFragmentArgs(
    val bean: CanvasBean,
    val pathFramesList: Array<String>?,
    val isFromDraft: Boolean = false,
    val draftId: Long = 0L,
    val name: String ="",
    val extension: String = "gif",
    val frame : Int = 10,

) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ElsaToFragmentArgs {
            // Sets the class loader before any read, so the Bundle can unmarshal a CanvasBean of
            // this app's classes.
            bundle.classLoader = ElsaToFragmentArgs::class.java.classLoader
            val __isFromDraft: Boolean
            if (bundle.containsKey("isFromDraft")) {
                __isFromDraft = bundle.getBoolean("isFromDraft")
            } else {
                __isFromDraft = false
            }
            val __draftId: Long
            if (bundle.containsKey("draftId")) {
                __draftId = bundle.getLong("draftId")
            } else {
                __draftId = 0L
            }
            // bean is required: a missing key and a stored null both throw, so the constructor
            // never receives null.
            val __bean : CanvasBean?
            if (bundle.containsKey("bean")) {
                if (!Parcelable::class.java.isAssignableFrom(CanvasBean::class.java) &&
                    !Serializable::class.java.isAssignableFrom(CanvasBean::class.java)) {
                    throw UnsupportedOperationException(CanvasBean::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                __bean = bundle.get("bean") as CanvasBean?
                if (__bean == null) {
                    throw IllegalArgumentException("Argument \"bean\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"bean\" is missing and does not have an android:defaultValue")
            }
            val __name : String
            if (bundle.containsKey("name")) {
                // A present key holding null throws, while an absent key gives the empty string.
                // The same holds for extension, whose default is gif.
                __name= bundle.getString("name") ?: throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.")
            } else {
                __name = ""
            }
            val __extension : String
            if (bundle.containsKey("extension")) {
                __extension = bundle.getString("extension") ?: throw IllegalArgumentException("Argument \"extension\" is marked as non-null but was passed a null value.")
            } else {
                __extension = "gif"
            }


            val __frame : Int
            if (bundle.containsKey("frame")) {
                __frame = bundle.getInt("frame")
            } else {
                __frame = 10
            }
            // Only the key is required: a key stored with a null array passes through as null.
            val __pathFramesList : Array<String>?
            if (bundle.containsKey("pathFramesList")) {
                __pathFramesList = bundle.getStringArray("pathFramesList")
            } else {
                throw IllegalArgumentException("Required argument \"pathFramesList\" is missing and does not have an android:defaultValue")
            }
            // Arguments are passed in constructor order, not reading order. A Bundle holding only
            // bean and pathFramesList gives isFromDraft false, draftId 0, an empty name, extension
            // gif and frame 10.
            return ElsaToFragmentArgs(__bean, __pathFramesList,__isFromDraft,__draftId,__name,__extension,__frame)
        }
    }
}
