package com.zalvilix.purplle.activity;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base activity that builds its component manager lazily and hands the view-model factory to
 * dm.a_2.
 */
public abstract class InjectableBaseActivity3 extends AndroidBaseActivity implements hm.b_2
{

	// Lazily created component manager.
	public volatile em.a_2 componentManager;
	public final Object componentLock = new Object();
	public boolean injected = false;
	public em.f_2 componentHolder;

	public InjectableBaseActivity3() {
		// Register an OnContextAvailableListener.
		addOnContextAvailableListener(new ShopBagContextListener(this));
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return dm.a_2.a(
				this, super.getDefaultViewModelProviderFactory());
	}

	/**
	 * Creates the component manager once, using double-checked locking.
	 */
	public em.a_2 getComponentManager() {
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
		// Runs after super.onCreate, once the context listener registered in the constructor has
		// fired.
		componentHolder = getComponentManager().b();
		if (componentHolder.a()) {
			componentHolder.b(getDefaultViewModelCreationExtras());
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Null when onCreate never reached the assignment.
		if (componentHolder != null) {
			componentHolder.a = null;
		}
	}

	@Override
    public final Object v() {
		return getComponentManager().v();
    }

}
