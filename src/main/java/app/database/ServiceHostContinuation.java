/*
 * Holds the suspension state for owner.r. On resume it calls owner.r again with a null argument
 * and itself.
 */
package app.database;

public final class ServiceHostContinuation extends m7.c_2
{
    public final A0.A_2 owner;
    public Object result;
    public int label;
    
    public ServiceHostContinuation(A0.A_2 owner, m7.c_2 completion)
    {
        super(completion);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        label = (label | 0x80000000);
        // The value owner.r returns is dropped, so this always reports COROUTINE_SUSPENDED to its
        // caller.
        owner.r(null, this);
        return l7.a_2.COROUTINE_SUSPENDED;
    }
}
