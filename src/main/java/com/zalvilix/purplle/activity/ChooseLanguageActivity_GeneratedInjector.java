package com.zalvilix.purplle.activity;

/**
 * Injector marker of ChooseLanguageActivity: the activity component implements it, and nothing is injected through it.
 */
public interface ChooseLanguageActivity_GeneratedInjector {
}
