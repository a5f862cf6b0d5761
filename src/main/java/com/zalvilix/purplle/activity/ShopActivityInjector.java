package com.zalvilix.purplle.activity;

/**
 * Injector marker of ShopActivity: the activity component implements it, and nothing is injected through it.
 */
public interface ShopActivityInjector {
}
