package com.zalvilix.purplle.activity;

/**
 * Marker interface.
 */
public interface ActivityMarkerInterfaceTwo {
}
