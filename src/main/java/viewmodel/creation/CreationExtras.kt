/*
 * Keeps keyed creation values in an insertion-ordered map. Equality, hash code and text all come
 * from that map, and subclasses define lookup.
 */
package viewmodel.creation

abstract class CreationExtras {
    @JvmField
    val extras: LinkedHashMap<Key<*>, Any?> = LinkedHashMap()

    final override fun equals(other: Any?): Boolean = other is CreationExtras && extras == other.extras

    final override fun hashCode(): Int = extras.hashCode()

    final override fun toString(): String = "CreationExtras(extras=$extras)"

    abstract operator fun <T : Any> get(key: Key<T>): T?
}
