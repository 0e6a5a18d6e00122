/*
 * Continuation that re-enters ElsaToFragment.processSuspend with each resumed value.
 */
package app.elsato;

import com.norribex.flipartify.ui.fragment.ElsaToFragment;
import app.coroutines.ContinuationImpl;

public final class ElsaToContinuation extends ContinuationImpl {

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing with Integer.MIN_VALUE sets only the sign bit and keeps the low bits, so flags of
        // 1 become -2147483647.
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.fragment.processSuspend(this);
    }

    
    public int resumeLabel;

    
    public Object result;

    
    public int suspendFlags;

    
    public ElsaToFragment savedFragment;

    
    public final ElsaToFragment fragment;

    public ElsaToContinuation(ElsaToFragment elsaToFragment, ContinuationImpl continuationImpl) {
        super(continuationImpl);

        // The fragment whose processSuspend each resume calls back into.
        this.fragment = elsaToFragment;
    }
}
