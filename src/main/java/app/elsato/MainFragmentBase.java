/*
 * Links a view-binding fragment to Hilt. Attaching wraps the host context once through
 * injectContext, then resolves the fragment component a single time under the injected flag. The
 * FragmentComponentManager behind generatedComponent is created lazily with double-checked
 * locking. The wrapped context is returned by getContext and used for layout inflation, and the
 * ViewModel factory is routed through Hilt. Wrapper, manager and flag are set once and not cleared
 * here.
 */
package app.elsato;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.norribex.flipartify.ui.fragment.MainFragment;
import app.base.BaseBindingFragment;
import androidx.viewbinding.ViewBinding;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class MainFragmentBase<VB extends ViewBinding>
        extends BaseBindingFragment<VB>
        implements GeneratedComponentManager<Object> {

    /**
     * Lock taken only while componentManager is first created.
     */
    public final Object componentLock = new Object();
    /**
     * Volatile so a manager written under the lock is visible to readers that skip the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final void injectContext() {
        // Builds the wrapper only when none exists, so it stays bound to the first host context.
        // contextReady is sampled from that same host.
        if (this.componentContext == null) {
            ContextWrapper wrapped = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.componentContext = wrapped;
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // The second null check inside the lock keeps concurrent first callers from
                // creating two managers.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public ContextWrapper componentContext;

    public boolean contextReady;

    @Override
    public final void onAttach(Context context) {
        // The super call has to precede injectContext so the host context it wraps is already set.
        super.onAttach(context);
        injectContext();

        // Both onAttach overloads reach this point; the flag keeps the lookup to one per instance.
        if (!this.injected) {
            this.injected = true;

            MainFragmentComponent component =
                    (MainFragmentComponent) generatedComponent();

            // Nothing is injected here; only the component and fragment types are checked.
            MainFragment unsafeCasted = (MainFragment) (this);

            component.getClass();
        }
    }

    @Override
    public final Context getContext() {
        // null comes back only while the fragment is detached and contextReady is false. Otherwise
        // the stored wrapper is returned, after detach as well.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }

        injectContext();

        return this.componentContext;
    }

    public boolean injected = false;
    
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        ContextWrapper wrappedContext = FragmentComponentManager.createContextWrapper(inflater, this);

        
        // The cloned inflater keeps its settings but gives inflated views the fragment-scoped
        // wrapper as their context.
        return inflater.cloneInContext(wrappedContext);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper context = this.componentContext;
        // A missing wrapper passes the check. An earlier wrapper tied to another activity makes
        // checkState throw IllegalStateException.
        Preconditions.checkState(
                context == null || FragmentComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        injectContext();

        if (!this.injected) {
            this.injected = true;

            MainFragmentComponent component =
                    (MainFragmentComponent) generatedComponent();

            MainFragment unsafeCasted = (MainFragment) (this);

            component.getClass();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory delegate = super.getDefaultViewModelProviderFactory();

        // Hilt's factory wraps the superclass factory as its fallback delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, delegate);
    }
}
