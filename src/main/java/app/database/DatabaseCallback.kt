/*
 * Relays each callback to an AppDatabase hook, wrapping db with D0.a_2 first.
 */
package app.database

class DatabaseCallback(
    val database: AppDatabase,
    version: Int,
) : C4.f_2(version) {
    override fun h(db: L0.c_2) {
        database.onCreate(D0.a_2(db))
    }

    override fun j(db: L0.c_2) {
        val dbInternal = D0.a_2(db)
        database.onOpen(dbInternal)
        // The field is set only after onOpen returns.
        database.supportDatabase = db
    }

    override fun i(db: L0.c_2, oldVersion: Int, newVersion: Int) =
        k(db, oldVersion, newVersion)

    override fun k(db: L0.c_2, oldVersion: Int, newVersion: Int) {
        database.onMigrate(D0.a_2(db), oldVersion, newVersion)
    }
}
