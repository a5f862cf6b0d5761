/*
 * Base activity that lazily owns an ActivityComponentManager and ties its saved-state holder to
 * the activity lifecycle. getComponentManager creates the manager on first request, and both
 * generatedComponent and onCreate go through it. onCreate gives the holder the default ViewModel
 * creation extras when it reports invalid, and onDestroy clears it. The default ViewModel factory
 * is wrapped by Hilt's activity factory.
 */
package com.zalvilix.purplle.activity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

public abstract class InjectableBaseActivity2 extends AndroidBaseActivity implements GeneratedComponentManager<Object> {

    public SavedStateHandleHolder savedStateHolder;
    /**
     * volatile so that the unlocked first read in getComponentManager sees a fully constructed
     * manager published by another thread.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public InjectableBaseActivity2() {
        // Registered in the constructor so the listener fires when the context becomes available,
        // which happens before onCreate.
        addOnContextAvailableListener(new FragmentLauncherContextListener(this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    // Creates the component manager once, with double-checked locking.
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read after super.onCreate. Extras are supplied only when the holder reports itself
        // invalid.
        savedStateHolder = getComponentManager().getSavedStateHandleHolder();
        if (savedStateHolder.isInvalid()) {
            savedStateHolder.setExtras(this.getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that arrives without onCreate having assigned the
        // holder.
        if (savedStateHolder != null) {
            savedStateHolder.clear();
        }
    }
}
