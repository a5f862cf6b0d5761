package app.di2;

/**
 * Keeps only the app component that was passed at construction.
 */
public final class ComponentModule {
    public final AppComponent appComponent;

    public ComponentModule(AppComponent appComponent) {
        this.appComponent = appComponent;
    }
}
