package com.zalvilix.purplle.repository;

import android.app.Application;

/**
 * Holds the application instance.
 */
public final class AppHolder {
    /**
     * This class never assigns the field, so it stays null until someone sets it.
     */
    public Application application;
}
