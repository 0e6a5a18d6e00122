/*
 * Holds the suspension state for a suspend method of A0.q0_2, keeping the client and handle across
 * suspension, and on resume re-enters A0.q0_2.b with itself.
 */
package app.database;

public final class ClientContinuation extends m7.c_2 {
    public final A0.q0_2 owner;
    public Object result;
    public A0.q0_2 savedClient;
    public A0.c_2 savedHandle;
    public int label;

    public ClientContinuation(A0.q0_2 owner, m7.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in the sign bit makes label negative while leaving its lower bits, the saved
        // step, unchanged.
        this.label = this.label | Integer.MIN_VALUE;
        Object value = A0.q0_2.b(this.owner, this);
        return value;
    }
}
