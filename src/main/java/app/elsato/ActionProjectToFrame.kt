/*
 * Navigation action from the project screen to the frame screen, carrying only a frame number. The
 * "templateFrame" argument is always null. Equality depends on the frame number alone.
 */
package app.elsato

import android.os.Bundle
import android.os.Parcelable
import com.norribex.flipartify.R
import com.norribex.flipartify.data.model.TemplateFrame
import java.io.Serializable
import androidx.navigation.NavDirections

class ActionProjectToFrame(frame: Int): NavDirections {
    val frame: Int

    override val actionId: Int = R.id.action_projectFragment_to_frameFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putInt("frame", this.frame)
            // When TemplateFrame is neither Parcelable nor Serializable, the "templateFrame" key
            // is omitted entirely.
            if (Parcelable::class.java.isAssignableFrom(TemplateFrame::class.java)) {
                result.putParcelable("templateFrame", null)
            } else if (Serializable::class.java.isAssignableFrom(TemplateFrame::class.java)) {
                result.putSerializable("templateFrame", null)
            }

            return result
        }

    init {
        this.frame = frame
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionProjectToFrame) return false
        return frame == other.frame
    }

    override fun hashCode(): Int {
        // The multiplication by 31 leaves room for the null template, which adds 0; for example,
        // frame 3 gives 93.
        return frame.hashCode() * 31
    }

    override fun toString(): String {
        return "ActionProjectToFrame(frame=$frame, templateFrame=null)"
    }

}
