/*
 * A Hilt injecting base class. componentManager() lazily creates one ActivityComponentManager, and
 * generatedComponent() delegates to it. onCreate takes the SavedStateHandleHolder from that
 * manager and gives it view-model creation extras when needed; onDestroy clears the holder. Member
 * injection is left to the listener registered in the constructor.
 */
package com.zalvilix.purplle.activity;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Injecting base of the shop (listing) activity: its component manager is made once, and the
 * member injection runs when a context becomes available (ShopContextAvailableListener).
 */
public abstract class InjectableActivity extends AndroidBaseActivity implements GeneratedComponentManager<Object> {

    /**
     * The field is volatile, so a thread that skips the lock in componentManager() still sees a
     * fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    public InjectableActivity() {
        // The listener is registered in the constructor, so it is in place before the context
        // becomes available during creation.
        addOnContextAvailableListener(new ShopContextAvailableListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory in Hilt's activity factory, so Hilt view models can be created
        // with injected dependencies.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager componentManager() {
        // The first check avoids the lock once the manager exists. The second check, inside the
        // lock, ensures that two racing threads create only one manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        // Extras are set only while the holder reports itself invalid, so a holder that already
        // has extras keeps them.
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The holder is assigned only in onCreate, hence the null check.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
