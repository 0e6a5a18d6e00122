/*
 * Navigation action from the project screen to the ElsaTo screen. It carries a CanvasBean, a name,
 * an extension and a frame number. Reading arguments builds a Bundle from these four values plus
 * three fixed ones: isFromDraft false, draftId 0 and a null pathFramesList. Equality compares only
 * the four constructor values, since the fixed ones are the same in every instance. The hash and
 * the text form still include the fixed values in their positions.
 */
package app.elsato

import android.os.Bundle
import android.os.Parcelable
import com.norribex.flipartify.R
import com.norribex.flipartify.draw.bean.CanvasBean
import java.io.Serializable
import java.util.Arrays
import androidx.navigation.NavDirections

class ActionProjectToElsaTo(bean: CanvasBean, name: String, extension: String, frame: Int): NavDirections {
    val bean: CanvasBean

    val name: String

    val extension: String

    val frame: Int

    override val actionId: Int = R.id.action_projectFragment_to_elsaToFragment

    /**
     * A new Bundle is built on every read, so changing a returned Bundle does not affect later
     * reads.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putBoolean("isFromDraft", false)
            result.putLong("draftId", 0L)
            // Unlike a missing case that is skipped quietly, a CanvasBean class that is neither
            // Parcelable nor Serializable makes this getter throw UnsupportedOperationException.
            // The throw happens when arguments are read, not when the action is constructed.
            if (Parcelable::class.java.isAssignableFrom(CanvasBean::class.java)) {
                result.putParcelable("bean", (this.bean as Parcelable))
            } else if (Serializable::class.java.isAssignableFrom(CanvasBean::class.java)) {
                result.putSerializable("bean", (this.bean as Serializable))
            } else {
                throw UnsupportedOperationException(CanvasBean::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            result.putString("name", this.name)
            result.putString("extension", this.extension)
            result.putInt("frame", this.frame)
            // The key is always written, so the destination finds "pathFramesList" present with a
            // null value rather than missing.
            result.putStringArray("pathFramesList", null)
            return result
        }

    init {
        this.bean = bean
        this.name = name
        this.extension = extension
        this.frame = frame
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionProjectToElsaTo) return false
        return bean == other.bean && name == other.name && extension == other.extension && frame == other.frame
    }

    // Hashes the fixed path list (null), draft flag (false) and draft id (0) in their positions
    override fun hashCode(): Int {
        var result = bean.hashCode() * 31 * 31
        result = (result + false.hashCode()) * 31
        result = (result + 0L.hashCode()) * 31
        result = (result + name.hashCode()) * 31
        result = (result + extension.hashCode()) * 31
        return result + frame.hashCode()
    }

    override fun toString(): String {
        // Arrays.toString returns the text "null" for a null array, so the output always shows
        // pathFramesList=null.
        val pathFramesList = Arrays.toString(null as Array<Any?>?)
        return "ActionProjectToElsaTo(bean=$bean, pathFramesList=$pathFramesList, isFromDraft=false, draftId=0, name=$name, extension=$extension, frame=$frame)"
    }

}
