package app.di2;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Keeps only the app component that was passed at construction. Hilt's retained-component manager
 * builds each activity-retained component through it.
 */
public final class SubcomponentBuilder implements ActivityRetainedComponentBuilder {
    public final AppComponent appComponent;

    public SubcomponentBuilder(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
        return this;
    }

    @Override
    public ActivityRetainedComponent build() {
        return new ViewModelComponent(appComponent);
    }
}
