package injection;

/**
 * Injector marker of LocationMapActivity: the activity component implements it, and nothing is injected through it.
 */
public interface LocationMapActivityInjector {
}
