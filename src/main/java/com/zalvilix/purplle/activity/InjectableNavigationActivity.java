package com.zalvilix.purplle.activity;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

/**
 * Navigation activity base that sets up its dependency-injection component
 * and view model factory.
 */
public abstract class InjectableNavigationActivity extends NavigationBaseActivity implements hm.b_2 {

    /**
     * Volatile so the double-checked creation in createComponentManager publishes a fully built
     * instance.
     */
    public volatile em.a_2 componentManager;

    public em.f_2 savedStateHandleHolder;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public InjectableNavigationActivity() {
        super();
        // Registered in the constructor so that the injector runs as soon as a context is
        // available.
        addOnContextAvailableListener(
                new ContextAvailableInjector(this, 0));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dm.a_2.a(this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is taken from the component manager, and creation extras are passed only when
        // a() is true.
        savedStateHandleHolder = createComponentManager().b();
        if (savedStateHandleHolder.a()) {
            savedStateHandleHolder.b(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            // The holder's reference is dropped on destroy.
            savedStateHandleHolder.a = null;
        }
    }

    @Override
    public final Object v() {
        return createComponentManager().v();
    }

    /**
     * Double-checked locking creates at most one manager per activity.
     */
    public final em.a_2 createComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new em.a_2(this);
                }
            }
        }
        return componentManager;
    }
}
