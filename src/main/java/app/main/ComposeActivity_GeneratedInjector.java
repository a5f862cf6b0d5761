package app.main;

/**
 * Injector marker of ComposeActivity: the activity component implements it, and nothing is injected through it.
 */
public interface ComposeActivity_GeneratedInjector {
}
