package app.elsato;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.norribex.flipartify.ui.fragment.BackgroundFragment;
import app.base.BaseBindingFragment;
import app.binding.BindingHolder;
import app.hilt.AppContext;
import app.hilt.HiltComponentManager;
import app.inject.GeneratedComponentProvider;
import app.report.ErrorReporter;
import app.util.BundleUtils;

/**
 * Base for BackgroundFragment. It builds its Hilt component lazily and hands out a wrapped
 * context.
 */
public abstract class BackgroundFragmentBase<VB extends BindingHolder>
        extends BaseBindingFragment<VB>
        implements GeneratedComponentProvider {

    public final Object componentLock = new Object();
    /**
     * Volatile so that a thread skipping the lock sees a fully built manager.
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
            // Only one manager is created, even if the first calls race.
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
        // super runs first, so super.getContext() is set before it is wrapped.
        super.onAttach(context);
        injectContext();

        // Both onAttach overloads may run, and this flag limits the block to one pass.
        if (!this.injected) {
            this.injected = true;

            BackgroundFragmentComponent component =
                    (BackgroundFragmentComponent) generatedComponent();

            // Nothing is injected here; only the component and fragment types are checked.
            BackgroundFragment unsafeCasted = (BackgroundFragment) (this);

            component.getClass();
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only if the base has no context and the flag saved at wrapping is false.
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

        
        // Inflated views get the wrapper as their context.
        return inflater.cloneInContext(wrappedContext);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        AppContext context = this.componentContext;
        // A first attach has no wrapper yet and passes; later ones must unwrap to the same
        // activity.
        ErrorReporter.check(
                context == null || HiltComponentManager.unwrap(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        injectContext();

        if (!this.injected) {
            this.injected = true;

            BackgroundFragmentComponent component =
                    (BackgroundFragmentComponent) generatedComponent();

            BackgroundFragment unsafeCasted = (BackgroundFragment) (this);

            component.getClass();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory delegate = super.getDefaultViewModelProviderFactory();

        return com.bumptech.glide.c_2.z(this, delegate);
    }
}
