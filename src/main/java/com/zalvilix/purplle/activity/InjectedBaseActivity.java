package com.zalvilix.purplle.activity;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

/**
 * Registers its context-available listener in the constructor, so it is in place before onCreate
 * runs.
 */
public abstract class InjectedBaseActivity extends AndroidBaseActivity implements hm.b_2 {
    /**
     * volatile is what makes the double-checked locking in getComponentManager work. Without it
     * another thread could see a partly built instance.
     */
    public volatile em.a_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public em.f_2 savedStateHandleHolder;

    public InjectedBaseActivity() {
        addOnContextAvailableListener(new ProductReviewsContextListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dm.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    // Lazily created with double-checked locking
    public final em.a_2 getComponentManager() {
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
        // Read after super.onCreate. The default view-model creation extras are passed on only
        // when a() returns true.
        savedStateHandleHolder = getComponentManager().b();
        if (savedStateHandleHolder.a()) {
            savedStateHandleHolder.b(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // onDestroy tolerates a holder that was never assigned, and clears its field a.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a = null;
        }
    }

    @Override
    public final Object v() {
        return getComponentManager().v();
    }
}
