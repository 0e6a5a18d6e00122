package com.norribex.flipartify.data.database

import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.norribex.flipartify.data.model.ColorPicker
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * [ColorPickerDao] as room-compiler 2.6.1 would generate it, written by hand: statements with
 * bound parameters, suspend calls through CoroutinesRoom.execute, the list as an invalidation-
 * tracked Flow on the `color picker` table.
 */
class ColorPickerDao_Impl(private val __db: RoomDatabase) : ColorPickerDao {

    private val __insertionAdapterOfColorPicker = object : EntityInsertionAdapter<ColorPicker>(__db) {
        // nullif(?, 0) binds an id of 0 as NULL, so a new colour gets the next key. Any other id
        // replaces the row with that key.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `color picker` (`id`,`color`,`alpha`,`brightness`) VALUES (nullif(?, 0),?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: ColorPicker) {
            statement.bindLong(1, entity.id)
            statement.bindString(2, entity.color)
            statement.bindLong(3, entity.alpha.toLong())
            statement.bindLong(4, entity.brightness.toLong())
        }
    }

    private val __deletionAdapterOfColorPicker = object : EntityDeletionOrUpdateAdapter<ColorPicker>(__db) {
        override fun createQuery(): String = "DELETE FROM `color picker` WHERE `id` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: ColorPicker) {
            statement.bindLong(1, entity.id)
        }
    }

    override suspend fun insert(colorPicker: ColorPicker) {
        CoroutinesRoom.execute(__db, true, Callable {
            __db.beginTransaction()
            try {
                __insertionAdapterOfColorPicker.insert(colorPicker)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    override suspend fun delete(colorPicker: ColorPicker) {
        CoroutinesRoom.execute(__db, true, Callable {
            __db.beginTransaction()
            try {
                __deletionAdapterOfColorPicker.handle(colorPicker)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    override fun getAll(): Flow<List<ColorPicker>> {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM `color picker` ORDER BY `id` DESC", 0)
        return CoroutinesRoom.createFlow(__db, false, arrayOf("color picker"), object : Callable<List<ColorPicker>> {
            override fun call(): List<ColorPicker> {
                val _cursor = query(__db, _statement, false, null)
                try {
                    val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
                    val _cursorIndexOfColor = getColumnIndexOrThrow(_cursor, "color")
                    val _cursorIndexOfAlpha = getColumnIndexOrThrow(_cursor, "alpha")
                    val _cursorIndexOfBrightness = getColumnIndexOrThrow(_cursor, "brightness")
                    val _result = ArrayList<ColorPicker>(_cursor.count)
                    while (_cursor.moveToNext()) {
                        _result.add(
                            ColorPicker(
                                _cursor.getLong(_cursorIndexOfId),
                                _cursor.getString(_cursorIndexOfColor),
                                _cursor.getInt(_cursorIndexOfAlpha),
                                _cursor.getInt(_cursorIndexOfBrightness),
                            )
                        )
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }

            protected fun finalize() {
                _statement.release()
            }
        })
    }
}
