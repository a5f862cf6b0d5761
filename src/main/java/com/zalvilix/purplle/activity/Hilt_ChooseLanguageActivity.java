/*
 * Connects this activity to Hilt dependency injection and to Hilt-aware view models. The
 * constructor registers a context listener. The component manager is built once, on first request,
 * and generatedComponent hands out its component. onCreate binds the manager's saved-state holder
 * after the parent has run, and onDestroy clears that holder again.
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

public abstract class Hilt_ChooseLanguageActivity extends AndroidBaseActivity implements GeneratedComponentManager {
   /**
    * Volatile so that the unlocked null check in getComponentManager sees a manager that another
    * thread has fully built.
    */
   public volatile ActivityComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;
   public SavedStateHandleHolder componentHolder;

   public Hilt_ChooseLanguageActivity() {
      // Registered in the constructor so the listener is in place before the context becomes
      // available during creation.
      this.addOnContextAvailableListener(new HiltInjectionListener(this, 0));
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the parent's factory rather than replacing it; final so subclasses cannot swap it
      // out.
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
      // Read only after super.onCreate, which is when the manager can supply the holder.
      this.componentHolder = this.getComponentManager().getSavedStateHandleHolder();
      if (this.componentHolder.isInvalid()) {
         // Only an invalid holder receives the default creation extras; a valid one keeps its
         // state.
         this.componentHolder.setExtras(this.getDefaultViewModelCreationExtras());
      }
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // Held in a local; the field is still null if onCreate never reached its assignment, so
      // nothing is cleared in that case.
      SavedStateHandleHolder holder = this.componentHolder;
      if (holder != null) {
         holder.clear();
      }
   }
}
