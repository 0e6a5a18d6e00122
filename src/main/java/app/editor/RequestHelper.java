package app.editor;

public abstract class RequestHelper {

    public static final int frameIdentifier = 0;
    public static final int state = 0;
    public static final int STATE_LOADING = 0;

    // Hands a callback that completes the deferred to the loader, then suspends until it is completed.
    public static final Object requestAndAwait(z1.d_2 getLoader, d0.n_2 fileName, m7.c_2 continuation) {

        // The deferred exists before the callback is registered, so a callback that fires at once
        // still finds it.
        M8.x0_2 job = M8.I_2.a();
        m.j_2 callback = new m.j_2();
        callback.b = job;
        getLoader.q(fileName.b, callback);
        // Suspends here until the callback completes the deferred.
        Object localParcelables = job.r(continuation);
        l7.a_2 coroutineSingletons = l7.a_2.COROUTINE_SUSPENDED;
        return localParcelables;
    }
}
