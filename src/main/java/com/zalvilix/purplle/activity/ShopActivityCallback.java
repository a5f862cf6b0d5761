/*
 * Empty interface declaring no methods, so implementers gain no required behaviour.
 */
package com.zalvilix.purplle.activity;

public interface ShopActivityCallback {
}
