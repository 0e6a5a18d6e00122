/*
 * Attaches a view-binding fragment to Hilt. On attach, the host context is wrapped once and the
 * fragment component is resolved a single time under the injected flag. The same wrapper backs
 * getContext and the cloned layout inflater. ViewModel creation is routed through Hilt's fragment
 * factory, with the superclass factory as its delegate. Once written, the wrapper, the manager and
 * the flag are never reset here.
 */
package app.elsato;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseBindingFragment;
import androidx.viewbinding.ViewBinding;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base for MovieDetailFragment. It builds its Hilt component lazily and exposes a wrapped context.
 */
public abstract class GenericFragmentBase<VB extends ViewBinding>
        extends BaseBindingFragment<VB>
        implements GeneratedComponentManager<Object> {

    /**
     * Lock object used only around the first creation of componentManager.
     */
    public final Object componentLock = new Object();
    /**
     * Volatile so that a manager published under the lock is fully visible on the lock-free read
     * path.
     */
    public volatile FragmentComponentManager componentManager;
    public final void injectContext() {
        // The wrapper is created only while componentContext is null, so repeated calls keep the
        // first one. contextReady is computed from the same host context as the wrapper.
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
                // The inner check stops a second thread from replacing a manager that another
                // thread has just created.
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
        // The superclass attach must come first so that super.getContext() is non-null when
        // injectContext wraps it.
        super.onAttach(context);
        injectContext();

        // Both onAttach overloads run this block; the flag allows only one component lookup per
        // instance.
        if (!this.injected) {
            this.injected = true;

            GenericFragmentComponent component =
                    (GenericFragmentComponent) generatedComponent();

            // Nothing is injected here; only the component and fragment types are checked.
            MovieDetailFragment unsafeCasted = (MovieDetailFragment) (this);

            component.getClass();
        }
    }

    @Override
    public final Context getContext() {
        // Yields null only for a detached fragment whose contextReady is false. A true
        // contextReady keeps the wrapper returned after detach.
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

        
        // The clone carries over the inflater's settings but swaps in the fragment-scoped context
        // for every view it inflates.
        return inflater.cloneInContext(wrappedContext);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper context = this.componentContext;
        // The check passes when no wrapper exists yet. If an earlier wrapper resolves to another
        // activity, checkState throws IllegalStateException with the message given.
        Preconditions.checkState(
                context == null || FragmentComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        injectContext();

        if (!this.injected) {
            this.injected = true;

            GenericFragmentComponent component =
                    (GenericFragmentComponent) generatedComponent();

            MovieDetailFragment unsafeCasted = (MovieDetailFragment) (this);

            component.getClass();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory delegate = super.getDefaultViewModelProviderFactory();

        // The factory from the superclass is handed to Hilt as the fallback delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, delegate);
    }
}
