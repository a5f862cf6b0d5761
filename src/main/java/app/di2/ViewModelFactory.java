package app.di2;

/**
 * Holds the app and view-model components it was built with.
 */
public final class ViewModelFactory {
    public final AppComponent appComponent;
    public final ViewModelComponent netComponent;

    public ViewModelFactory(AppComponent appComponent, ViewModelComponent netComponent) {
        this.appComponent = appComponent;
        this.netComponent = netComponent;
    }
}
