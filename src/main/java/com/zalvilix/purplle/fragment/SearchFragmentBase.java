/*
 * Hilt base class for SearchFragment. It lazily creates a Hilt context wrapper that both
 * getContext() and the cloned layout inflater use, so views and lookups made through the fragment
 * see the Hilt component. Both onAttach overloads call inject() to build the wrapper, then run a
 * one-time injection step guarded by injectionDone. The fragment component is created on first
 * request under componentLock, with a volatile field so that concurrent callers get one shared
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

public abstract class SearchFragmentBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManager {
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager generatedComponent;
    public android.content.ContextWrapper componentManager;
    /**
     * Holds whether Hilt's getContext fix is disabled; when true, getContext() still returns the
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
        // Created only on the first call; every later attach reuses this wrapper.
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
        // This flag keeps the injection step to a single run, even when both onAttach overloads
        // fire for the same attach.
        if (!injectionDone) {
            injectionDone = true;
            // The generated injector declares no members to inject.
            SearchEntryPoint injector = ((SearchEntryPoint) generatedComponent());
            SearchFragment fragment = (SearchFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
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

        // A second attach must be to the same activity the existing wrapper was built around, or
        // this check throws.
        dagger.hilt.internal.Preconditions.checkState(componentManager == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        inject();
        if (!injectionDone) {
            injectionDone = true;
            SearchEntryPoint injector = ((SearchEntryPoint) generatedComponent());
            SearchFragment fragment = (SearchFragment) this;
        }
    }
}
