/*
 * Base activity that ties the navigation activity into Hilt's generated components. The
 * constructor registers a context-available listener, and the ActivityComponentManager is created
 * on first use under double-checked locking. onCreate takes the SavedStateHandleHolder from that
 * manager and, if the holder is invalid, hands it the default view-model creation extras.
 * onDestroy clears it. View models are built through the Hilt activity factory, which wraps the
 * platform default.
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
 * The component is built lazily, and DefaultViewModelFactories receives the default view model factory before that
 * factory is returned.
 */
public abstract class InjectedNavigationActivity extends NavigationBaseActivity implements GeneratedComponentManager<Object> {

    /**
     * Assigned in onCreate and cleared in onDestroy; it stays null until onCreate has run.
     */
    public SavedStateHandleHolder componentManager;
    /**
     * Volatile so a thread that sees a non-null value outside the lock also sees a fully built
     * manager.
     */
    public volatile ActivityComponentManager activityComponent;
    public final Object componentLock = new Object();
    /**
     * Starts false; no code shown in this class reads or sets it.
     */
    public boolean injected = false;

    public InjectedNavigationActivity() {
        // Registered in the constructor so the listener is in place before the activity context
        // becomes available.
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // getActivityComponent is called after super.onCreate, creating the manager here if it
        // does not exist yet.
        this.componentManager = this.getActivityComponent().getSavedStateHandleHolder();
        if (this.componentManager.isInvalid()) {
            this.componentManager.setExtras(this.getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder componentManager = this.componentManager;
        // Guards against onDestroy running without onCreate having assigned the holder.
        if (componentManager != null) {
            componentManager.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.getActivityComponent().generatedComponent();
    }

    // lazily creates the component manager, double-checked under the lock
    public final ActivityComponentManager getActivityComponent() {
        if (this.activityComponent == null) {
            synchronized (this.componentLock) {
                if (this.activityComponent == null) {
                    this.activityComponent = new ActivityComponentManager(this);
                }
            }
        }
        return this.activityComponent;
    }
}
