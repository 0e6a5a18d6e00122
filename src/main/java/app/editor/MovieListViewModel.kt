/*
 * Keeps the movie files from the app's external movies directory and exposes them as a StateFlow.
 * A scan runs on IO at construction; rename, delete and clearNavigation each launch their own IO
 * coroutine that receives this view model, so it can reach movies and moviesDir.
 */
package app.editor

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import com.norribex.flipartify.data.model.Movie
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.io.File

class MovieListViewModel(val context: Context) : BaseViewModel() {
    /**
     * Set by the scan; null before it runs, or when external storage is unavailable.
     */
    @JvmField var moviesDir: File? = null
    @JvmField val movies = mutableListOf<Movie>()

    /**
     * Writers publish here; readers use the read-only movieList view.
     */
    @JvmField val mutableMovieList = MutableStateFlow<List<Movie>>(emptyList())
    val movieList: StateFlow<List<Movie>> = mutableMovieList

    init {
        viewModelScope.launch(Dispatchers.IO) { ScanMoviesCoroutine(this@MovieListViewModel).invoke() }
    }

    override fun clearNavigation() {
        viewModelScope.launch(Dispatchers.IO, block = ReleaseStateCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Renames the movie at [position] on disk and in the list. */
    fun renameMovie(newName: String, position: Int) {
        viewModelScope.launch(Dispatchers.IO, block = RenameMovieCoroutine(this, newName, position, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Deletes the movie at [position] from disk and from the list. */
    fun deleteMovie(position: Int) {
        viewModelScope.launch(Dispatchers.IO, block = DeleteMovieCoroutine(this, position, null) as suspend CoroutineScope.() -> Unit)
    }
}
