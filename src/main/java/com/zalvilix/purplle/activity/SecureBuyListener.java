package com.zalvilix.purplle.activity;

/**
 * Injector marker for activities that extend GeneratedComponentActivity: the activity component
 * implements it, and nothing is injected through it.
 */
public interface SecureBuyListener {
}
