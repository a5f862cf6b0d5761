package com.zalvilix.purplle.activity;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import hiltactivity.ActivityComponentManager;
import hiltactivity.ActivityComponentManager2;
import hiltinternal.GeneratedComponentManager;
import hiltviewmodel.HiltViewModelFactory;

/**
 * Base class for the language activity. It holds the component manager state, so subclasses get
 * injection without their own setup.
 */
public abstract class Hilt_ChooseLanguageActivity extends AndroidBaseActivity implements GeneratedComponentManager {
   public volatile ActivityComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;
   public ActivityComponentManager2 componentHolder;

   /**
    * Registered in the constructor so injection runs as soon as a context becomes available,
    * before the subclass onCreate body.
    */
   public Hilt_ChooseLanguageActivity() {
      this.addOnContextAvailableListener(new InjectionContextListener(this, 0));
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt view models are created through the component, and all others fall back to the
      // wrapped default factory.
      return HiltViewModelFactory.create(this, super.getDefaultViewModelProviderFactory());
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
      // Runs after super.onCreate so the default creation extras exist. The extras are handed over
      // only when the holder asks for them.
      this.componentHolder = this.getComponentManager().getComponentHolder();
      if (this.componentHolder.needsExtras()) {
         this.componentHolder.setExtras(this.getDefaultViewModelCreationExtras());
      }
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      ActivityComponentManager2 holder = this.componentHolder;
      if (holder != null) {
         // Releases the extras on destroy. The null check covers a destroy that happens without a
         // completed onCreate.
         holder.extras = null;
      }
   }
}
