package com.zalvilix.purplle.activity;

/**
 * Marker interface with no members that the activity component implements.
 */
public interface ActivityMarkerInterface {
}
