package com.zalvilix.purplle.repository;

import android.app.Application;

/** What NotifyViewModel hands its card-validation requests: the application they run in. */
public final class ValidationErrorCollector {
    public Application application;
}
