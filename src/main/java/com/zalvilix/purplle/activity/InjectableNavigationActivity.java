/*
 * Adds Hilt injection support to NavigationBaseActivity. The activity component manager is created
 * lazily on first use by either generatedComponent or onCreate. onCreate then fetches the
 * manager's saved-state handle holder, which onDestroy clears.
 */
package com.zalvilix.purplle.activity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

/**
 * Navigation activity base that sets up its dependency-injection component
 * and view model factory.
 */
public abstract class InjectableNavigationActivity extends NavigationBaseActivity implements GeneratedComponentManager<Object> {

    /**
     * Volatile so that the double-checked locking in createComponentManager publishes a fully
     * built manager to other threads.
     */
    public volatile ActivityComponentManager componentManager;

    public SavedStateHandleHolder savedStateHandleHolder;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public InjectableNavigationActivity() {
        super();
        // Registered in the constructor so the injector runs during super.onCreate, when a context
        // becomes available.
        addOnContextAvailableListener(
                new ContextAvailableInjector(this, 0));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedStateHandleHolder = createComponentManager().getSavedStateHandleHolder();
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before onCreate assigned the holder.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return createComponentManager().generatedComponent();
    }

    public final ActivityComponentManager createComponentManager() {
        // Double-checked locking: the unlocked check skips the lock once the manager exists, and
        // the second check inside the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }
}
