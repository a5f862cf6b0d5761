/*
 * Hilt base class for the home activity, which builds the activity's Dagger component lazily and
 * routes default ViewModel creation through Hilt's factory. It also manages a
 * SavedStateHandleHolder across the lifecycle. The constructor registers a context-available
 * listener ahead of any lifecycle call. onCreate calls super first so the component manager can
 * supply the holder, and onDestroy clears the holder.
 */
package com.zalvilix.purplle.domain.usecases.home;

import app.query.HomeContextListener;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.zalvilix.purplle.activity.AndroidBaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_HomeActivity extends AndroidBaseActivity implements GeneratedComponentManager {
    /**
     * Volatile so that a thread skipping the lock in the double-checked path still sees a fully
     * built manager.
     */
    public volatile ActivityComponentManager activityComponentManager;

    public final Object componentLock = new Object();
    public SavedStateHandleHolder savedStateHandleHolder;
    public boolean injected = false;

    public Hilt_HomeActivity() {
        // ComponentActivity runs this listener once the activity's context is available, early in
        // its onCreate.
        addOnContextAvailableListener(new HomeContextListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    /**
     * Lazily creates the component manager, using double-checked locking.
     */
    public final ActivityComponentManager getActivityComponentManager() {
        if (activityComponentManager == null) {
            synchronized (componentLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return activityComponentManager;
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedStateHandleHolder = getActivityComponentManager().getSavedStateHandleHolder();
        // When the holder reports itself invalid, it is given the activity's default ViewModel
        // creation extras here.
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The holder is null only if onCreate never reached its assignment.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return getActivityComponentManager().generatedComponent();
    }
}
