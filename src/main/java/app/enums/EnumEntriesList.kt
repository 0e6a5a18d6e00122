/*
 * Wraps an array of enum constants as a read-only, serializable list. Lookups go by each
 * constant's ordinal instead of scanning the array.
 */
package app.enums

import java.io.Serializable

internal class EnumEntriesList(val entries: Array<out Enum<*>>) : AbstractList<Enum<*>>(), EnumEntries, Serializable {
    override val size: Int get() = entries.size
    override fun get(index: Int): Enum<*> {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("Index $index out of bounds for size ${entries.size}")
        }
        return entries[index]
    }

    /**
     * An element with ordinal 2 matches only if entries[2] equals it. Otherwise, or if 2 is past
     * the end, the result is -1.
     */
    override fun indexOf(element: Enum<*>): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) == element) ordinal else -1
    }

    /**
     * Only the ordinal slot is checked, so this gives the same answer as indexOf.
     */
    override fun lastIndexOf(element: Enum<*>): Int = indexOf(element)

    override fun contains(element: Enum<*>): Boolean = entries.getOrNull(element.ordinal) == element
}
