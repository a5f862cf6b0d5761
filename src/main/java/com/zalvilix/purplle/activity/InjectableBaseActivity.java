/*
 * Abstract activity base that creates its Hilt ActivityComponentManager lazily and exposes that
 * manager's generated component. The constructor registers ActivityInjectionListener so the
 * listener runs once the context becomes available. onCreate fetches the manager's
 * SavedStateHandleHolder after super.onCreate, and onDestroy clears it, while the default
 * ViewModel factory is handed to Hilt's activity factory.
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

/**
 * Base class for all activities that require injection.
 */
public abstract class InjectableBaseActivity extends AndroidBaseActivity implements GeneratedComponentManager<Object> {

    /**
     * volatile so that the double-checked creation in getActivityComponent publishes a fully built
     * manager to other threads.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * Guards only the first creation of componentManager.
     */
    public final Object lock = new Object();

    /**
     * Set to true by ActivityInjectionListener on its first call, which keeps that listener's work
     * from running twice.
     */
    public boolean injected = false;
    /**
     * Null until onCreate runs, which is why onDestroy checks it before clearing.
     */
    public SavedStateHandleHolder viewModelHolder;

    public InjectableBaseActivity() {

        addOnContextAvailableListener(new ActivityInjectionListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass's default factory to Hilt's activity factory, and the result
        // becomes the factory used for this activity's ViewModels.
        return DefaultViewModelFactories.getActivityFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager getActivityComponent() {
        // The second null check inside the lock stops two threads that both saw null from creating
        // two managers.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        viewModelHolder = getActivityComponent().getSavedStateHandleHolder();
        // Creation extras are passed only when viewModelHolder.isInvalid() returns true.
        if (viewModelHolder.isInvalid()) {
            viewModelHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        if (viewModelHolder != null) {
            viewModelHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {

        // The manager is created on first use if needed, so this works from
        // ActivityInjectionListener even if getActivityComponent was never called before.
        return getActivityComponent().generatedComponent();
    }
}
