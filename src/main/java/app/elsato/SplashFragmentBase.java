package app.elsato;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.norribex.flipartify.ui.fragment.SplashFragment;
import app.base.BaseBindingFragment;
import app.binding.BindingHolder;
import app.flow.SplashComponentImpl;
import app.hilt.AppContext;
import app.hilt.HiltComponentManager;
import app.inject.GeneratedComponentProvider;
import app.report.ErrorReporter;
import app.settings.AppSetting;
import app.util.BundleUtils;

/**
 * Base for SplashFragment. It builds the Hilt component lazily, wraps the context and fills
 * appSetting on attach.
 */
public abstract class SplashFragmentBase<VB extends BindingHolder>
        extends BaseBindingFragment<VB>
        implements GeneratedComponentProvider {

    public final Object componentLock = new Object();
    /**
     * Volatile so that the unlocked check sees a fully built manager.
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
            // Only one manager is created, even if first calls race.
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
        // super runs first, so super.getContext() is set before wrapping.
        super.onAttach(context);
        injectContext();

        injectSplashFragment();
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

        
        return inflater.cloneInContext(wrappedContext);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        AppContext context = this.componentContext;
        // The first attach passes with no wrapper; later ones must unwrap to the same activity.
        ErrorReporter.check(
                context == null || HiltComponentManager.unwrap(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        injectContext();

        injectSplashFragment();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory delegate = super.getDefaultViewModelProviderFactory();

        return com.bumptech.glide.c_2.z(this, delegate);
    }

    /**
     * Both onAttach overloads call this, and the flag assigns appSetting only once per instance.
     */
    public final void injectSplashFragment() {
        if (!this.injected) {
            this.injected = true;

            SplashFragmentComponent component =
                    (SplashFragmentComponent) generatedComponent();

            SplashFragment unsafeCasted = (SplashFragment) (this);

            // Taken from the singleton component's provider on the first attach.
            unsafeCasted.appSetting =
                    (AppSetting) ((SplashComponentImpl) component).singletonComponent.appSettingProvider.get();
        }
    }
}
