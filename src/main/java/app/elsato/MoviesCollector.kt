/*
 * Receives values from two movie-screen flows, chosen by kind. Kind 0 takes a list of bundles and
 * scrolls the project list to a stored position. Any other kind takes a list of movies and refills
 * the adapter, switching between the list and the empty layout. Values arrive untyped and are cast
 * to what each kind expects.
 */
package app.elsato

import android.os.Bundle
import android.view.View
import com.norribex.flipartify.data.model.Movie
import com.norribex.flipartify.databinding.ProjectListBinding
import kotlinx.coroutines.flow.FlowCollector

internal class MoviesCollector(
    @JvmField val fragment: MovieDetailFragment,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val it = value as List<Bundle>
                for (it in it) {
                    // Every bundle holding CURRENT_MOVIE causes a scroll, so with several the last
                    // one decides; for example, positions 3 then 7 leave the list at 7.
                    if (it.containsKey("CURRENT_MOVIE")) {
                        (fragment.binding as ProjectListBinding).rcvProject.scrollToPosition(it.getInt("CURRENT_MOVIE"))
                    }
                }
            }
            else -> {
                val movies = value as List<Movie>
                val adapter = fragment.adapter
                val binding = fragment.binding as ProjectListBinding
                if (movies.isNotEmpty()) {
                    // The adapter's list is replaced wholesale, not merged, and
                    // notifyDataSetChanged redraws every row.
                    adapter.movies.clear()
                    adapter.movies.addAll(movies)
                    adapter.notifyDataSetChanged()
                    binding.layoutEmpty.visibility = View.GONE
                    binding.rcvProject.visibility = View.VISIBLE
                } else {
                    // An empty list leaves the adapter's old movies in place and only hides the
                    // list behind the empty layout.
                    binding.layoutEmpty.visibility = View.VISIBLE
                    binding.rcvProject.visibility = View.GONE
                }
            }
        }
    }
}
