/*
 * Holds the suspension state for A0.q0_2.c. It saves the client, a string array, a runner, a name,
 * an index, a count and a length, so a loop over the strings can continue after each suspension.
 */
package app.database;

public final class RegisterContinuation extends m7.c_2 {
    public final A0.q0_2 owner;
    public Object result;
    public A0.q0_2 savedClient;
    public String[] savedStrings;
    public TransactionRunner savedRunner;
    public int savedIndex;
    public String savedName;
    public int savedCount;
    public int savedLength;
    public int label;

    public RegisterContinuation(A0.q0_2 owner, m7.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = this.label | Integer.MIN_VALUE;
        // Re-entry passes null and 0 because the real inputs are read back from the saved fields.
        Object value = A0.q0_2.c(this.owner, null, 0, this);
        return value;
    }
}
