/*
 * Holds the suspension state for owner.f, saving the handle across suspension; on resume it flags
 * label with the sign bit and calls owner.f with itself.
 */
package app.database;

public final class ConnectContinuation extends m7.c_2
{
    public final A0.q0_2 owner;
    public Object result;
    public A0.c_2 savedHandle;
    public int label;
    
    public ConnectContinuation(A0.q0_2 owner, m7.c_2 completion)
    {
        super(completion);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        label = (label | 0x80000000);
        return owner.f(this);
    }
}
