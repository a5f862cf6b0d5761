package com.zalvilix.purpllebase.prefs;

/** Names of the app store's preferences that WelcomeActivity writes. */
public final class PreferenceKeys {

    /** Whether the welcome screen before the beauty quiz is still to be shown. */
    public static final String SHOW_WELCOME_SCREEN = "show_welcome_screen";

    private PreferenceKeys() {
    }
}
