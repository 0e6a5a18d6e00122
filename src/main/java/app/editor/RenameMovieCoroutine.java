package app.editor;

import com.norribex.flipartify.data.model.Movie;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Moves the movie file at $position into moviesDir under a name built from $newName, then updates
 * that entry's path and name.
 */
public final class RenameMovieCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $newName;
    public final int $position;
    public final MovieListViewModel this$0;

    public RenameMovieCoroutine(MovieListViewModel movieListViewModel, String newName, int position, Continuation continuation) {
        super(2, continuation);
        this.this$0 = movieListViewModel;
        this.$newName = newName;
        this.$position = position;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RenameMovieCoroutine(this.this$0, this.$newName, this.$position, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((RenameMovieCoroutine) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MovieListViewModel movieListViewModel = this.this$0;
        File moviesDir = movieListViewModel.moviesDir;
        List movies = movieListViewModel.movies;
        int position = this.$position;
        // The target always lands in moviesDir, whatever folder the current file is in. Its name
        // is $newName with spaces turned into '_', then a '.', then the current file's extension.
        File targetFile = new File(moviesDir, this.$newName.replace(" ", "_") + '.' + FilesKt.getExtension(new File(((Movie) movies.get(position)).getPath())));
        File sourceFile = new File(((Movie) movies.get(position)).getPath());
        // The entry changes only when the move happened; an existing target is never replaced.
        // An out-of-range position throws from get.
        if (targetFile.exists() || !sourceFile.renameTo(targetFile)) {
            return Unit.INSTANCE;
        }
        ((Movie) movies.get(position)).setPath(targetFile.getAbsolutePath());
        ((Movie) movies.get(position)).setName(this.$newName);
        movieListViewModel.mutableMovieList.setValue(CollectionsKt.toList(movies));
        return Unit.INSTANCE;
    }
}
