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
 * Injection base for BlushMyAccountFragment; the casts in onAttach throw if a subclass is anything
 * else.
 */
public abstract class BlushMyAccountFragmentBase extends Fragment implements hm.b_2 {
    public volatile em.e_2 generatedComponent;
    public em.g_2 componentManager;
    public boolean injected = false;

    public final Object componentLock = new Object();
    public boolean injectionDone = false;

    @Override
    public final Context getContext() {
        // Returns null only while nothing is attached and injection hasn't happened; after that,
        // the wrapper built in inject() is returned.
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
        // Built once, so later attaches reuse the first wrapper; the Activity check below rejects
        // a different Activity.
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
            // Set on the first attach through either overload, so the entry point is fetched once.
            injectionDone = true;
            // The generated injector declares no members to inject.
            BlushMyAccountEntryPoint injector = ((BlushMyAccountEntryPoint) v());
            BlushMyAccountFragment fragment = (BlushMyAccountFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each inflater clone is given a fresh wrapper around this fragment.
        return layoutInflater.cloneInContext(new em.g_2(layoutInflater, this));
    }

    @Override
    public final Object v() {
        // Double-checked locking: the volatile field lets readers skip the lock once the component
        // exists.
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

        // Throws if the fragment is attached again to a different Activity.
        com.bumptech.glide.request.target.g_2.a(componentManager == null || em.e_2.b(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        inject();
        if (!injectionDone) {
            injectionDone = true;
            BlushMyAccountEntryPoint injector = ((BlushMyAccountEntryPoint) v());
            BlushMyAccountFragment fragment = (BlushMyAccountFragment) this;
        }
    }
}
