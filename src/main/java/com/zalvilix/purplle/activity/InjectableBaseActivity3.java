/*
 * Base activity that connects an Android activity to Hilt's generated activity component. One
 * lazily built component manager is shared by onCreate, generatedComponent and the default
 * view-model factory, which Hilt wraps around the platform's factory. onCreate gives the
 * saved-state holder its view-model creation extras when the holder is invalid, and onDestroy
 * clears the holder.
 */
package com.zalvilix.purplle.activity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

public abstract class InjectableBaseActivity3 extends AndroidBaseActivity implements GeneratedComponentManager<Object>
{

	// Lazily created component manager.
	public volatile ActivityComponentManager componentManager;
	public final Object componentLock = new Object();
	public boolean injected = false;
	/**
	 * Fetched in onCreate and null until then, which is why onDestroy checks it.
	 */
	public SavedStateHandleHolder componentHolder;

	public InjectableBaseActivity3() {
		// Register an OnContextAvailableListener.
		addOnContextAvailableListener(new ShopBagContextListener(this));
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getActivityFactory(
				this, super.getDefaultViewModelProviderFactory());
	}

	/**
	 * Creates the component manager once, using double-checked locking.
	 */
	public ActivityComponentManager getComponentManager() {
		if (componentManager == null) {
			synchronized (componentLock) {
				// The second check inside the lock stops two threads from each creating a manager.
				// Because the field is volatile, readers outside the lock see the fully built
				// instance.
				if (componentManager == null) {
					componentManager = new ActivityComponentManager(this);
				}
			}
		}
		return componentManager;
	}

	@Override
	@CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		componentHolder = getComponentManager().getSavedStateHandleHolder();
		if (componentHolder.isInvalid()) {
			componentHolder.setExtras(getDefaultViewModelCreationExtras());
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (componentHolder != null) {
			componentHolder.clear();
		}
	}

	@Override
    public final Object generatedComponent() {
		return getComponentManager().generatedComponent();
    }

}
