package com.zalvilix.purplle.activity;

/**
 * Injector marker of the search activity: the activity component implements it, and nothing is injected through it.
 */
public interface SearchActivityInjector {
}
