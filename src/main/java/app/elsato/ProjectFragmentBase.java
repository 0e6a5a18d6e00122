package app.elsato;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.norribex.flipartify.ui.fragment.ProjectFragment;
import app.base.BaseBindingFragment;
import app.binding.BindingHolder;
import app.hilt.AppContext;
import app.hilt.HiltComponentManager;
import app.inject.GeneratedComponentProvider;
import app.report.ErrorReporter;
import app.util.BundleUtils;

/**
 * Base for ProjectFragment. It creates its Hilt component lazily and returns a wrapped context.
 */
public abstract class ProjectFragmentBase<VB extends BindingHolder>
        extends BaseBindingFragment<VB>
        implements GeneratedComponentProvider {

    public final Object componentLock = new Object();
    /**
     * Volatile so that the fast unlocked path sees a complete manager.
     */
    public volatile HiltComponentManager componentManager;
    public final void injectContext() {
        if (this.componentContext == null) {
            AppContext wrapped = new AppContext(super.getContext(), this);
            this.componentContext = wrapped;
            this.contextReady = BundleUtils.isEnabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // Concurrent first callers still share one manager thanks to the recheck.
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new HiltComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public AppContext componentContext;

    public boolean contextReady;

    @Override
    public void onAttach(Context context) {
        // super comes first, so super.getContext() is available when wrapping.
        super.onAttach(context);
        injectContext();

        // Both attach overloads enter here, and the flag makes the block run once.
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
        // Returns null only if the base context is null and the flag saved at wrapping is false.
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

        AppContext wrappedContext = new AppContext(inflater, this);

        
        // Views inflated here see the wrapper as their context.
        return inflater.cloneInContext(wrappedContext);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        AppContext context = this.componentContext;
        // No wrapper yet means a pass; otherwise it must unwrap to this activity.
        ErrorReporter.check(
                context == null || HiltComponentManager.unwrap(context) == activity,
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

        return com.bumptech.glide.c_2.z(this, delegate);
    }
}
