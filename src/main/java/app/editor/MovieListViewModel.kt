package app.editor

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import com.norribex.flipartify.data.model.Movie
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.io.File

/**
 * movies is the working list that scans fill. movieList is the published view of it.
 */
class MovieListViewModel(val context: Context) : BaseViewModel() {
    var moviesDir: File? = null
    val movies = mutableListOf<Movie>()

    val mutableMovieList = MutableStateFlow<List<Movie>>(emptyList())
    val movieList: StateFlow<List<Movie>> = mutableMovieList

    /**
     * Scans the movies directory once per instance, off the main thread.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) { ScanMoviesCoroutine(this@MovieListViewModel).invoke() }
    }

    override fun clearNavigation() {
        viewModelScope.launch(Dispatchers.IO) { ReleaseStateCoroutine(this@MovieListViewModel).invoke() }
    }
}
