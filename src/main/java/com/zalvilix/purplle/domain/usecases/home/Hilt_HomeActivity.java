package com.zalvilix.purplle.domain.usecases.home;

import app.query.HomeContextListener;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.zalvilix.purplle.activity.AndroidBaseActivity;

import em.a_2;
import em.f_2;

import hm.b_2;

public abstract class Hilt_HomeActivity extends AndroidBaseActivity implements b_2 {
    /**
     * volatile so that a thread seeing the non-null reference also sees the fully constructed
     * manager.
     */
    public volatile a_2 activityComponentManager;

    public final Object componentLock = new Object();
    public f_2 savedStateHandleHolder;
    public boolean injected = false;

    public Hilt_HomeActivity() {
        // Registered in the constructor so the listener is in place before the activity first
        // dispatches context availability.
        addOnContextAvailableListener(new HomeContextListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dm.a_2.a(this,
                super.getDefaultViewModelProviderFactory());
    }

    /**
     * Lazily creates the component manager, using double-checked locking.
     */
    public final a_2 getActivityComponentManager() {
        // The unlocked check skips synchronization once the manager exists. The locked check stops
        // two threads from both creating one.
        if (activityComponentManager == null) {
            synchronized (componentLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = new a_2(this);
                }
            }
        }
        return activityComponentManager;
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
    public final void onDestroy() {
        super.onDestroy();
        // Null when the activity is destroyed before onCreate assigned the holder.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a = null;
        }
    }

    @Override
    public final Object v() {
        return getActivityComponentManager().v();
    }
}
