/*
 * Removes the movie at a position from the list view model's movies, deletes its file, and
 * publishes a snapshot of the list. The body never suspends; create copies the view model and
 * position into a fresh instance.
 */
package app.editor;

import android.util.Log;

import com.norribex.flipartify.data.model.Movie;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class DeleteMovieCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $position;
    public final MovieListViewModel this$0;

    public DeleteMovieCoroutine(MovieListViewModel movieListViewModel, int position, Continuation continuation) {
        super(2, continuation);
        this.this$0 = movieListViewModel;
        this.$position = position;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DeleteMovieCoroutine(this.this$0, this.$position, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((DeleteMovieCoroutine) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        List movies = this.this$0.movies;
        int position = this.$position;
        // getOrNull yields null for a negative or too-large position, so such a call changes
        // nothing instead of throwing.
        Movie movie = (Movie) CollectionsKt.getOrNull(movies, position);
        if (movie != null) {
            File file = new File(movie.getPath());
            // The entry is still removed when the file delete returns false; that result is only
            // written to the log.
            Log.d("MovieViewModel", "File(movieList[position].path).delete() = " + file.delete());
            movies.remove(position);
            // A copy made by toList is published rather than the mutable list itself.
            this.this$0.mutableMovieList.setValue(CollectionsKt.toList(movies));
        }
        return Unit.INSTANCE;
    }
}
