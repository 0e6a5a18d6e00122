package app.elsato;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.norribex.flipartify.ui.fragment.PreviewFragment;
import app.base.BaseBindingFragment;
import app.binding.BindingHolder;
import app.hilt.AppContext;
import app.hilt.HiltComponentManager;
import app.inject.GeneratedComponentProvider;
import app.report.ErrorReporter;
import app.util.BundleUtils;

/**
 * Base for PreviewFragment. It builds the Hilt component on demand and hands out a wrapped
 * context.
 */
public abstract class PreviewFragmentBase<VB extends BindingHolder>
        extends BaseBindingFragment<VB>
        implements GeneratedComponentProvider {

    public final Object componentLock = new Object();
    /**
     * Volatile so that threads skipping the lock never see a partly built manager.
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
            // The second null check under the lock keeps the manager unique.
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
    public final void onAttach(Context context) {
        // super runs first so that super.getContext() is set before wrapping.
        super.onAttach(context);
        injectContext();

        // Both onAttach overloads may call this, and the flag keeps it to a single pass.
        if (!this.injected) {
            this.injected = true;

            PreviewFragmentComponent component =
                    (PreviewFragmentComponent) generatedComponent();

            // Nothing is injected here; only the component and fragment types are checked.
            PreviewFragment unsafeCasted = (PreviewFragment) (this);

            component.getClass();
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only with no base context and the flag saved at wrapping false.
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

        
        // The cloned inflater gives inflated views the wrapper as their context.
        return inflater.cloneInContext(wrappedContext);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        AppContext context = this.componentContext;
        // The first attach passes with no wrapper; a repeat must unwrap to the same activity.
        ErrorReporter.check(
                context == null || HiltComponentManager.unwrap(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        injectContext();

        if (!this.injected) {
            this.injected = true;

            PreviewFragmentComponent component =
                    (PreviewFragmentComponent) generatedComponent();

            PreviewFragment unsafeCasted = (PreviewFragment) (this);

            component.getClass();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory delegate = super.getDefaultViewModelProviderFactory();

        return com.bumptech.glide.c_2.z(this, delegate);
    }
}
