/*
 * Hilt base class for BlushMyAccountFragment that wraps the fragment's context and layout inflater
 * in a Hilt context wrapper and lazily builds the fragment component. Both onAttach overloads call
 * inject() to create the wrapper, then run a one-time injection step guarded by injectionDone.
 * getContext() returns the wrapper instead of the raw host context, so anything that resolves
 * services through the fragment's context goes through the component. generatedComponent() uses
 * double-checked locking on componentLock with a volatile field, so concurrent callers share one
 * manager.
 */
package com.zalvilix.purplle.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class BlushMyAccountFragmentBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager generatedComponent;
    public android.content.ContextWrapper componentManager;
    /**
     * True when Hilt's getContext fix is disabled; then getContext() keeps returning the existing
     * wrapper after the host context is gone instead of returning null.
     */
    public boolean injected = false;

    public final Object componentLock = new Object();
    public boolean injectionDone = false;

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !injected) {
            return null;
        }
        inject();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void inject() {
        // The wrapper is built once and reused on later attaches, which is why onAttach(Activity)
        // checks that the activity has not changed.
        if (componentManager == null) {
            componentManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        inject();
        // Both onAttach overloads can run for one attach, so this flag keeps the injection step to
        // a single run.
        if (!injectionDone) {
            injectionDone = true;
            // The generated injector declares no members to inject.
            BlushMyAccountEntryPoint injector = ((BlushMyAccountEntryPoint) generatedComponent());
            BlushMyAccountFragment fragment = (BlushMyAccountFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with the wrapper makes every view this fragment inflates see the
        // Hilt context rather than the plain host context.
        return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (generatedComponent == null) {
            synchronized (componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return generatedComponent.generatedComponent();
    }

    @CallSuper
    @MainThread
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Throws when the fragment is reattached to a different activity than the one its existing
        // wrapper was built around.
        dagger.hilt.internal.Preconditions.checkState(componentManager == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        inject();
        if (!injectionDone) {
            injectionDone = true;
            BlushMyAccountEntryPoint injector = ((BlushMyAccountEntryPoint) generatedComponent());
            BlushMyAccountFragment fragment = (BlushMyAccountFragment) this;
        }
    }
}
