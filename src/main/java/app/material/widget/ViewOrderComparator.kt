/*
 * Comparator whose rule depends on kind. Kind 0 orders toggle-group buttons, and kind 1 uses the
 * number a function returns. Kind 2 uses a delegate comparator and breaks its ties by string
 * order. Other kinds compare the string forms of a function's results.
 */
package app.material.widget

import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup

import x8.z_2

import app.lambda.CompareFunction
import app.lambda.DelegatingComparator

class ViewOrderComparator(
    private val source: Any?,
    private val kind: Int
) : Comparator<Any?> {
    override fun compare(o: Any?, o1: Any?): Int = when (kind) {
        0    -> {
            val button = o as MaterialButton
            val button1 = o1 as MaterialButton
            var compareTo = button.q.compareTo(button1.q)
            if (compareTo == 0) {
                // Ties fall through to pressed state, with false before true. Remaining ties go to
                // the buttons' child index in the group, so equal buttons still sort in layout
                // order.
                compareTo = button.isPressed.compareTo(button1.isPressed)
                if (compareTo == 0) {
                    val c1 = source as MaterialButtonToggleGroup
                    compareTo = c1.indexOfChild(button).compareTo(c1.indexOfChild(button1))
                }
            }

            compareTo
        }
        1   -> ((source as CompareFunction).invoke(o, o1) as Number).toInt()
        2    -> {
            val compare = (source as DelegatingComparator)
                .compare(o, o1)
            if (compare == 0)
                compareValues(o as String?, o1 as String?) else compare
        }
        else   -> compareValues(
            (source as (z_2) -> Any?)
                .invoke(o as z_2).toString(),
            source.invoke(o1 as z_2).toString()
        )
    }
}
