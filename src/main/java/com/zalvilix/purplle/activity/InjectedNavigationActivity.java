package com.zalvilix.purplle.activity;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

/**
 * The component is built lazily, and dm.a_2 receives the default view model factory before that
 * factory is returned.
 */
public abstract class InjectedNavigationActivity extends NavigationBaseActivity implements hm.b_2 {

    public em.f_2 componentManager;
    public volatile em.a_2 activityComponent;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public InjectedNavigationActivity() {
        // Registered in the constructor because a listener only fires for a context that becomes
        // available after it is added.
        addOnContextAvailableListener(new NavigationContextListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dm.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Assigned only after super.onCreate, so componentManager is null before this point.
        this.componentManager = this.getActivityComponent().b();
        if (this.componentManager.a()) {
            this.componentManager.b(this.getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        em.f_2 componentManager = this.componentManager;
        if (componentManager != null) {
            // The null check covers a destroy that happens without componentManager ever being
            // assigned.
            componentManager.a = null;
        }
    }

    @Override
    public final Object v() {
        return this.getActivityComponent().v();
    }

    // lazily creates the component manager, double-checked under the lock
    public final em.a_2 getActivityComponent() {
        // The field is volatile, so the unlocked first check sees either null or a fully built
        // component.
        if (this.activityComponent == null) {
            synchronized (this.componentLock) {
                if (this.activityComponent == null) {
                    this.activityComponent = new em.a_2(this);
                }
            }
        }
        return this.activityComponent;
    }
}
