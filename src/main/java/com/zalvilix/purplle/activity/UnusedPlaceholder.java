/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.zalvilix.purplle.activity;

public final class UnusedPlaceholder {
}
