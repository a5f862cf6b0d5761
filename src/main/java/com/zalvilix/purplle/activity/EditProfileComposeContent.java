/*
 * Compose restart lambda for the edit-profile screen: when the composer invokes it, it calls the
 * activity's EditScreen again with the flags captured at construction.
 */
package com.zalvilix.purplle.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EditProfileComposeContent implements Function2<Composer, Integer, Unit> {

    public final EditProfileActivity activity;
    public final int changedFlags;

    public EditProfileComposeContent(EditProfileActivity activity, int changedFlags) {
        this.activity = activity;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        EditProfileActivity editProfileActivity = activity;
        // Sets the low bit on the captured flags before updateChangedFlags adjusts them; the
        // changed argument passed in is ignored.
        int composerFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x00000001);
        editProfileActivity.EditScreen(composer, composerFlags);
        return Unit.INSTANCE;
    }
}
