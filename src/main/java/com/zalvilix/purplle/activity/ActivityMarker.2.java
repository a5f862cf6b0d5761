package com.zalvilix.purplle.activity;

/**
 * Declares no members, so implementing it adds no behaviour.
 */
public interface ActivityMarker {
}
