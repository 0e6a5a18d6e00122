/*
 * Brings a screen-style view-binding fragment under Hilt. Attaching wraps the host context once
 * and then resolves the fragment component a single time under the injected flag. The
 * FragmentComponentManager is built lazily with a lock and a volatile field. getContext and layout
 * inflation use the wrapped context, and ViewModel creation goes through Hilt's fragment factory.
 * The wrapper, the manager and the flag are each written once and never reset here.
 */
package app.elsato;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.norribex.flipartify.ui.fragment.PolicyFragment;
import app.base.BaseBindingScreenFragment;
import androidx.viewbinding.ViewBinding;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class PolicyFragmentBase<VB extends ViewBinding>
        extends BaseBindingScreenFragment<VB>
        implements GeneratedComponentManager<Object> {

    /**
     * Held only while the first componentManager is being constructed.
     */
    public final Object componentLock = new Object();
    /**
     * Volatile, so threads reading it without the lock never see a partly published manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final void injectContext() {
        // The wrapper is created only on the first call that finds none, so it keeps the first
        // host context. contextReady is derived from that same host.
        if (componentContext == null) {
            ContextWrapper wrapped = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            componentContext = wrapped;
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Re-tested under the lock so that only the first thread in creates a manager.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public ContextWrapper componentContext;

    public boolean contextReady;

    @Override
    public final void onAttach(Context context) {
        // super runs before injectContext so that the host context being wrapped exists.
        super.onAttach(context);
        injectContext();

        // Shared by both attach overloads; the flag makes the component lookup happen once per
        // instance.
        if (!this.injected) {
            this.injected = true;

            PolicyFragmentComponent component =
                    (PolicyFragmentComponent) generatedComponent();

            // Nothing is injected here; only the component and fragment types are checked.
            PolicyFragment unsafeCasted = (PolicyFragment) (this);

            component.getClass();
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when detached with contextReady false. With contextReady true the
        // existing wrapper is returned after detach too.
        if (super.getContext() == null && !contextReady) {
            return null;
        }

        injectContext();

        return componentContext;
    }

    public boolean injected = false;
    
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        ContextWrapper wrappedContext = FragmentComponentManager.createContextWrapper(inflater, this);

        
        // The clone keeps the inflater's settings but replaces its context with the wrapper for
        // every view it inflates.
        return inflater.cloneInContext(wrappedContext);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper context = componentContext;
        // When no wrapper exists the check passes. A wrapper whose activity differs from this one
        // makes checkState throw IllegalStateException.
        Preconditions.checkState(
                context == null || FragmentComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        injectContext();

        if (!this.injected) {
            this.injected = true;

            PolicyFragmentComponent component =
                    (PolicyFragmentComponent) generatedComponent();

            PolicyFragment unsafeCasted = (PolicyFragment) (this);

            component.getClass();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory delegate = super.getDefaultViewModelProviderFactory();

        // The superclass factory serves as the delegate inside Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, delegate);
    }
}
