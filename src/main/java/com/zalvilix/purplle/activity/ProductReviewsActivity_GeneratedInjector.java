package com.zalvilix.purplle.activity;

/**
 * Injector marker of ProductReviewsActivity: the activity component implements it, and nothing is injected through it.
 */
public interface ProductReviewsActivity_GeneratedInjector {
}
