/*
 * Navigation direction that carries a frame number and an optional TemplateFrame. The navigation
 * component reads actionId and arguments, and equality and hashing cover both fields.
 */
package app.elsato

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.norribex.flipartify.data.model.TemplateFrame
import java.io.Serializable

class MainToFrameAction(val frame: Int, val templateFrame: TemplateFrame?) : NavDirections {

    override val actionId: Int
        get() = 2131361850

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MainToFrameAction) {
            return false
        }
        if (frame != other.frame) {
            return false
        }
        if (templateFrame != other.templateFrame) {
            return false
        }
        return true
    }

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putInt("frame", frame)
            val templateFrame = this.templateFrame
            // Parcelable is checked before Serializable. If TemplateFrame is neither, the key is
            // left out of the bundle. A null templateFrame is still stored under the key in either
            // branch.
            if (Parcelable::class.java.isAssignableFrom(TemplateFrame::class.java)) {
                bundle.putParcelable("templateFrame", templateFrame as Parcelable?)
            } else {
                if (Serializable::class.java.isAssignableFrom(TemplateFrame::class.java)) {
                    bundle.putSerializable("templateFrame", templateFrame as Serializable?)
                }
            }
            return bundle
        }

    override fun hashCode(): Int {
        // Computed as 31 times frame's hash plus templateFrame's hash, with null counting as 0.
        // For example, frame 2 with a null templateFrame gives 2 * 31 + 0 = 62.
        return frame.hashCode() * 31 + (templateFrame?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "ActionMainToFrame(frame=" + frame + ", templateFrame=" + templateFrame + ")"
    }
}
