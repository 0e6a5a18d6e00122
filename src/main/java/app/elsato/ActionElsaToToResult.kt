/*
 * Describes the navigation step from the ElsaTo screen to the result screen, carrying a name and a
 * file path. Its arguments always set isShowDialog to true, so the result screen gets the same
 * three keys that ActionMainToResult sends.
 */
package app.elsato

import android.os.Bundle
import androidx.navigation.NavDirections
import com.norribex.flipartify.R

class ActionElsaToToResult(
    val name: String,
    val path: String,
) : NavDirections {
    override fun toString(): String {
        return "ActionElsaToToResult(name=${name}, path=${path}, isShowDialog=${true})"
    }

    override val actionId: Int = R.id.action_elsaTo_to_result
    /**
     * Builds a new Bundle on each read. isShowDialog is a constant here, not a field.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("name", this.name)
            result.putString("path", this.path)
            result.putBoolean("isShowDialog", true)
            return result
        }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionElsaToToResult) return false

        if (name != other.name) return false
        if (path != other.path) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + path.hashCode()
        result = 31 * result + true.hashCode()
        return result
    }
}
