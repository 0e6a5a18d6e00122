/*
 * Reads the required "topic" string from a navigation Bundle. fromBundle throws
 * IllegalArgumentException when the key is missing or holds null, so any PolicyFragmentArgs it
 * returns has a topic.
 */
package app.elsato

import android.os.Bundle
import androidx.navigation.NavArgs

data class PolicyFragmentArgs(
    val topic: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PolicyFragmentArgs {
            bundle.setClassLoader(PolicyFragmentArgs::class.java.classLoader)
            val topic: String
            if (bundle.containsKey("topic")) {
                topic = bundle.getString("topic")
                    ?: throw IllegalArgumentException("Argument \"topic\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"topic\" is missing and does not have an android:defaultValue")
            }

            return PolicyFragmentArgs(topic)
        }
    }
}
