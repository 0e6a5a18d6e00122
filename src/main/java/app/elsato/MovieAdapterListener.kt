/*
 * Applies a rename (kind 0) or a delete (any other kind) to the movie at the fragment's
 * currentMovieId. It updates the adapter list first and then the view model. The list update runs
 * only when that index exists, but the view model call always runs.
 */
package app.elsato

import android.util.Log
import android.view.View

class MovieAdapterListener(
    private val fragment: MovieDetailFragment,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val name = value as String
                val adapter = fragment.adapter
                val position = fragment.currentMovieId

                val item = adapter.movies.getOrNull(position)
                if (item != null) {
                    item.name = name
                    adapter.notifyItemChanged(position)
                }
                val viewModel = fragment.movieViewModel
                val movieId = fragment.currentMovieId

                viewModel.renameMovie(name, movieId)
            }
            else -> {
                value as Boolean
                val adapter = fragment.adapter
                val position = fragment.currentMovieId
                Log.d("MovieAdapter", "removeItem: $position")
                if (adapter.movies.getOrNull(position) != null) {
                    adapter.movies.removeAt(position)
                    adapter.notifyItemRemoved(position)
                    adapter.notifyItemRangeChanged(position, adapter.movies.size)
                }
                val viewModel = fragment.movieViewModel
                val movieId = fragment.currentMovieId

                viewModel.deleteMovie(movieId)
                // When the list becomes empty, the empty layout replaces the list view. binding!!
                // throws if the view is gone.
                if (fragment.adapter.movies.size == 0) {
                    fragment.binding!!.layoutEmpty.visibility = View.VISIBLE
                    fragment.binding!!.rcvProject.visibility = View.GONE
                }
                // Resets the selection after deleteMovie has read the id. A later rename with -1
                // finds no item and only reaches the view model.
                fragment.currentMovieId = -1
            }
        }
    }
}
