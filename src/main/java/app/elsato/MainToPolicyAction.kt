/*
 * Navigation direction that passes one topic string under the "topic" key. Equals and hashCode
 * depend only on topic, so two directions with the same topic are interchangeable.
 */
package app.elsato

import android.os.Bundle
import androidx.navigation.NavDirections

class MainToPolicyAction(val topic: String) : NavDirections {

    override val actionId: Int
        get() = 2131361852

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MainToPolicyAction) {
            return false
        }
        if (topic != other.topic) {
            return false
        }
        return true
    }

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // A new Bundle is built on every read of arguments.
            bundle.putString("topic", topic)
            return bundle
        }

    override fun hashCode(): Int {
        return topic.hashCode()
    }

    override fun toString(): String {
        return "ActionMainToPolicy(topic=" + topic + ")"
    }
}
