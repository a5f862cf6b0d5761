/*
 * Declares an empty interface; the callbacks shown import the app.callbacks interface of the same
 * name instead.
 */
package com.zalvilix.purplle.activity;

public interface ResultCallback {
}
