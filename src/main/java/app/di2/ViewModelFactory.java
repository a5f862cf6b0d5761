/*
 * Collects a SavedStateHandle and then builds a ViewModelFactoryImpl from it together with the two
 * components given at construction.
 */
package app.di2;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Holds the app and view-model components it was built with. Hilt's view-model factory builds one
 * view-model component per SavedStateHandle through it.
 */
public final class ViewModelFactory implements ViewModelComponentBuilder {
    public final AppComponent appComponent;
    public final ViewModelComponent netComponent;
    /**
     * Not final: build uses whichever handle was set most recently, or null if savedStateHandle
     * was never called.
     */
    public SavedStateHandle savedStateHandle;

    public ViewModelFactory(AppComponent appComponent, ViewModelComponent netComponent) {
        this.appComponent = appComponent;
        this.netComponent = netComponent;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        savedStateHandle = handle;
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        return this;
    }

    @Override
    public dagger.hilt.android.components.ViewModelComponent build() {
        // Each call makes a new component, so two build calls on one builder give two independent
        // sets of providers that share the same handle.
        return new ViewModelFactoryImpl(appComponent, netComponent, savedStateHandle);
    }
}
