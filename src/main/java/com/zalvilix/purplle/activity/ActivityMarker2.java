package com.zalvilix.purplle.activity;

/**
 * Injector marker of MainActivity: the activity component implements it, and nothing is injected through it.
 */
public interface ActivityMarker2 {
}
