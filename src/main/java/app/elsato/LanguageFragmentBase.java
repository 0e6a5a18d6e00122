/*
 * Makes a view-binding fragment a Hilt participant. Each onAttach overload first wraps the host
 * context through injectContext. It then uses the injected flag to fetch the fragment component
 * just once, from a manager that generatedComponent builds lazily under a lock. The wrapped
 * context is what getContext returns and what the cloned layout inflater uses. ViewModel creation
 * is routed through Hilt. None of this state is cleared here.
 */
package app.elsato;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.norribex.flipartify.ui.fragment.LanguageFragment;
import app.base.BaseBindingFragment;
import androidx.viewbinding.ViewBinding;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class LanguageFragmentBase<VB extends ViewBinding>
        extends BaseBindingFragment<VB>
        implements GeneratedComponentManager<Object> {

    /**
     * Synchronizes only the one-time creation of componentManager.
     */
    public final Object componentLock = new Object();
    /**
     * Volatile, so the manager assigned inside the synchronized block is safely seen by the
     * unsynchronized first read.
     */
    public volatile FragmentComponentManager componentManager;
    public final void injectContext() {
        // A wrapper is built only while none exists, so it stays tied to the first host context.
        // contextReady is taken from that host at the same time.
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
                // This re-check under the lock makes sure racing threads end up sharing one
                // manager.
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
        // Calling super first ensures there is a host context for injectContext to wrap.
        super.onAttach(context);
        injectContext();

        // Reached from both attach overloads; setting the flag first limits the lookup to a single
        // run.
        if (!this.injected) {
            this.injected = true;

            LanguageFragmentComponent component =
                    (LanguageFragmentComponent) generatedComponent();

            // Nothing is injected here; only the component and fragment types are checked.
            LanguageFragment unsafeCasted = (LanguageFragment) (this);

            component.getClass();
        }
    }

    @Override
    public final Context getContext() {
        // Only a detached fragment with contextReady false gets null here. Otherwise the cached
        // wrapper is returned, even once the host is gone.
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

        
        // The clone inflates views with the wrapped context while keeping the original inflater's
        // settings.
        return inflater.cloneInContext(wrappedContext);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper context = this.componentContext;
        // The check passes on the first attach, when there is no wrapper. It throws
        // IllegalStateException if an existing wrapper belongs to a different activity.
        Preconditions.checkState(
                context == null || FragmentComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        injectContext();

        if (!this.injected) {
            this.injected = true;

            LanguageFragmentComponent component =
                    (LanguageFragmentComponent) generatedComponent();

            LanguageFragment unsafeCasted = (LanguageFragment) (this);

            component.getClass();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory delegate = super.getDefaultViewModelProviderFactory();

        // Hilt's fragment factory is layered over the superclass factory, which it uses as a
        // delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, delegate);
    }
}
