package com.zalvilix.purplle.activity;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base class for all activities that require injection.
 */
public abstract class InjectableBaseActivity extends AndroidBaseActivity implements hm.b_2 {

    public volatile em.a_2 componentManager;
    public final Object lock = new Object();

    public boolean injected = false;
    public em.f_2 viewModelHolder;

    public InjectableBaseActivity() {

        // Registered in the constructor so the listener is already in place when the context
        // becomes available.
        addOnContextAvailableListener(new ActivityInjectionListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dm.a_2.a(this,
                super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking: the field is volatile so other threads see the fully built instance,
     * and at most one is created.
     */
    public final em.a_2 getActivityComponent() {
        if (componentManager == null) {
            synchronized (lock) {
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

        viewModelHolder = getActivityComponent().b();
        // Creation extras are passed only when viewModelHolder.a() returns true.
        if (viewModelHolder.a()) {
            viewModelHolder.b(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        if (viewModelHolder != null) {
            viewModelHolder.a = null;
        }
    }

    @Override
    public final Object v() {

        return getActivityComponent().v();
    }
}
