/*
 * Connects a view-binding fragment to Hilt and injects its appSetting field. Each onAttach
 * overload wraps the host context through injectContext, then calls injectSplashFragment.
 * injectSplashFragment uses the injected flag to do its field injection only once.
 * generatedComponent builds the manager lazily under a lock. The wrapper backs getContext and
 * layout inflation, and ViewModel creation goes through Hilt.
 */
package app.elsato;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.norribex.flipartify.ui.fragment.SplashFragment;
import app.base.BaseBindingFragment;
import androidx.viewbinding.ViewBinding;
import app.flow.SplashComponentImpl;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import app.settings.AppSetting;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class SplashFragmentBase<VB extends ViewBinding>
        extends BaseBindingFragment<VB>
        implements GeneratedComponentManager<Object> {

    /**
     * Locked only while componentManager is first created.
     */
    public final Object componentLock = new Object();
    /**
     * Volatile so the unlocked fast-path read sees a fully assigned manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final void injectContext() {
        // A wrapper is built only when none exists, so it stays bound to the first host context.
        // contextReady is read from that host.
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
                // The inner check means racing first callers still get a single manager.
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
     * Not final, so an override must call super to keep the wrapper and the appSetting injection.
     */
    @Override
    public void onAttach(Context context) {
        // super comes first so that the host context exists for injectContext.
        super.onAttach(context);
        injectContext();

        // Runs after injectContext, so the component is requested only once the wrapper is in
        // place.
        injectSplashFragment();
    }

    @Override
    public final Context getContext() {
        // Detached with contextReady false yields null. In every other case the stored wrapper is
        // returned, even after detach.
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

        
        // The clone keeps the inflater's settings but inflates views with the wrapped context.
        return inflater.cloneInContext(wrappedContext);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper context = this.componentContext;
        // The check passes when no wrapper exists yet. A wrapper tied to another activity makes
        // checkState throw IllegalStateException.
        Preconditions.checkState(
                context == null || FragmentComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        injectContext();

        injectSplashFragment();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory delegate = super.getDefaultViewModelProviderFactory();

        // The superclass factory acts as the delegate inside Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, delegate);
    }

    /**
     * Both attach overloads call this method, and the injected flag makes the body run once per
     * instance.
     */
    public final void injectSplashFragment() {
        if (!this.injected) {
            this.injected = true;

            SplashFragmentComponent component =
                    (SplashFragmentComponent) generatedComponent();

            SplashFragment unsafeCasted = (SplashFragment) (this);

            // The component must be a SplashComponentImpl, or the cast throws ClassCastException.
            // appSetting is taken from its singleton component's provider, not from the fragment
            // component itself.
            unsafeCasted.appSetting =
                    (AppSetting) ((SplashComponentImpl) component).singletonComponent.appSettingProvider.get();
        }
    }
}
