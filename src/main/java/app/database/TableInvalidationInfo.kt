package app.database

class TableInvalidationInfo(
    val observer: LockHandle,
    val tableIds: IntArray,
    val tableNames: Array<String>
){
    // Holds the first table's name, or nothing when no tables are given
    val tableSet: Set<String> = if(tableNames.isNotEmpty()) setOf(tableNames.first()) else emptySet()

    init{
        // Every table id must pair with a name at the same index; unequal sizes throw
        // IllegalStateException.
        check(tableIds.size == tableNames.size)
    }
}
