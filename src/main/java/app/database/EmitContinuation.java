/*
 * Holds the suspension state for owner.emit; on resume it marks label with the sign bit and calls
 * emit again with a null value and itself.
 */
package app.database;

public final class EmitContinuation extends m7.c_2
{
    public final A0.p_2 owner;
    public Object result;
    public int label;
    
    public EmitContinuation(A0.p_2 owner, k7.a_2 completion)
    {
        super(completion);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        label = (label | 0x80000000);
        return owner.emit(null, this);
    }
}
