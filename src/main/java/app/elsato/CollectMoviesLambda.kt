/*
 * Feeds the template view model's templates into a kind-0 MoviesCollector, which scrolls the list.
 */
package app.elsato

internal class CollectMoviesLambda(@JvmField val fragment: MovieDetailFragment) {
    suspend operator fun invoke() {
        this.fragment.templateViewModel.templates.collect(MoviesCollector(this.fragment, 0))
    }
}
