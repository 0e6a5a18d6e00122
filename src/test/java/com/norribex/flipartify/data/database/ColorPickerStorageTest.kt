/*
 * Opens the app's database under its file name rather than in memory, so rows survive a close. It
 * inserts two colours through the repository's DAO, reopens the database and checks order, fields
 * and deletion. Rows come back newest first, ids are assigned 1 and 2 in insert order, and alpha
 * and brightness default to 0 when left out.
 */
package com.norribex.flipartify.data.database

import android.content.Context
import androidx.room.Room
import app.api.ApiHelperImpl
import app.api.ApiService
import app.session2.AppSettingsRepository
import com.norribex.flipartify.data.model.ColorPicker
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** "My colours": saved through the repository's database as the colour dialog's hosts reach it. */
@RunWith(RobolectricTestRunner::class)
class ColorPickerStorageTest {

    /**
     * allowMainThreadQueries lets the DAO calls run on the test thread;
     * fallbackToDestructiveMigration drops the data on a version mismatch instead of throwing.
     */
    private fun openDatabase(context: Context): FlipArtifyDatabase =
        Room.databaseBuilder(context, FlipArtifyDatabase::class.java, "FLIP ARTIFY DATABASE")
            .fallbackToDestructiveMigration().allowMainThreadQueries().build()

    @Test
    fun savedColoursAreListedNewestFirstSurviveReopenAndCanBeDeleted() = runBlocking {
        val context: Context = RuntimeEnvironment.getApplication()
        val repository = AppSettingsRepository(context, openDatabase(context), ApiHelperImpl(object : ApiService {}))
        val dao = repository.database.colorPickerDao()
        dao.insert(ColorPicker(color = "#FF112233", alpha = 12, brightness = 34))
        dao.insert(ColorPicker(color = "#FF445566"))
        repository.database.close()

        // Reopening checks the stored schema identity and keeps the rows.
        val database = openDatabase(context)
        val saved = database.colorPickerDao().getAll().first()
        assertEquals(listOf("#FF445566", "#FF112233"), saved.map { it.color })
        assertEquals(ColorPicker(1, "#FF112233", 12, 34), saved[1])

        // Deleting by the full row removes only id 1 and leaves the other colour unchanged.
        database.colorPickerDao().delete(saved[1])
        assertEquals(listOf(ColorPicker(2, "#FF445566", 0, 0)), database.colorPickerDao().getAll().first())
        database.close()
    }
}
