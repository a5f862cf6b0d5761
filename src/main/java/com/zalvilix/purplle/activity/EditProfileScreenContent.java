/*
 * Composable body for the edit-profile screen's top bar. It draws a toolbar titled with the
 * edit_profile string and a back arrow. The back arrow's click action is built once and remembered
 * across recompositions.
 */
package com.zalvilix.purplle.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.zalvilix.purplle.R;

import app.ui.components.ViewUtilKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class EditProfileScreenContent implements Function2 {
    public final EditProfileActivity activity;

    public EditProfileScreenContent(EditProfileActivity editProfileActivity) {
        this.activity = editProfileActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // The composer decides from the change mask whether this group must run; when it may skip,
        // it jumps to the group end and the toolbar is left as last drawn.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            // Trace events are issued only while tracing is on; the trace end below repeats the
            // same check.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-68383643, intValue, -1, "com.zalvilix.purplle.activity.EditProfileActivity.EditScreen.<anonymous>.<anonymous>.<anonymous> (EditProfileActivity.kt:119)");
            }
            String stringResource = StringResources_androidKt.stringResource(R.string.edit_profile, composer, 6);
            EditProfileActivity editProfileActivity = this.activity;
            boolean changedInstance = composer.changedInstance(editProfileActivity);
            Object rememberedValue = composer.rememberedValue();
            // A new click action is created only when the activity instance differs from the last
            // composition or nothing has been remembered yet, so ordinary recompositions pass the
            // same Function0 to the toolbar.
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new EditProfileClickAction(editProfileActivity, 0);
                composer.updateRememberedValue(rememberedValue);
            }
            ViewUtilKt.ToolbarWithBackArrow(stringResource, (Function0) rememberedValue, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
