package com.zalvilix.purplle;

import androidx.annotation.CallSuper;

import com.zalvilix.purpllebase.PurplleApplication;

import java.util.Objects;

import managers.ApplicationComponentManager;

import components.GeneratedComponentManager;

import app.bankdetails.state.ActionEffect;

public abstract class Hilt_PurplleAndroidApplication extends PurplleApplication implements GeneratedComponentManager {
  /**
   * Guards component creation so it runs only once even if onCreate is called again.
   */
  public boolean injected = false;

  public final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new Object() {});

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
      // Fails fast if no component was produced.
      Objects.requireNonNull(component);
    }
    // The component is created before the superclass onCreate runs.
    super.onCreate();
  }
}
