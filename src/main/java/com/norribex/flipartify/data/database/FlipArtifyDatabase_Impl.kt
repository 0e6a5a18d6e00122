package com.norribex.flipartify.data.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.database2.DatabaseOpenDelegate

/**
 * What room-compiler 2.6.1 generates for [FlipArtifyDatabase], written by hand. Room.databaseBuilder
 * loads it by name ("FlipArtifyDatabase_Impl", same package) and calls the no-argument constructor.
 * The schema (tables, identity hash, validation) lives in [DatabaseOpenDelegate].
 */
class FlipArtifyDatabase_Impl : FlipArtifyDatabase() {

    private val _colorPickerDao: ColorPickerDao by lazy { ColorPickerDao_Impl(this) }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val _openCallback = RoomOpenHelper(
            config,
            DatabaseOpenDelegate(this),
            DatabaseOpenDelegate.IDENTITY_HASH,
            DatabaseOpenDelegate.LEGACY_IDENTITY_HASH
        )
        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(_openCallback)
            .build()
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap(0), HashMap(0), "color picker", "DraftEntity")

    override fun clearAllTables() {
        super.assertNotMainThread()
        val _db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `color picker`")
            _db.execSQL("DELETE FROM `DraftEntity`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /** The open delegate's onOpen: keep the database, start invalidation tracking, run callbacks. */
    fun onConnectionOpened(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
        mCallbacks?.forEach { it.onOpen(db) }
    }

    override fun colorPickerDao(): ColorPickerDao = _colorPickerDao
}
