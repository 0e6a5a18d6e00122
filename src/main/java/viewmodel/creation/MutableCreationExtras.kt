package viewmodel.creation

@Suppress("UNCHECKED_CAST")
class MutableCreationExtras
/**
 * Creates a new MutableCreationExtras populated from an [initialExtras].
 *
 * @param initialExtras An initial extras to associate within this object.
 */
constructor(initialExtras: CreationExtras = Empty.INSTANCE) : CreationExtras() {
    init {
        // The entries are copied once here. Later changes to initialExtras are not seen.
        extras.putAll(initialExtras.extras)
    }

    override fun <T : Any> get(key: Key<T>): T? = extras[key] as T?

    /**
     * Sets key's associated value with corresponding [element]'s
     *
     * @param key an instance of the corresponding key to bind its element to.
     * @param element an instance to associate with the corresponding [key].
     */
    operator fun <T : Any> set(key: Key<T>, element: T?) {
        // A null element is stored as an entry rather than removing the key, so it still counts
        // for equality.
        extras[key] = element
    }
}
