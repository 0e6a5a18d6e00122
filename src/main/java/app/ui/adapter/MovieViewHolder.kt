package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView

import com.norribex.flipartify.databinding.MovieItemBinding

/**
 * Holds a movie-row binding and its MovieAdapter, which the click handler reads from.
 */
class MovieViewHolder(val adapter: MovieAdapter, val binding: MovieItemBinding) : RecyclerView.ViewHolder(binding.root)
