/*
 * Describes the navigation step from the main screen to the result screen with only a file path.
 * It fills the same name, path and isShowDialog keys as ActionElsaToToResult, using an empty name
 * and false.
 */
package app.elsato

import android.os.Bundle
import androidx.navigation.NavDirections
import com.norribex.flipartify.R

class ActionMainToResult(
    val path: String,
) : NavDirections {
    override fun toString(): String {
        return "ActionMainToResult(name=${""}, path=${path}, isShowDialog=${false})"
    }

    override val actionId: Int = R.id.action_Main_to_result
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("name", "")
            result.putString("path", this.path)
            result.putBoolean("isShowDialog", false)
            return result
        }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionMainToResult) return false

        if (path != other.path) return false

        return true
    }

    /**
     * The empty-name and false terms are constants, so two instances with equal paths hash alike,
     * which matches equals.
     */
    override fun hashCode(): Int {
        var result = "".hashCode()
        result = 31 * result + path.hashCode()
        result = 31 * result + false.hashCode()
        return result
    }
}
