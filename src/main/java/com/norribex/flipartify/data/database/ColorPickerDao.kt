package com.norribex.flipartify.data.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.norribex.flipartify.data.model.ColorPicker
import kotlinx.coroutines.flow.Flow

/**
 * The saved colours. Implemented by hand in [ColorPickerDao_Impl] (no Room annotation processor).
 */
@Dao
interface ColorPickerDao {
    /** Stores a new colour (id 0) or replaces the row with the same id. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(colorPicker: ColorPicker)

    @Delete
    suspend fun delete(colorPicker: ColorPicker)

    /** Every saved colour, newest first (the dialog shows a new colour first), re-emitted on change. */
    @Query("SELECT * FROM `color picker` ORDER BY `id` DESC")
    fun getAll(): Flow<List<ColorPicker>>
}
