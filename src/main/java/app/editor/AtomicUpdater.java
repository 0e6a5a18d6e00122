/*
 * Declares, for subclasses to implement, compare-and-set on three fields of a given object and two
 * plain writes on a waiter object; each cas method returns whether its swap took place.
 */
package app.editor;

/* Atomic compare-and-set operations on a future's listeners, value and waiters. */
public abstract class AtomicUpdater {
    public static final int LOCK_STATE_EMPTY = 0;
    public static final int VALUE_STATE_EMPTY = 0;

    public abstract boolean casListeners(x.g_2 future, x.c_2 expect, x.c_2 update);

    public abstract boolean casValue(x.g_2 future, Object expect, Object update);

    public abstract boolean casWaiters(x.g_2 future, x.f_2 expect, x.f_2 update);

    public abstract void setNextWaiter(x.f_2 waiter, x.f_2 next);

    public abstract void setWaiterThread(x.f_2 waiter, Thread thread);
}
