/*
 * Plain holder of an Application and a TaggedString, with no behavior.
 */
package com.zalvilix.purplle.repository;

import android.app.Application;

import app.helpers.TaggedString;

public final class RepositoryState {
    public Application application;
    public TaggedString sessionState;
}
