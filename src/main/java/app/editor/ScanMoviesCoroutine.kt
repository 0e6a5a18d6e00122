/*
 * Rebuilds the movie list from the app-specific movies directory, creating it if needed, and
 * publishes a snapshot to the view model's flow.
 */
package app.editor

import android.os.Environment
import com.norribex.flipartify.data.model.Movie

internal class ScanMoviesCoroutine(private val owner: MovieListViewModel) {
    suspend operator fun invoke() {
        owner.movies.clear()
        owner.moviesDir = owner.context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)
        // Also true when moviesDir is null; the safe call then skips mkdirs.
        if (!(owner.moviesDir?.exists() == true)) {
            owner.moviesDir?.mkdirs()
        }

        owner.movies.apply {
            owner.moviesDir?.listFiles()?.also { files ->
                if (files.size > 1) {
                    // Newest first.
                    files.sortWith(compareByDescending { it.lastModified() })
                }
                addAll(files.map { file ->
                    Movie(
                        name = file.name.substringBeforeLast(".", file.name)
                            .replace("_", " "),
                        path = file.absolutePath
                    )
                })
            }
        }

        // A copy, so later renames and deletes publish a new list.
        owner.mutableMovieList.value = owner.movies.toList()
    }
}
