/*
 * Navigates with ActionMainToResult carrying the movie's path; does nothing when the movie or its
 * path is null.
 */
package app.editor

import app.elsato.ActionMainToResult
import com.norribex.flipartify.data.model.Movie

internal class PlayMovieCoroutine(private val movie: Movie?, private val owner: MovieListViewModel) {
    suspend operator fun invoke() {
        movie?.path?.also { path: String ->
            owner.navigate(ActionMainToResult(path))
        }
    }
}
