package app.database2

import app.database.NamedToggle
import app.database.OpenDelegate
import app.dbutil.SqlUtils
import app.report.ErrorReporter
import app.sqlite.SQLiteConnection
import app.text.Column
import app.text.TableInfo
import com.norribex.flipartify.data.database.FlipArtifyDatabase_Impl

/**
 * createAllTables, dropAllTables and onValidateSchema must describe the same two tables, so change
 * them together. The first hash equals the identity_hash that createAllTables writes, and it
 * changes with the schema.
 */
class DatabaseOpenDelegate(
    @JvmField val database: FlipArtifyDatabase_Impl,
) : OpenDelegate(
    3,
    "4cee8d9e2d289c075adb2cc4fbd4d5b9",
    "0fcaf64b6b35b5c5b10a2fee972303a4"
) {
    override fun createAllTables(connection: SQLiteConnection) {
        // The backticks are required because the table name contains a space. IF NOT EXISTS makes
        // rerunning harmless.
        SqlUtils.execSql(
            connection,
            "CREATE TABLE IF NOT EXISTS `color picker` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `color` TEXT NOT NULL, `alpha` INTEGER NOT NULL, `brightness` INTEGER NOT NULL)"
        )
        SqlUtils.execSql(
            connection,
            "CREATE TABLE IF NOT EXISTS `DraftEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `coverPath` TEXT NOT NULL, `jsonData` TEXT NOT NULL, `createTime` TEXT NOT NULL, `modifyTime` INTEGER NOT NULL, `draftType` TEXT NOT NULL, `isSelected` INTEGER NOT NULL)"
        )
        SqlUtils.execSql(
            connection,
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
        )
        // OR REPLACE keeps a single master row at id 42 instead of failing on a second run.
        SqlUtils.execSql(
            connection,
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4cee8d9e2d289c075adb2cc4fbd4d5b9')"
        )
    }

    /**
     * Only the entity tables are dropped; room_master_table stays in place.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        SqlUtils.execSql(connection, "DROP TABLE IF EXISTS `color picker`")
        SqlUtils.execSql(connection, "DROP TABLE IF EXISTS `DraftEntity`")
    }

    override fun onCreate(connection: SQLiteConnection) {}

    override fun onOpen(connection: SQLiteConnection) {
        database.onConnectionOpened(connection)
    }

    override fun onPostMigrate(connection: SQLiteConnection) {}

    override fun onPreMigrate(connection: SQLiteConnection) {
        ErrorReporter.prepareMigration(connection)
    }

    override fun onValidateSchema(connection: SQLiteConnection): NamedToggle {
        // Expected shape of each table. Equality with what SQLite reports decides validity, so
        // types and nullability must match the CREATE statements.
        val _columnsColorPicker: MutableMap<String, Column> = LinkedHashMap()
        _columnsColorPicker.put("id", Column(1, "id", "INTEGER", null, true, 1))
        _columnsColorPicker.put("color", Column(0, "color", "TEXT", null, true, 1))
        _columnsColorPicker.put("alpha", Column(0, "alpha", "INTEGER", null, true, 1))
        _columnsColorPicker.put("brightness", Column(0, "brightness", "INTEGER", null, true, 1))
        val _foreignKeysColorPicker: MutableSet<Any> = mutableSetOf()
        val _indicesColorPicker: MutableSet<Any> = mutableSetOf()
        val _infoColorPicker: TableInfo =
            TableInfo("color picker", _columnsColorPicker, _foreignKeysColorPicker, _indicesColorPicker)
        val _existingColorPicker: TableInfo = SqlUtils.readTableInfo(connection, "color picker")
        // The first mismatching table ends validation, and the message carries both its expected
        // and found layouts.
        if (_infoColorPicker != _existingColorPicker) {
            return NamedToggle(
                false,
                "color picker(com.norribex.flipartify.data.model.ColorPicker).\n"
                    + " Expected:\n" + _infoColorPicker + "\n"
                    + " Found:\n" + _existingColorPicker
            )
        }
        val _columnsDraftEntity: MutableMap<String, Column> = LinkedHashMap()
        _columnsDraftEntity.put("id", Column(1, "id", "INTEGER", null, true, 1))
        _columnsDraftEntity.put("name", Column(0, "name", "TEXT",
            null, true, 1))
        _columnsDraftEntity.put("coverPath", Column(0, "coverPath", "TEXT", null, true, 1))
        _columnsDraftEntity.put("jsonData", Column(0, "jsonData", "TEXT", null, true, 1))
        _columnsDraftEntity.put("createTime", Column(0, "createTime", "TEXT", null, true, 1))
        _columnsDraftEntity.put("modifyTime", Column(0, "modifyTime",
            "INTEGER", null, true, 1))
        _columnsDraftEntity.put("draftType", Column(0, "draftType", "TEXT", null, true, 1))
        _columnsDraftEntity.put("isSelected", Column(0, "isSelected", "INTEGER", null, true, 1))
        val _foreignKeysDraftEntity: MutableSet<Any> = mutableSetOf()
        val _indicesDraftEntity: MutableSet<Any> = mutableSetOf()
        val _infoDraftEntity: TableInfo = TableInfo("DraftEntity", _columnsDraftEntity,
            _foreignKeysDraftEntity, _indicesDraftEntity)
        val _existingDraftEntity: TableInfo = SqlUtils.readTableInfo(connection, "DraftEntity")
        if (_infoDraftEntity != _existingDraftEntity) {
            return NamedToggle(
                false,
                "DraftEntity(com.norribex.flipartify.data.model.DraftEntity).\n"
                    + " Expected:\n" + _infoDraftEntity + "\n"
                    + " Found:\n" + _existingDraftEntity
            )
        }
        // Reached only when both tables match.
        return NamedToggle(true, null)
    }
}
