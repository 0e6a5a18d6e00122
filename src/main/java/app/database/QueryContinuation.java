/*
 * Holds the suspension state for A0.q0_2.a, keeping one saved value across suspension; on resume
 * it re-enters that method with a null argument and itself.
 */
package app.database;

public final class QueryContinuation extends m7.c_2 {
    public final A0.q0_2 owner;
    public Object result;
    public Object savedValue;
    public int label;

    public QueryContinuation(A0.q0_2 owner, m7.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = this.label | Integer.MIN_VALUE;
        Object value = A0.q0_2.a(this.owner, null, this);
        return value;
    }
}
