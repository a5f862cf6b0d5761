package com.zalvilix.purplle.activity;

/** Injector marker of ComposeHostActivity: the activity component implements it, and nothing is injected through it. */
public interface ComposeHostActivity_GeneratedInjector {
}
