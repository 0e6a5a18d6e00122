package app.editor;

import com.norribex.flipartify.data.model.Movie;

import java.io.File;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Moves the movie file at $position into moviesDir under a name built from $newName, then updates
 * that entry's path and name.
 */
public final class RenameMovieCoroutine extends m7.j_2 implements Function2 {
    public final String $newName;
    public final int $position;
    public final MovieListViewModel this$0;

    public RenameMovieCoroutine(MovieListViewModel movieListViewModel, String newName, int position, k7.a_2 continuation) {
        super(2, continuation);
        this.this$0 = movieListViewModel;
        this.$newName = newName;
        this.$position = position;
    }

    @Override
    public final k7.a_2 create(Object obj, k7.a_2 continuation) {
        return new RenameMovieCoroutine(this.this$0, this.$newName, this.$position, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((RenameMovieCoroutine) create(obj, (k7.a_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        l7.a_2 coroutineSuspended = l7.a_2.COROUTINE_SUSPENDED;
        z7.L_2.O(obj);
        MovieListViewModel movieListViewModel = this.this$0;
        File moviesDir = movieListViewModel.moviesDir;
        ArrayList movies = movieListViewModel.movies;
        int position = this.$position;
        // The target always lands in moviesDir, whatever folder the current file is in. Its name
        // is $newName passed through A_2.j, then a '.', then a value derived from the current
        // path.
        File targetFile = new File(moviesDir, kotlin.text.A_2.j(this.$newName, " ", "_") + '.' + r7.n_2.h(new File(((Movie) movies.get(position)).getPath())));
        File sourceFile = new File(((Movie) movies.get(position)).getPath());
        // renameTo's boolean result is not checked, so the stored path and name are set to the
        // target even if the move did not happen. An out-of-range position throws from get.
        sourceFile.renameTo(targetFile);
        ((Movie) movies.get(position)).setPath(targetFile.getAbsolutePath());
        ((Movie) movies.get(position)).setName(this.$newName);
        return Unit.INSTANCE;
    }
}
