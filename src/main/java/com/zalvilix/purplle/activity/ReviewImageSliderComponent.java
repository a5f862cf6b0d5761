package com.zalvilix.purplle.activity;

/**
 * Injector marker of the review image slider activity: the activity component implements it, and nothing is injected through it.
 */
public interface ReviewImageSliderComponent {
}
