package com.zalvilix.purplle.activity;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

public abstract class GeneratedComponentActivity extends AndroidBaseActivity implements hm.b_2 {

    /**
     * Volatile plus double-checked locking in getActivityComponentManager ensures only one manager
     * is ever created.
     */
    public volatile em.a_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public em.f_2 savedStateHandleHolder;

    public GeneratedComponentActivity() {
        // Registered in the constructor so the listener runs when the context becomes available,
        // before onCreate.
        addOnContextAvailableListener(new ProductDetailContextListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dm.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    public final em.a_2 getActivityComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new em.a_2(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedStateHandleHolder = getActivityComponentManager().b();
        if (savedStateHandleHolder.a()) {
            savedStateHandleHolder.b(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        // The null check covers a destroy that happens without onCreate having set the holder.
        // Clearing field a keeps the holder from holding it past destroy.
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a = null;
        }
    }

    @Override
    public final Object v() {
        return getActivityComponentManager().v();
    }
}
