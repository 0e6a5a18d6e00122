package app.ui.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.elsato.FragmentActionListener
import app.elsato.MovieDetailFragment

import com.norribex.flipartify.data.model.Movie

import databinding.BottomItemLayoutBinding
import utils.BitmapUtils

/**
 * Each row shows a Movie's name and loads movie.path as a Bitmap into the row image.
 */
class MovieAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val movies = ArrayList<Movie>()
    var onMovieClick: FragmentActionListener? = null
    var movieCallback: MovieDetailFragment? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // All rows share one layout. missingId names the first required view that is absent.
        val view = LayoutInflater.from(parent.context).inflate(2131558525, parent, false)
        var missingId = 2131362312
        val image = com.bumptech.glide.d_2.N(2131362312, view) as AppCompatImageView?
        if (image != null) {
            missingId = 2131362932
            val title = com.bumptech.glide.d_2.N(2131362932, view) as AppCompatTextView?
            if (title != null) {
                return MovieViewHolder(this, BottomItemLayoutBinding(view as ConstraintLayout, image, title, 1))
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val typedHolder = holder as MovieViewHolder
        val movie = movies[position]
        typedHolder.binding.title.text = movie.name
        typedHolder.binding.image.apply {
            // Glide handles loading and cancels the earlier request when a recycled row is
            // rebound.
            com.bumptech.glide.b_2.c(context).i(Bitmap::class.java).a(com.bumptech.glide.l_2.m).A(movie.path).z(this)
            clipToOutline = true  // Clips the image to the view's outline
        }

        // The handler captures position at bind time. It stays correct only while rows are not
        // moved without being rebound.
        BitmapUtils.setOnClick(typedHolder.binding.root, MovieClickHandler(typedHolder.binding, typedHolder.adapter, movie, position))
    }

    override fun getItemCount(): Int = movies.size
}
