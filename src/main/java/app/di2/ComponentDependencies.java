package app.di2;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * Pairs the app component with one specific view-model component. Hilt's activity component
 * manager builds each activity's component through it.
 */
public final class ComponentDependencies implements ActivityComponentBuilder {
    public final AppComponent appComponent;
    public final ViewModelComponent viewModelComponent;

    public ComponentDependencies(AppComponent appComponent, ViewModelComponent viewModelComponent) {
        this.appComponent = appComponent;
        this.viewModelComponent = viewModelComponent;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
        return this;
    }

    @Override
    public ActivityComponent build() {
        return new ShopBagComponent(appComponent, viewModelComponent);
    }
}
