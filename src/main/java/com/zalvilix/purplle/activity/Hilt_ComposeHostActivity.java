/*
 * Joins this navigation-based activity to Hilt injection and to view models created through Hilt.
 * A listener is added at construction, and the component manager is built lazily the first time it
 * is asked for. The component behind generatedComponent comes from that manager. onCreate fetches
 * the manager's saved-state holder once the parent is done, and onDestroy releases it.
 */
package com.zalvilix.purplle.activity;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ComposeHostActivity extends NavigationBaseActivity implements GeneratedComponentManager<Object> {
   /**
    * Volatile, so that a thread passing the unlocked check never observes a partly built manager.
    */
   public volatile ActivityComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;
   public SavedStateHandleHolder componentHolder;

   public Hilt_ComposeHostActivity() {
      // Added in the constructor so that it is registered before the context is available.
      this.addOnContextAvailableListener(new ComposeHostContextListener(this));
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Keeps the parent's factory as the fallback inside the Hilt factory.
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
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Requested after super.onCreate has finished.
      this.componentHolder = this.getComponentManager().getSavedStateHandleHolder();
      if (this.componentHolder.isInvalid()) {
         // Extras are set only when the holder reports itself invalid.
         this.componentHolder.setExtras(this.getDefaultViewModelCreationExtras());
      }
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // Copied to a local and checked, because the field stays null when onCreate did not run.
      SavedStateHandleHolder holder = this.componentHolder;
      if (holder != null) {
         holder.clear();
      }
   }
}
