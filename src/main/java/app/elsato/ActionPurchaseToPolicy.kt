/*
 * Describes the navigation step from the purchase screen to the policy screen, passing one string
 * under the key topic.
 */
package app.elsato

import android.os.Bundle
import androidx.navigation.NavDirections
import com.norribex.flipartify.R

class ActionPurchaseToPolicy(
    val topic: String,
) : NavDirections {
    override fun toString(): String {
        return "ActionPurchaseToPolicy(topic=${topic})"
    }

    override val actionId: Int = R.id.action_purchase_to_policy
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("topic", this.topic)
            return result
        }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionPurchaseToPolicy) return false

        if (topic != other.topic) return false

        return true
    }

    /**
     * Hashes only topic, the sole field that equals compares, so equal directions always share a
     * hash.
     */
    override fun hashCode(): Int {
        return topic.hashCode()
    }
}
