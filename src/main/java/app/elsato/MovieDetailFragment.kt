package app.elsato

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseViewModel
import app.databinding.ProjectListBinding
import app.editor.MovieListViewModel
import app.editor.TemplateViewModel2
import app.ui.adapter.MovieAdapter
import app.util.setItemSpacing
import com.airbnb.lottie.LottieAnimationView
import com.norribex.flipartify.data.model.Movie
import kotlinx.coroutines.launch

/**
 * Lists movies from movieViewModel and, when its view is destroyed, passes currentMovieId to the
 * activity-scoped template view model.
 */
class MovieDetailFragment :
    GenericFragmentBase<ProjectListBinding>() {

    private val movieViewModel: MovieListViewModel by viewModels()
    /**
     * Activity scope lets the filter set in onDestroyView outlive this fragment.
     */
    private val templateViewModel: TemplateViewModel2 by activityViewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ProjectListBinding {
        val view = inflater.inflate(2131558494, container, false)
        // Every required child view must exist; the id checked last is reported when one is missing
        var missingId = 2131361953
        if (com.bumptech.glide.d_2.N(2131361953, view) as LottieAnimationView? != null) {
            missingId = 2131362282
            if (com.bumptech.glide.d_2.N(2131362282, view) as LottieAnimationView? != null) {
                missingId = 2131362346
                if (com.bumptech.glide.d_2.N(2131362346, view) as ConstraintLayout? != null) {
                    missingId = 2131362349
                    val layout = com.bumptech.glide.d_2.N(2131362349, view) as ConstraintLayout?
                    if (layout != null) {
                        missingId = 2131362730
                        val recyclerView = com.bumptech.glide.d_2.N(2131362730, view) as RecyclerView?
                        if (recyclerView != null) {
                            missingId = 2131362918
                            if (com.bumptech.glide.d_2.N(2131362918, view) as AppCompatTextView? != null) {
                                // Only the root, the layout and the recycler view are kept; the
                                // other lookups only confirm those views exist.
                                return ProjectListBinding(view as ConstraintLayout, layout, recyclerView)
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override val viewModel: BaseViewModel
        get() = movieViewModel

    private val adapter: MovieAdapter = MovieAdapter()

    override fun setupViews() {
        with(binding!!) {
            recyclerView.apply {
                this.adapter = this@MovieDetailFragment.adapter
                setItemSpacing(
                    this,
                    resources.getDimensionPixelOffset(2131166543),
                    resources.getDimensionPixelOffset(2131166098)
                )
            }
        }
    }

    override fun setupObservers() {
        super.setupObservers()

        // Tied to the view lifecycle, so collection stops when the view is destroyed and restarts
        // with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            movieViewModel.movies.collect { movies ->
                adapter.submitList(movies)
            }
        }
    }

    override fun setupListeners() {
        adapter.apply {
            this.callbackHolder = this@MovieDetailFragment
            onMovieClick= FragmentActionListener(this@MovieDetailFragment, 1)
        }


    }

    override fun onResume() {
        super.onResume()

        analytics.logEvent("movie_view", null)

    }

    override fun onDestroyView() {
        // The adapter is a fragment field that outlives each view, so it is detached before super
        // drops the binding.
        binding!!.recyclerView.adapter= null
        super.onDestroyView()

        // Runs after super, so it must not touch the binding; currentMovieId is -1 unless it was
        // assigned.
        templateViewModel.filterByBundle(mapOf("CURRENT_MOVIE" to currentMovieId))
    }
    var selectedMovie: Movie? = null
    /**
     * Defaults to -1 until a movie id is assigned.
     */
    var currentMovieId:Int=-1

}
