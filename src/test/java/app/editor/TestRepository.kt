package app.editor

import android.content.Context
import androidx.room.Room
import app.api.ApiHelperImpl
import app.api.ApiService
import app.session2.AppSettingsRepository
import com.norribex.flipartify.data.database.FlipArtifyDatabase

/** The repository the view models get from the app graph, over an in-memory database. */
fun testRepository(context: Context) = AppSettingsRepository(
    context, Room.inMemoryDatabaseBuilder(context, FlipArtifyDatabase::class.java).build(), ApiHelperImpl(object : ApiService {})
)
