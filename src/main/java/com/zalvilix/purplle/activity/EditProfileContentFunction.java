/*
 * Compose content lambda for the edit-profile screen. Each call receives the Composer and the
 * change flags, then either composes the activity's EditScreen or skips the group when the runtime
 * reports that nothing changed.
 */
package com.zalvilix.purplle.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EditProfileContentFunction implements Function2 {
    public final EditProfileActivity activity;

    public EditProfileContentFunction(EditProfileActivity editProfileActivity) {
        this.activity=editProfileActivity;
    }


    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer=(Composer) p1;
        int $changed=(int)p2;
        // When the low two bits equal 2 the inputs are unchanged, so shouldExecute can return
        // false and the whole group is skipped.
        if (composer.shouldExecute((($changed & 3) != 2),($changed & 1))) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2108849196, $changed, -1, "com.zalvilix.purplle.activity.EditProfileActivity.onCreate.<anonymous> (EditProfileActivity.kt:87)");
            }
            activity.EditScreen(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
