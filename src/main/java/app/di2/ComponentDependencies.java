package app.di2;

/**
 * Pairs the app component with one specific view-model component.
 */
public final class ComponentDependencies {
    public final AppComponent appComponent;
    public final ViewModelComponent viewModelComponent;

    public ComponentDependencies(AppComponent appComponent, ViewModelComponent viewModelComponent) {
        this.appComponent = appComponent;
        this.viewModelComponent = viewModelComponent;
    }
}
