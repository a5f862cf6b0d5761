/*
 * A base activity that gives subclasses a Hilt activity component. The component manager is
 * created lazily on first use, its saved-state holder is set up in onCreate and cleared in
 * onDestroy, and ViewModels are created through Hilt's default factory. The constructor registers
 * GalbeNixContextListener, which the platform calls once a context is available while the activity
 * is being created.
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

public abstract class HiltBaseActivity extends
        AndroidBaseActivity implements GeneratedComponentManager<Object> {
    /**
     * volatile lets the double-checked creation below hand a fully built manager to other threads.
     */
    public volatile ActivityComponentManager activityComponent;
    public final Object componentLock = new Object();
    public SavedStateHandleHolder componentManager;
    public boolean injected = false;

    public HiltBaseActivity() {
        addOnContextAvailableListener(new GalbeNixContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        return getActivityComponent().generatedComponent();
    }


    // Lazily created with double-checked locking
    public final ActivityComponentManager getActivityComponent() {
        // The second check inside the lock stops two threads that both saw null from each creating
        // a manager.
        if (activityComponent == null) {
            synchronized (componentLock) {
                if (activityComponent == null) {
                    activityComponent = new ActivityComponentManager(this);
                }
            }
        }
        return activityComponent;
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The holder is taken after super.onCreate, and extras are supplied only when it reports
        // itself invalid, so a valid holder keeps its state.
        componentManager = getActivityComponent().getSavedStateHandleHolder();
        if (componentManager.isInvalid()) {
            componentManager.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // componentManager is set only in onCreate, so the check covers a destroy that happens
        // before that assignment.
        if (componentManager != null) {
            componentManager.clear();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the inherited factory instead of replacing it.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
