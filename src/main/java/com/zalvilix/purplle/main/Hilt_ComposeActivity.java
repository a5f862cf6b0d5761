/*
 * Base activity that gives a subclass a Hilt activity component and Hilt's view-model factory.
 * Creation of the one ActivityComponentManager goes through componentManager();
 * generatedComponent() and onCreate reach it there. onCreate first runs the superclass, then takes
 * the SavedStateHandleHolder and seeds it with creation extras when it is invalid. onDestroy
 * clears that holder. The constructor registers a ComposeActivityContextListener, which androidx
 * calls once a context is available.
 */
package com.zalvilix.purplle.main;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.zalvilix.purplle.activity.AndroidBaseActivity;

import app.main.ComposeActivityContextListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract
class Hilt_ComposeActivity extends AndroidBaseActivity implements GeneratedComponentManager<Object> {

    // Initialized in onCreate
    public SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Volatile so that the unlocked null check in componentManager() on another thread sees a
     * fully built manager rather than a half-constructed one.
     */
    public volatile ActivityComponentManager componentManager;

    /**
     * Lock object held only while the manager is created, so two threads cannot each build one.
     */
    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_ComposeActivity() {
        addOnContextAvailableListener(new ComposeActivityContextListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Final, so subclasses cannot replace it; Hilt's activity factory is returned with the
        // superclass factory passed in as its delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Returns the component manager, creating it lazily with double-checked locking.
     */
    public final ActivityComponentManager componentManager() {
        // The fast path skips the lock once the manager exists; the second check inside the lock
        // stops a thread that waited on the lock from creating a second instance.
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
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        // Kept in a field so that onDestroy can clear the same holder later.
        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = savedStateHandleHolder;
        // Still null if onCreate never reached the assignment, so clear() is skipped in that case.
        if (holder != null) {
            // Clears the holder's extras so the destroyed activity's state is not kept.
            holder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
