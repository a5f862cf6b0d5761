package app.address;

/**
 * The activity component's injector for NewLatLongActivity, as Hilt generates it (the component,
 * app.di2.ActivityBaseComponent, implements it); the activity has no injected members.
 */
public interface NewLatLongActivityInjector {
}
