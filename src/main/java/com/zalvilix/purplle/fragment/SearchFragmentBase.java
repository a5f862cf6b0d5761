package com.zalvilix.purplle.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Injection base for SearchFragment; the casts in onAttach throw if a subclass is anything else.
 */
public abstract class SearchFragmentBase extends Fragment implements hm.b_2 {
    public volatile em.e_2 generatedComponent;
    public em.g_2 componentManager;
    public boolean injected = false;

    public final Object componentLock = new Object();
    public boolean injectionDone = false;

    @Override
    public final Context getContext() {
        // Returns null only while nothing is attached and injection hasn't happened; otherwise it
        // returns the wrapper built in inject().
        if (super.getContext() == null && !injected) {
            return null;
        }
        inject();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dm.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    public final void inject() {
        // Built once; a reattach reuses the first wrapper, and the Activity check below rejects a
        // different Activity.
        if (componentManager == null) {
            componentManager = new em.g_2(super.getContext(), this);
            injected = am.a_2.a(super.getContext());
        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        inject();
        if (!injectionDone) {
            // Guard so the entry point is fetched on the first attach only, whichever overload
            // runs.
            injectionDone = true;
            // The generated injector declares no members to inject.
            SearchEntryPoint injector = ((SearchEntryPoint) v());
            SearchFragment fragment = (SearchFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each inflater clone wraps this fragment in a new wrapper.
        return layoutInflater.cloneInContext(new em.g_2(layoutInflater, this));
    }

    @Override
    public final Object v() {
        // Double-checked locking; the volatile read avoids the lock after creation.
        if (generatedComponent == null) {
            synchronized (componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = new em.e_2(this);
                }
            }
        }
        return generatedComponent.v();
    }

    @CallSuper
    @MainThread
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Throws on reattachment to a different Activity, as the message says.
        com.bumptech.glide.request.target.g_2.a(componentManager == null || em.e_2.b(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        inject();
        if (!injectionDone) {
            injectionDone = true;
            SearchEntryPoint injector = ((SearchEntryPoint) v());
            SearchFragment fragment = (SearchFragment) this;
        }
    }
}
