/*
 * Immutable wrapper that holds one Application reference, set once by the constructor through a
 * final field.
 */
package com.zalvilix.purplle.repository;

import android.app.Application;

public final class ApplicationHolder2 {
    public final Application application;

    public ApplicationHolder2(Application application) {
        this.application = application;
    }
}
