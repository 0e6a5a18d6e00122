/*
 * Feeds the movie view model's list into a kind-1 MoviesCollector, which refreshes the adapter.
 */
package app.elsato

internal class CollectMoviesListLambda(@JvmField val fragment: MovieDetailFragment) {
    suspend operator fun invoke() {
        this.fragment.movieViewModel.movieList.collect(MoviesCollector(this.fragment, 1))
    }
}
