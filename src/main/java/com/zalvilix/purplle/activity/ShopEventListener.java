/*
 * Declares an empty interface with no methods.
 */
package com.zalvilix.purplle.activity;

public interface ShopEventListener {
}
