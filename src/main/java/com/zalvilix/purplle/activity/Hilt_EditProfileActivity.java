/*
 * Provides Hilt injection and Hilt view model creation for the edit-profile activity that extends
 * it. A listener attached in the constructor waits for the context, and the component manager is
 * created on first use under a lock. generatedComponent delegates to that manager. The saved-state
 * holder is taken from the manager in onCreate after the parent has run, and cleared in onDestroy.
 */
package com.zalvilix.purplle.activity;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_EditProfileActivity extends AndroidBaseActivity implements GeneratedComponentManager {
   /**
    * Volatile to make the double-checked read in getComponentManager see a completely constructed
    * manager.
    */
   public volatile ActivityComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;
   public SavedStateHandleHolder componentHolder;

   public Hilt_EditProfileActivity() {
      // Attached in the constructor so the listener exists before the context becomes available.
      this.addOnContextAvailableListener(new EditProfileContextListener(this));
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // The parent's factory becomes the fallback that the Hilt factory wraps; final blocks
      // overrides.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   // Lazily creates the component manager, double-checked under the lock.
   public final ActivityComponentManager getComponentManager() {
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new ActivityComponentManager(this);
            }
         }
      }
      return this.componentManager;
   }

   @Override
   @CallSuper
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Only valid once super.onCreate has returned.
      this.componentHolder = this.getComponentManager().getSavedStateHandleHolder();
      if (this.componentHolder.isInvalid()) {
         // An invalid holder gets the default view model creation extras; a valid one is left as
         // it is.
         this.componentHolder.setExtras(this.getDefaultViewModelCreationExtras());
      }
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // A local copy guards against a null field when onCreate never assigned it.
      SavedStateHandleHolder holder = this.componentHolder;
      if (holder != null) {
         holder.clear();
      }
   }
}
