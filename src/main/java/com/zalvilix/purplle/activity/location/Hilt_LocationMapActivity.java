/*
 * Adds Hilt injection to an AndroidBaseActivity. The constructor registers a
 * ContextAvailableInjector listener, getComponentManager lazily builds one
 * ActivityComponentManager that every component lookup shares, and Hilt's activity factory
 * replaces the view-model factory. onCreate takes the manager's saved-state holder and gives it
 * the default creation extras when it is invalid, and onDestroy clears that holder.
 */
package com.zalvilix.purplle.activity.location;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.zalvilix.purplle.activity.AndroidBaseActivity;
import com.zalvilix.purplle.activity.ContextAvailableInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_LocationMapActivity extends AndroidBaseActivity implements GeneratedComponentManager {
   /**
    * Volatile so that a manager assigned inside the lock is seen fully built by threads that pass
    * the unlocked first check.
    */
   public volatile ActivityComponentManager componentManager;
   public final Object componentLock = new Object();
   public SavedStateHandleHolder componentHolder;
   public boolean injected = false;

   public Hilt_LocationMapActivity() {
      // Added in the constructor so the listener is registered before the activity first gets its
      // context, which happens before onCreate.
      addOnContextAvailableListener(new ContextAvailableInjector(this, 1));
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt's factory serves Hilt view models and hands other classes to the superclass factory.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   // Lazily creates the component manager, double-checked under the lock.
   public final ActivityComponentManager getComponentManager() {
      if (this.componentManager == null) {
         Object lock = this.componentLock;
         synchronized(lock) {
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
      // Kept in a field so onDestroy clears this same holder. It is null until onCreate runs,
      // hence the null check there.
      this.componentHolder = this.getComponentManager().getSavedStateHandleHolder();
      if (this.componentHolder.isInvalid()) {
         CreationExtras extras = this.getDefaultViewModelCreationExtras();
         this.componentHolder.setExtras(extras);
      }

   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      SavedStateHandleHolder holder = this.componentHolder;
      if (holder != null) {
         // Dropping the held creation extras keeps the holder from retaining a destroyed activity's state.
         holder.clear();
      }

   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }
}
