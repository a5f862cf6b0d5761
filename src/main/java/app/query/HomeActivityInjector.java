package app.query;

/**
 * Injector marker of HomeActivity: the activity component implements it, and nothing is injected through it.
 */
public interface HomeActivityInjector {
}
