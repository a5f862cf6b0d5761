/*
 * Gives BSVideoFragment its dependency-injection setup through Hilt. The fragment's context is
 * wrapped in a component-aware ContextWrapper, and layout inflaters are cloned onto a similar
 * wrapper. The fragment component is created lazily and at most once per instance, and the
 * injector is looked up on the first attach. Instances must also be BSVideoFragment, since attach
 * casts this to that type.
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

import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_BSVideoFragment extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Wrapper around the host context, created on first use and then reused for the life of the
   * instance.
   */
  public ContextWrapper componentManager;

  /**
   * Set from the Hilt flag read on first wrap; when true, getContext keeps returning the wrapper
   * even once the underlying context is gone.
   */
  public boolean contextWrapped;

  /**
   * Volatile so that a component created under componentLock on one thread is fully visible to
   * other threads that skip the lock.
   */
  public volatile FragmentComponentManager generatedComponent;

  public final Object componentLock = new Object();

  /**
   * Guards both onAttach overloads so the injector lookup runs only on the first attach.
   */
  public boolean injected = false;

  /**
   * Returns the wrapped component context, or null when the fragment has no context yet and the
   * context is not kept wrapped.
   */
  @Override
  public final Context getContext() {
    if (super.getContext() == null && !contextWrapped) {
      return null;
    }
    initComponentManager();
    return componentManager;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initComponentManager() {
    if (componentManager == null) {
      // Both values are read only on the first call, while componentManager is still null.
      componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextWrapped = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentManager();
    // Resolve the injector only once per instance
    if (!injected) {
      injected = true;
      // Building the component needs the fragment already attached, which is why this follows
      // super.onAttach and initComponentManager.
      BSVideoFragment_GeneratedInjector injector = (BSVideoFragment_GeneratedInjector) generatedComponent();
      BSVideoFragment fragment = (BSVideoFragment) this;
      injector.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater onto a component wrapper, so views it inflates get the component-aware
    // context.
    return    inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the lock is taken only while the component does not yet exist, and
    // the check is repeated inside so that two threads cannot each create one.
    if (generatedComponent == null) {
      synchronized (componentLock) {
        if (generatedComponent == null) {
          generatedComponent = new FragmentComponentManager(this);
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
    // Reattaching to a different activity fails this state check, because the wrapper is bound to
    // the first one.
    Preconditions.checkState(
        componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    initComponentManager();
    if (!injected) {
      injected = true;
      BSVideoFragment_GeneratedInjector injector = (BSVideoFragment_GeneratedInjector) generatedComponent();
      BSVideoFragment fragment = (BSVideoFragment) this;
      injector.getClass();
    }
  }
}
