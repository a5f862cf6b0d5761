package com.zalvilix.purplle.activity;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base activity that holds one component manager per instance and wraps the default view-model
 * factory.
 */
public abstract class InjectableBaseActivity2 extends AndroidBaseActivity implements hm.b_2 {

    public em.f_2 savedStateHolder;
    public volatile em.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public InjectableBaseActivity2() {
        addOnContextAvailableListener(new FragmentLauncherContextListener(this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dm.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object v() {
        return getComponentManager().v();
    }

    // Creates the component manager once, with double-checked locking.
    public final em.a_2 getComponentManager() {
        // The field is volatile so another thread cannot see a partly built manager; the second
        // check under the lock prevents a second instance.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new em.a_2(this);
                }
            }
        }
        return componentManager;
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and fetches the holder anew on every creation.
        savedStateHolder = getComponentManager().b();
        if (savedStateHolder.a()) {
            savedStateHolder.b(this.getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null if onCreate did not reach the assignment.
        if (savedStateHolder != null) {
            savedStateHolder.a = null;
        }
    }
}
