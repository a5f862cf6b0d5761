/*
 * A Kotlin no-argument function that closes the edit-profile screen when invoked.
 */
package com.zalvilix.purplle.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Back arrow of the edit-profile toolbar: closes the screen.
 */
public final class EditProfileClickAction implements Function0<Unit> {
    public final EditProfileActivity activity;

    public EditProfileClickAction(EditProfileActivity activity, int type) {
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        activity.finish();
        // A Kotlin lambda of type () -> Unit must return Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
