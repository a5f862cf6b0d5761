/*
 * Base for a bottom sheet dialog fragment that wires it into Hilt. It wraps the host context in a
 * component context, creates the FragmentComponentManager lazily under a lock, and marks injection
 * done once on attach. Inflation and the default ViewModel factory also go through Hilt so that
 * views and view models see the component context.
 */
package com.zalvilix.purplle.presentation.screens;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.bankdetails.state.DialogComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_BsBottomSheetDialog extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {

    /**
     * Built once in initializeComponentContext from the host context and reused by getContext and
     * onAttach.
     */
    public ContextWrapper componentManager;

    public boolean disableGetContextFix = false;

    /**
     * Volatile so that the unlocked null check in generatedComponent sees a fully built manager
     * published by another thread.
     */
    public volatile FragmentComponentManager component;

    public final Object componentLock = new Object();

    /**
     * Reads super.getContext() rather than this.getContext(), since the override below calls back
     * into this method and would recurse.
     */
    public final void initializeComponentContext() {
        if (componentManager == null) {
            Context context = super.getContext();
            componentManager = FragmentComponentManager.createContextWrapper(context, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads that both saw null from each building one.
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = new FragmentComponentManager(this);
                }
            }
        }
        return component.generatedComponent();
    }

    public boolean injected = false;

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentManager = this.componentManager;
        // If the fragment was already attached, the wrapped context's activity must be this same
        // activity; otherwise checkState throws an IllegalStateException.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        initializeComponentContext();
        // Requests the injector only once
        if (!injected) {
            injected = true;
            DialogComponent injector = (DialogComponent) generatedComponent();
            BsBottomSheetDialog dialog = (BsBottomSheetDialog) this;
            injector.getClass();
        }
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Requests the injector only once
        if (!injected) {
            injected = true;
            DialogComponent injector = (DialogComponent) generatedComponent();
            BsBottomSheetDialog dialog = (BsBottomSheetDialog) this;
            injector.getClass();
        }
    }

    @Override
    public final Context getContext() {
        // While detached, this returns null unless the fix is disabled; in that case it falls
        // through and returns the wrapper cached from the earlier attach.
        if ((super.getContext() == null) && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework's default factory so that Hilt-aware view models can be created from
        // this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater in a component-wrapped context so that views inflated by this
        // fragment get the Hilt context, not the plain host one.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
