package com.zalvilix.purplle.activity;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base activity that builds its em.a_2 component once and keeps the em.f_2 holder from onCreate
 * until onDestroy.
 */
public abstract class ActivityComponentBase extends AndroidBaseActivity implements hm.b_2 {

    public em.f_2 componentHolder;
    public volatile em.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public ActivityComponentBase() {
        // Registered in the constructor so the listener is in place before the context becomes
        // available.
        addOnContextAvailableListener(new ContextAvailableListener2(this));
    }

    @Override
    public final Object v() {
        return getActivityComponent().v();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dm.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking. The volatile field stops another thread from seeing a half-built
     * manager, and the inner check stops a second instance being built.
     */
    public final em.a_2 getActivityComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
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
        // Fetched after super.onCreate. The holder only gets the creation extras when a() is true.
        componentHolder = getActivityComponent().b();
        if (componentHolder.a()) {
            componentHolder.b(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // clear the holder's state
        if (componentHolder != null) {
            // The holder is assigned only in onCreate, so the null check covers a destroy without
            // it.
            componentHolder.a = null;
        }
    }
}
