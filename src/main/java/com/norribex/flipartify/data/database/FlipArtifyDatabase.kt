package com.norribex.flipartify.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.norribex.flipartify.data.model.ColorPicker
import com.norribex.flipartify.data.model.DraftEntity

/**
 * The app's Room database, file "FLIP ARTIFY DATABASE". Room.databaseBuilder finds the hand-written
 * [FlipArtifyDatabase_Impl] by its name.
 */
@Database(entities = [ColorPicker::class, DraftEntity::class], version = 3, exportSchema = false)
abstract class FlipArtifyDatabase : RoomDatabase() {
    abstract fun colorPickerDao(): ColorPickerDao
}
