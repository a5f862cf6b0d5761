/*
 * Public mutable holder for a single Application reference, null until assigned.
 */
package com.zalvilix.purplle.repository;

import android.app.Application;

public final class ApplicationHolder {

    public Application application;
}
