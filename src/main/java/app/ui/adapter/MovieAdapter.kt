/*
 * Shows a list of movies, one row each with a name and a thumbnail loaded through Glide.
 * onCreateViewHolder inflates the row and checks that both required children exist before binding.
 * On bind, each row gets a MovieClickHandler that opens a context menu and reports the click
 * through onMovieClick. movieCallback is handed to that menu.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.elsato.FragmentCallback
import app.elsato.MovieDetailFragment
import extension.setOnSingleClickListener
import com.bumptech.glide.Glide

import com.norribex.flipartify.data.model.Movie

import com.norribex.flipartify.databinding.MovieItemBinding

class MovieAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callers fill this list; the adapter never calls a notify method on its own.
     */
    val movies = ArrayList<Movie>()
    var onMovieClick: FragmentCallback? = null
    /**
     * Given to each opened context menu as its callback, and it may be null.
     */
    var movieCallback: MovieDetailFragment? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558525, parent, false)
        // missingId always holds the ID that is being checked, so the exception names the first
        // required view that is missing.
        var missingId = 2131362312
        val image = ViewBindings.findChildViewById<View>(view, 2131362312) as AppCompatImageView?
        if (image != null) {
            missingId = 2131362932
            val title = ViewBindings.findChildViewById<View>(view, 2131362932) as AppCompatTextView?
            if (title != null) {
                return MovieViewHolder(this, MovieItemBinding.bind(view))
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val typedHolder = holder as MovieViewHolder
        val movie = movies[position]
        typedHolder.binding.label.text = movie.name
        typedHolder.binding.image.apply {
            // Glide loads the image from movie.path as a bitmap straight into this view.
            Glide.with(context).asBitmap().load(movie.path).into(this)
            clipToOutline = true  // Clips the image to the view's outline
        }

        // The handler captures this bind's position and movie, so a later click reports them even
        // if the list has changed since.
        typedHolder.binding.root.setOnSingleClickListener(MovieClickHandler(typedHolder.binding, typedHolder.adapter, movie, position))
    }

    override fun getItemCount(): Int = movies.size
}
