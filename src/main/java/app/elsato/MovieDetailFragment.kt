/*
 * Shows movies in a RecyclerView, backed by a fragment-scoped MovieListViewModel and an
 * activity-scoped TemplateViewModel2. It fills the GenericFragmentBase hooks: createBinding builds
 * the view binding, setupViews attaches the adapter with item spacing, setupObservers starts movie
 * collection, and setupListeners routes adapter callbacks to this fragment. When the view is torn
 * down, it detaches the adapter and passes currentMovieId to the shared model as a filter.
 */
package app.elsato

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.base.BaseViewModel
import com.norribex.flipartify.databinding.ProjectListBinding
import app.editor.MovieListViewModel
import app.editor.TemplateViewModel2
import app.ui.adapter.MovieAdapter
import decoration.addItemSpacing
import com.airbnb.lottie.LottieAnimationView
import com.norribex.flipartify.data.model.Movie
import kotlinx.coroutines.launch

class MovieDetailFragment :
    GenericFragmentBase<ProjectListBinding>() {

    /**
     * Scoped to this fragment, so it is cleared with the fragment; it is also handed to the base
     * class as viewModel.
     */
    val movieViewModel: MovieListViewModel by viewModels()
    /**
     * Shared with the host activity, so the filter set in onDestroyView stays visible to other
     * screens after this one is gone.
     */
    val templateViewModel: TemplateViewModel2 by activityViewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ProjectListBinding {
        val view = inflater.inflate(2131558494, container, false)
        // Every required child view must exist; the id checked last is reported when one is missing
        var missingId = 2131361953
        if (ViewBindings.findChildViewById<View>(view, 2131361953) as LottieAnimationView? != null) {
            missingId = 2131362282
            if (ViewBindings.findChildViewById<View>(view, 2131362282) as LottieAnimationView? != null) {
                missingId = 2131362346
                if (ViewBindings.findChildViewById<View>(view, 2131362346) as ConstraintLayout? != null) {
                    missingId = 2131362349
                    val layout = ViewBindings.findChildViewById<View>(view, 2131362349) as ConstraintLayout?
                    if (layout != null) {
                        missingId = 2131362730
                        val recyclerView = ViewBindings.findChildViewById<View>(view, 2131362730) as RecyclerView?
                        if (recyclerView != null) {
                            missingId = 2131362918
                            if (ViewBindings.findChildViewById<View>(view, 2131362918) as AppCompatTextView? != null) {
                                // The lookups only confirm the views exist; bind keeps them all.
                                return ProjectListBinding.bind(view)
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

    /**
     * Created once per fragment instance, so it outlives any single view. onDestroyView therefore
     * detaches it from the RecyclerView.
     */
    val adapter: MovieAdapter = MovieAdapter()

    override fun setupViews() {
        with(binding!!) {
            rcvProject.apply {
                this.adapter = this@MovieDetailFragment.adapter
                // The two dimension resources supply the spacing values, converted to whole
                // pixels.
                addItemSpacing(
                    resources.getDimensionPixelOffset(2131166543),
                    resources.getDimensionPixelOffset(2131166098)
                )
            }
        }
    }

    override fun setupObservers() {
        super.setupObservers()

        // Launched in the view lifecycle scope, so collection stops when the view is destroyed and
        // restarts with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            LifecycleCollectMoviesLambda(this@MovieDetailFragment)()
        }
    }

    override fun setupListeners() {
        adapter.apply {
            // The fragment serves as the adapter's movie callback, and clicks go through a
            // FragmentCallback of kind 1.
            this.movieCallback = this@MovieDetailFragment
            onMovieClick= FragmentCallback(this@MovieDetailFragment, 1)
        }


    }

    override fun onResume() {
        super.onResume()

        analytics.logEvent("movie_view", null)

    }

    override fun onDestroyView() {
        // Detaching first means the RecyclerView no longer holds the long-lived adapter once the
        // view is gone.
        binding!!.rcvProject.adapter= null
        super.onDestroyView()

        // Sends currentMovieId under the key CURRENT_MOVIE; if no id was set, the value is -1.
        templateViewModel.filterByBundle(bundleOf("CURRENT_MOVIE" to currentMovieId))
    }
    var selectedMovie: Movie? = null
    /**
     * Starts at -1 and is sent as-is in onDestroyView.
     */
    var currentMovieId:Int=-1

}
