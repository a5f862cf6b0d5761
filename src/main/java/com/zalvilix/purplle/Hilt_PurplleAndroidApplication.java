/*
 * Holds the application's dependency component and forces its creation once at startup.
 * componentManager builds the AppComponent from its five modules through the supplier,
 * generatedComponent exposes it, and onCreate requests it before the parent onCreate runs, guarded
 * by the injected flag.
 */
package com.zalvilix.purplle;

import androidx.annotation.CallSuper;

import com.zalvilix.purpllebase.PurplleApplication;

import java.util.Objects;

import app.apimodule.ApiModule;
import app.appmodule.ApplicationModule;
import app.bankdetails.state.ActionEffect;
import app.core.UseCaseModule;
import app.di2.AppComponent;
import app.networkmodule.NetworkModule;
import app.repositorymodule.RepositoryModule;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_PurplleAndroidApplication extends PurplleApplication implements GeneratedComponentManager<Object> {
  /**
   * Set before the component request, so the guarded block runs at most once per instance even if
   * onCreate is called again.
   */
  public boolean injected = false;

  public final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          // The application component, built once, on the first generatedComponent() call.
          return new AppComponent(new ApplicationModule(Hilt_PurplleAndroidApplication.this), new ApiModule(),
              new RepositoryModule(), new NetworkModule(), new UseCaseModule());
        }
      });

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    if (!injected) {
      injected = true;
      // Creates the application component on first start
      ActionEffect component = (ActionEffect) componentManager.generatedComponent();
      Objects.requireNonNull(component);
    }
    // Runs after the component exists, so a generatedComponent call from the parent's startup gets
    // the one already built.
    super.onCreate();
  }
}
