package com.zalvilix.purplle.activity;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

public abstract class HiltBaseActivity extends
        AndroidBaseActivity implements hm.b_2 {
    /**
     * volatile makes the double-checked read below see a fully built component.
     */
    public volatile em.a_2 activityComponent;
    public final Object componentLock = new Object();
    public em.f_2 componentManager;
    public boolean injected = false;

    public HiltBaseActivity() {
        // Registered in the constructor so the listener is in place before the context becomes
        // available.
        addOnContextAvailableListener(new GalbeNixContextListener(this));
    }

    @Override
    public final Object v() {
        return getActivityComponent().v();
    }


    // Lazily created with double-checked locking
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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set only here, after super.onCreate, so it stays null if creation never gets this far.
        componentManager = getActivityComponent().b();
        if (componentManager.a()) {
            componentManager.b(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null guard covers a destroy without a completed onCreate.
        if (componentManager != null) {
            componentManager.a = null;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory from the superclass instead of replacing it.
        return dm.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
