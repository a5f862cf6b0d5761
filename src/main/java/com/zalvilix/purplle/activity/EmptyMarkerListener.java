/*
 * Declares no methods, so implementing it only adds a type that other code can check against.
 */
package com.zalvilix.purplle.activity;

public interface EmptyMarkerListener {
}
