package com.zalvilix.purplle.presentation.screens;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.bankdetails.state.DialogComponent;

import dm.a_2;

import em.e_2;
import em.g_2;

import hm.b_2;

/**
 * Base class for BsBottomSheetDialog. The casts in onAttach mean any other subclass fails with a
 * ClassCastException.
 */
public abstract class Hilt_BsBottomSheetDialog extends BottomSheetDialogFragment implements b_2 {

    public g_2 componentManager;

    public boolean disableGetContextFix = false;

    public volatile e_2 component;

    public final Object componentLock = new Object();

    /**
     * Builds componentManager once, from the base context. Later calls do nothing.
     */
    public final void initializeComponentContext() {
        if (componentManager == null) {
            Context context = super.getContext();
            componentManager = new g_2(context, this);
            disableGetContextFix = am.a_2.a(super.getContext());
        }
    }

    /**
     * Double-checked locking. component is volatile, so the unlocked null check sees a fully built
     * instance, and the lock stops two threads from each creating one.
     */
    @Override
    public final Object v() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = new e_2(this);
                }
            }
        }
        return component.v();
    }

    public boolean injected = false;

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        g_2 componentManager = this.componentManager;
        // Fails if the fragment was attached before to a different Activity, because
        // componentManager was built from that earlier context.
        com.bumptech.glide.request.target.g_2.a(componentManager == null || e_2.b(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        initializeComponentContext();
        // Requests the injector only once
        if (!injected) {
            // Both onAttach overloads may run on one attach. This flag keeps the injector from
            // being requested twice.
            injected = true;
            DialogComponent injector = (DialogComponent) v();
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
            DialogComponent injector = (DialogComponent) v();
            BsBottomSheetDialog dialog = (BsBottomSheetDialog) this;
            injector.getClass();
        }
    }

    @Override
    public final Context getContext() {
        // When detached this returns null like the base class, unless disableGetContextFix is set.
        // In that case the wrapper is still returned.
        if ((super.getContext() == null) && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapped around this fragment instead of the plain inflater
        // context.
        return onGetLayoutInflater.cloneInContext(new g_2(onGetLayoutInflater, this));
    }
}
