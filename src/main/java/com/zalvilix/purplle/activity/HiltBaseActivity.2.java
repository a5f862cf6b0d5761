package com.zalvilix.purplle.activity;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base activity that builds its activity component lazily and registers a context listener at
 * construction.
 */
public abstract class HiltBaseActivity extends AndroidBaseActivity implements hm.b_2 {
    public em.f_2 componentManager;
    public volatile em.a_2 activityComponent;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltBaseActivity() {
        addOnContextAvailableListener(new ShopContextAvailableListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dm.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking; the volatile field makes a fully built component visible to other
     * threads, and the lock ensures only one is created.
     */
    public final em.a_2 getActivityComponent() {
        if (activityComponent == null) {
            synchronized (componentLock) {
                if (activityComponent == null) {
                    activityComponent = new em.a_2(this);
                }
            }
        }
        return activityComponent;
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        componentManager = getActivityComponent().b();
        if (componentManager.a()) {
            componentManager.b(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // componentManager is only assigned in onCreate, so it is null-checked here.
        em.f_2 activityComponentManager = componentManager;
        if (activityComponentManager != null) {
            activityComponentManager.a = null;
        }
    }

    @Override
    public final Object v() {
        return getActivityComponent().v();
    }
}
