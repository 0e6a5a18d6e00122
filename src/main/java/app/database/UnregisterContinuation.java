/*
 * Holds the suspension state for A0.q0_2.d. It saves a string array, a runner, a name, an index
 * and a count across suspension; on resume it re-enters that method with null and 0, since the
 * real inputs come from these saved fields.
 */
package app.database;

public final class UnregisterContinuation extends m7.c_2 {
    public final A0.q0_2 owner;
    public Object result;
    public String[] savedStrings;
    public TransactionRunner savedRunner;
    public String savedName;
    public int savedIndex;
    public int savedCount;
    public int label;

    public UnregisterContinuation(A0.q0_2 owner, m7.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = this.label | Integer.MIN_VALUE;
        Object value = A0.q0_2.d(this.owner, null, 0, this);
        return value;
    }
}
