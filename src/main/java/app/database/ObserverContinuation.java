/*
 * Holds the suspension state for owner.b, saving a dispatcher and an int id array across
 * suspension; on resume it re-enters owner.b with a null first argument.
 */
package app.database;

public final class ObserverContinuation extends m7.c_2 {
    public final A0.f0_2 owner;
    public Object result;
    public A0.f0_2 savedDispatcher;
    public int[] savedIds;
    public int label;

    public ObserverContinuation(A0.f0_2 owner, k7.a_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = this.label | Integer.MIN_VALUE;
        Object value = owner.b(null, this);
        return value;
    }
}
