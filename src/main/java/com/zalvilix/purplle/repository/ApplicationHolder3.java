/*
 * Holds one public, mutable Application reference with no behavior; the no-argument constructor
 * leaves it null.
 */
package com.zalvilix.purplle.repository;

import android.app.Application;

public final class ApplicationHolder3 {
    public Application application;

    public ApplicationHolder3() {
    }
}
