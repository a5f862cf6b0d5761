/*
 * Builds this activity's Hilt component manager on first use and reuses it across threads. The
 * constructor registers a context-available listener, onCreate takes the manager's saved-state
 * holder, and onDestroy clears that holder. The ViewModel factory and generatedComponent both go
 * through getActivityComponent, so the manager may be created before onCreate runs.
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
 * Base activity that builds its ActivityComponentManager component once and keeps the SavedStateHandleHolder holder from onCreate
 * until onDestroy.
 */
public abstract class ActivityComponentBase extends AndroidBaseActivity implements GeneratedComponentManager<Object> {

    public SavedStateHandleHolder componentHolder;
    /**
     * Volatile so that a thread passing the unlocked null check in getActivityComponent sees a
     * fully constructed manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public ActivityComponentBase() {
        // Registered in the constructor, so it is in place before any context is attached.
        addOnContextAvailableListener(new ContextAvailableListener2(this));
    }

    @Override
    public final Object generatedComponent() {
        return getActivityComponent().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with Hilt's activity factory, so ViewModels get their
        // dependencies.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager getActivityComponent() {
        // The first check skips the lock once the manager exists. The second check, inside the
        // lock, keeps two racing threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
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
        // Read only after super.onCreate, and kept in a field so onDestroy can clear the same
        // holder.
        componentHolder = getActivityComponent().getSavedStateHandleHolder();
        if (componentHolder.isInvalid()) {
            // Supplies the default creation extras only when the holder reports itself invalid.
            componentHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // clear the holder's state
        if (componentHolder != null) {
            componentHolder.clear();
        }
    }
}
