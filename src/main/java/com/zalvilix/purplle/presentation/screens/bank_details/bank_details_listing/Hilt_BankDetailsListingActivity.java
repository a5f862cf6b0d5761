/*
 * Gives the bank-details listing screen's base activity its Hilt activity component. Construction
 * registers a context-available listener, and one ActivityComponentManager is created on first
 * request and shared by generatedComponent and onCreate. onCreate stores that manager's
 * SavedStateHandleHolder and seeds it with creation extras when it is invalid; onDestroy clears
 * it. View models come from a factory that wraps the superclass default.
 */
package com.zalvilix.purplle.presentation.screens.bank_details.bank_details_listing;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import bankdetailslisting.ActivityContextListener;

import com.zalvilix.purplle.activity.AndroidBaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_BankDetailsListingActivity extends AndroidBaseActivity implements GeneratedComponentManager {
    public SavedStateHandleHolder componentManager;
    /**
     * Volatile, together with componentLock, lets the double-checked creation in
     * getGeneratedComponent hand the same fully constructed manager to every thread.
     */
    public volatile ActivityComponentManager generatedComponent;

    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_BankDetailsListingActivity() {
        addOnContextAvailableListener(new ActivityContextListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory becomes the delegate for view models that the Hilt factory does
        // not handle.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager getGeneratedComponent() {
        if (generatedComponent == null) {
            synchronized (componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = new ActivityComponentManager(this);
                }
            }
        }
        return generatedComponent;
    }

    @Override
    public final Object generatedComponent() {
        return getGeneratedComponent().generatedComponent();
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        componentManager = getGeneratedComponent().getSavedStateHandleHolder();
        if(componentManager.isInvalid()) {
            componentManager.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drop the held creation extras.
        if(componentManager != null) {
            componentManager.clear();
        }
    }
}
