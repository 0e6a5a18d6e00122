/*
 * Supplies Room's open helper with this database's schema: it creates and drops the two entity
 * tables, records the identity hash in room_master_table, and checks on validation that each
 * existing table matches the expected columns exactly. Room calls createAllTables for a new file,
 * onPreMigrate before migrations, onValidateSchema after them, and onOpen once the connection is
 * ready. The table definitions in createAllTables and onValidateSchema describe the same schema
 * and must be kept in step.
 */
package app.database2

import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import com.norribex.flipartify.data.database.FlipArtifyDatabase_Impl

/**
 * The 3 passed to RoomOpenHelper.Delegate is the schema version these tables describe.
 */
class DatabaseOpenDelegate(
    @JvmField val database: FlipArtifyDatabase_Impl,
) : RoomOpenHelper.Delegate(3) {
    companion object {
        /**
         * createAllTables writes this same string literally into room_master_table, so the two
         * must always match.
         */
        const val IDENTITY_HASH = "4cee8d9e2d289c075adb2cc4fbd4d5b9"
        const val LEGACY_IDENTITY_HASH = "0fcaf64b6b35b5c5b10a2fee972303a4"
    }

    override fun createAllTables(connection: SupportSQLiteDatabase) {
        // The backticks are needed because the table name contains a space; IF NOT EXISTS makes a
        // repeated run leave existing tables alone.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `color picker` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `color` TEXT NOT NULL, `alpha` INTEGER NOT NULL, `brightness` INTEGER NOT NULL)"
        )
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `DraftEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `coverPath` TEXT NOT NULL, `jsonData` TEXT NOT NULL, `createTime` TEXT NOT NULL, `modifyTime` INTEGER NOT NULL, `draftType` TEXT NOT NULL, `isSelected` INTEGER NOT NULL)"
        )
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
        )
        // Row 42 holds the identity hash, and INSERT OR REPLACE overwrites it rather than failing
        // on a second run.
        connection.execSQL(
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4cee8d9e2d289c075adb2cc4fbd4d5b9')"
        )
    }

    /**
     * Only the entity tables are dropped; room_master_table and its hash row stay.
     */
    override fun dropAllTables(connection: SupportSQLiteDatabase) {
        connection.execSQL("DROP TABLE IF EXISTS `color picker`")
        connection.execSQL("DROP TABLE IF EXISTS `DraftEntity`")
    }

    override fun onCreate(connection: SupportSQLiteDatabase) {}

    /**
     * Hands the opened connection to the database so it can finish its own setup.
     */
    override fun onOpen(connection: SupportSQLiteDatabase) {
        database.onConnectionOpened(connection)
    }

    override fun onPostMigrate(connection: SupportSQLiteDatabase) {}

    /**
     * Removes FTS sync triggers before any migration runs.
     */
    override fun onPreMigrate(connection: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(connection)
    }

    /**
     * Checks tables in order and returns at the first mismatch, so a DraftEntity mismatch is
     * reported only when the color picker table already matches. The message carries both the
     * expected and found descriptions.
     */
    override fun onValidateSchema(connection: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsColorPicker: MutableMap<String, Column> = LinkedHashMap()
        // Column arguments are name, type, not-null, primary-key position (1 only for id, 0 for
        // the rest) and no default value, matching the CREATE statement.
        _columnsColorPicker.put("id", Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsColorPicker.put("color", Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsColorPicker.put("alpha", Column("alpha", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsColorPicker.put("brightness", Column("brightness", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // No foreign keys or indices are expected, so the table must have none to pass.
        val _foreignKeysColorPicker: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesColorPicker: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoColorPicker: TableInfo =
            TableInfo("color picker", _columnsColorPicker, _foreignKeysColorPicker, _indicesColorPicker)
        val _existingColorPicker: TableInfo = TableInfo.read(connection, "color picker")
        if (_infoColorPicker != _existingColorPicker) {
            return RoomOpenHelper.ValidationResult(
                false,
                "color picker(com.norribex.flipartify.data.model.ColorPicker).\n"
                    + " Expected:\n" + _infoColorPicker + "\n"
                    + " Found:\n" + _existingColorPicker
            )
        }
        val _columnsDraftEntity: MutableMap<String, Column> = LinkedHashMap()
        _columnsDraftEntity.put("id", Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDraftEntity.put("name", Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDraftEntity.put("coverPath", Column("coverPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDraftEntity.put("jsonData", Column("jsonData", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDraftEntity.put("createTime", Column("createTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDraftEntity.put("modifyTime", Column("modifyTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDraftEntity.put("draftType", Column("draftType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDraftEntity.put("isSelected", Column("isSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDraftEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDraftEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDraftEntity: TableInfo = TableInfo("DraftEntity", _columnsDraftEntity,
            _foreignKeysDraftEntity, _indicesDraftEntity)
        val _existingDraftEntity: TableInfo = TableInfo.read(connection, "DraftEntity")
        if (_infoDraftEntity != _existingDraftEntity) {
            return RoomOpenHelper.ValidationResult(
                false,
                "DraftEntity(com.norribex.flipartify.data.model.DraftEntity).\n"
                    + " Expected:\n" + _infoDraftEntity + "\n"
                    + " Found:\n" + _existingDraftEntity
            )
        }
        // Both tables matched, so validation succeeds with no message.
        return RoomOpenHelper.ValidationResult(true, null)
    }
}
