package com.zalvilix.purplle.activity;

/**
 * Injector marker of EditProfileActivity: the activity component implements it, and nothing is injected through it.
 */
public interface EditProfileComponent {
}
