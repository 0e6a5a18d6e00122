package app.editor;

import android.util.Log;

import com.norribex.flipartify.data.model.Movie;

import java.io.File;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

/**
 * Deletes the file of the movie at $position and removes that entry from the owner's movies list.
 */
public final class DeleteMovieCoroutine extends m7.j_2 implements Function2 {
    public final int $position;
    public final MovieListViewModel this$0;

    public DeleteMovieCoroutine(MovieListViewModel movieListViewModel, int position, k7.a_2 continuation) {
        super(2, continuation);
        this.this$0 = movieListViewModel;
        this.$position = position;
    }

    @Override
    public final k7.a_2 create(Object obj, k7.a_2 continuation) {
        return new DeleteMovieCoroutine(this.this$0, this.$position, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((DeleteMovieCoroutine) create(obj, (k7.a_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        l7.a_2 coroutineSuspended = l7.a_2.COROUTINE_SUSPENDED;
        z7.L_2.O(obj);
        ArrayList movies = this.this$0.movies;
        int position = this.$position;
        // getOrNull returns null for a negative or too-large position, so an out-of-range index
        // leaves both the list and the disk untouched.
        Movie movie = (Movie) CollectionsKt.getOrNull(movies, position);
        if (movie != null) {
            File file = new File(movie.getPath());
            file.delete();
            Log.d("MovieViewModel", "File(movieList[position].path).delete() = " + file.delete());
            // This is removal by int index, and it happens even when the file could not be
            // deleted. Later entries shift down by one.
            movies.remove(position);
        }
        return Unit.INSTANCE;
    }
}
