package app.address;

/**
 * Injector marker of NewLatLongActivity: the activity component implements it, and nothing is injected through it.
 */
public interface NewLatLongActivityInjector {
}
