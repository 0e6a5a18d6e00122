/*
 * Builds the navigation action from the frame screen to the ElsaTo screen. It packs the canvas
 * bean, the frame path list, the name and the frame number into a Bundle, alongside fixed values:
 * isFromDraft false, draftId 0 and extension "GIF". Equality compares the path array by content,
 * and hashCode and toString match that.
 */
package app.elsato

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.norribex.flipartify.R
import com.norribex.flipartify.draw.bean.CanvasBean
import java.io.Serializable
import java.util.Arrays

data class ActionFrameToElsaTo(
    val bean: CanvasBean,
    val pathFramesList: Array<String>?,
    val name: String,
    val frame: Int,
) : NavDirections {

    override val actionId: Int
        get() = R.id.action_frameFragment_to_elsaToFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putBoolean("isFromDraft", false)
            result.putLong("draftId", 0)
            // The class is checked at runtime, and Parcelable is tried before Serializable, so a
            // bean type implementing both is stored as Parcelable; a type implementing neither
            // throws each time arguments is read.
            if (Parcelable::class.java.isAssignableFrom(CanvasBean::class.java)) {
                result.putParcelable("bean", this.bean as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CanvasBean::class.java)) {
                result.putSerializable("bean", this.bean as Serializable)
            } else {
                throw UnsupportedOperationException(
                    CanvasBean::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            result.putString("name", name)
            result.putString("extension", "GIF")
            result.putInt("frame", this.frame)
            // A null array is still written, as a null entry under the key.
            result.putStringArray("pathFramesList", this.pathFramesList)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionFrameToElsaTo) return false
        // contentEquals compares the arrays element by element and treats two nulls as equal, so
        // actions with separate but equal arrays are equal.
        return bean == other.bean && pathFramesList.contentEquals(other.pathFramesList) && name == other.name && frame == other.frame
    }

    // Also hashes the fixed isFromDraft, draftId and extension values
    override fun hashCode(): Int {
        var result = bean.hashCode()
        // Arrays.hashCode keeps the hash consistent with the content-based equals; a null array
        // contributes 0.
        result = (31 * result) + (pathFramesList?.let { Arrays.hashCode(it) } ?: 0)
        result = (31 * result) + false.hashCode()
        result = (31 * result) + 0L.hashCode()
        result = (31 * result) + name.hashCode()
        result = (31 * result) + "GIF".hashCode()
        result = (31 * result) + frame
        return result
    }

    override fun toString(): String {
        return "ActionFrameToElsaTo(bean=$bean, pathFramesList=${pathFramesList?.contentToString()}, isFromDraft=false, draftId=0, name=$name, extension=GIF, frame=$frame)"
    }
}
