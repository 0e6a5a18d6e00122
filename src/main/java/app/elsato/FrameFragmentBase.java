/*
 * Connects a view-binding fragment to Hilt through a fragment-scoped context. Each onAttach
 * overload wraps the host context once and then resolves the fragment component a single time
 * under the injected flag. The manager that builds that component is created lazily with
 * double-checked locking. getContext, the layout inflater and the ViewModel factory all go through
 * Hilt rather than the raw host. The wrapper, the manager and the flag are written once and never
 * reset here.
 */
package app.elsato;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.norribex.flipartify.ui.fragment.FrameFragment;
import app.base.BaseBindingFragment;
import androidx.viewbinding.ViewBinding;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class FrameFragmentBase<VB extends ViewBinding>
        extends BaseBindingFragment<VB>
        implements GeneratedComponentManager<Object> {

    /**
     * Monitor held only while the first manager is being created.
     */
    public final Object componentLock = new Object();
    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final void injectContext() {
        // Only the first call with no wrapper creates one, so the wrapper keeps the host context
        // of the first attach. contextReady is sampled from the same host context.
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
                // Re-checked under the lock so that concurrent first calls create only one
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
     * Overridable, so a subclass must call super to keep the wrapper and the one-time lookup.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectContext();

        // Reached from both onAttach overloads, so the flag ensures the component is looked up
        // once per instance.
        if (!this.injected) {
            this.injected = true;

            FrameFragmentComponent component =
                    (FrameFragmentComponent) generatedComponent();

            // Nothing is injected here; only the component and fragment types are checked.
            FrameFragment unsafeCasted = (FrameFragment) (this);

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

        
        // Inflating through the clone gives the views the wrapped context while keeping the
        // original inflater's settings.
        return inflater.cloneInContext(wrappedContext);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper context = this.componentContext;
        // No wrapper yet means the check passes. A wrapper from an earlier attach whose activity
        // differs from this one makes checkState throw IllegalStateException.
        Preconditions.checkState(
                context == null || FragmentComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        injectContext();

        if (!this.injected) {
            this.injected = true;

            FrameFragmentComponent component =
                    (FrameFragmentComponent) generatedComponent();

            FrameFragment unsafeCasted = (FrameFragment) (this);

            component.getClass();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory delegate = super.getDefaultViewModelProviderFactory();

        // The superclass factory becomes the delegate behind Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, delegate);
    }
}
