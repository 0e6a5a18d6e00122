/*
 * Integrates a view-binding fragment with Hilt. Each onAttach overload wraps the host context
 * once, then resolves the fragment component a single time under the injected flag. The manager
 * behind generatedComponent is created lazily using double-checked locking. getContext, the layout
 * inflater and the ViewModel factory all use Hilt's fragment-scoped versions. The wrapper, the
 * manager and the flag are set once and never cleared here.
 */
package app.elsato;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.norribex.flipartify.ui.fragment.ProjectFragment;
import app.base.BaseBindingFragment;
import androidx.viewbinding.ViewBinding;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class ProjectFragmentBase<VB extends ViewBinding>
        extends BaseBindingFragment<VB>
        implements GeneratedComponentManager<Object> {

    /**
     * Monitor used only for the one-time construction of componentManager.
     */
    public final Object componentLock = new Object();
    /**
     * Volatile so that the unlocked null check reads a fully constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final void injectContext() {
        // The wrapper is created only while none exists, so it stays bound to the first host
        // context. contextReady is sampled from the same host.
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
                // Checked again under the lock so that concurrent first calls share a single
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

    /**
     * This overload is not final, so an override must call super to keep both the wrapper and the
     * one-time lookup.
     */
    @Override
    public void onAttach(Context context) {
        // super comes first so that the host context is set before it is wrapped.
        super.onAttach(context);
        injectContext();

        // Both attach paths run this block; the flag stops the component lookup from running a
        // second time.
        if (!this.injected) {
            this.injected = true;

            ProjectFragmentComponent component =
                    (ProjectFragmentComponent) generatedComponent();

            // Nothing is injected here; only the component and fragment types are checked.
            ProjectFragment unsafeCasted = (ProjectFragment) (this);

            component.getClass();
        }
    }

    @Override
    public final Context getContext() {
        // null is returned only when the fragment is detached and contextReady is false. Otherwise
        // the stored wrapper comes back, even after detach.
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

        
        // Views inflated through the clone get the fragment-scoped wrapper as their context, and
        // the inflater's settings are unchanged.
        return inflater.cloneInContext(wrappedContext);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper context = this.componentContext;
        // The check passes on the first attach, when there is no wrapper. If an earlier wrapper
        // resolves to a different activity, checkState throws IllegalStateException.
        Preconditions.checkState(
                context == null || FragmentComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        injectContext();

        if (!this.injected) {
            this.injected = true;

            ProjectFragmentComponent component =
                    (ProjectFragmentComponent) generatedComponent();

            ProjectFragment unsafeCasted = (ProjectFragment) (this);

            component.getClass();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory delegate = super.getDefaultViewModelProviderFactory();

        // The superclass factory is used as the delegate behind Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, delegate);
    }
}
