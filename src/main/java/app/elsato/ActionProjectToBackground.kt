/*
 * Navigation action from the project screen to the background screen, carrying a Background that
 * may be null and a path string. The constructor stores both values. Reading arguments packs them
 * into a new Bundle. Equality, hashing and the text form are built from the same two values.
 */
package app.elsato

import android.os.Bundle
import android.os.Parcelable
import com.norribex.flipartify.R
import com.norribex.flipartify.data.model.Background
import java.io.Serializable
import androidx.navigation.NavDirections

class ActionProjectToBackground(background: Background?, path: String): NavDirections {
    val background: Background?

    val path: String

    override val actionId: Int = R.id.action_projectFragment_to_backgroundFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The Background class is checked by reflection, with Parcelable tried first. If it is
            // neither Parcelable nor Serializable, the "background" key is left out and no error
            // is raised.
            if (Parcelable::class.java.isAssignableFrom(Background::class.java)) {
                result.putParcelable("background", this.background as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Background::class.java)) {
                result.putSerializable("background", this.background as Serializable?)
            }

            result.putString("path", this.path)
            return result
        }

    init {
        this.background = background
        this.path = path
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionProjectToBackground) return false
        if (background != other.background) return false
        if (path != other.path) return false
        return true
    }

    override fun hashCode(): Int {
        // A null background hashes as 0, so a null background gives just path.hashCode().
        return (background?.hashCode() ?: 0) * 31 + path.hashCode()
    }

    override fun toString(): String {
        return "ActionProjectToBackground(background=$background, path=$path)"
    }

}
