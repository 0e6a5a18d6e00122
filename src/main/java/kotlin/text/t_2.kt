/*
 * Appends a value to an Appendable. A non-null transform's result comes first, then a CharSequence
 * (null included) or Char is appended directly, and anything else goes through toString().
 */
package kotlin.text

import java.io.IOException

open class t_2 {
    constructor()

    constructor(i: Int)

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun Appendable.a(element: Any?, transform: ((Any?) -> CharSequence)?) {
            when {
                transform != null -> append(transform(element))
                element is CharSequence? -> append(element)
                element is Char -> append(element)
                else -> append(element.toString())
            }
        }
    }
}
