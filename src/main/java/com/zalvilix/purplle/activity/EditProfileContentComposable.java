/*
 * Restart lambda for one composable call: when Compose invokes it with a Composer, it calls the
 * activity's GenderPreference again with the same captured flag, modifier and name. Before the
 * call it updates the captured changed flags, so the redrawn call gets adjusted flags rather than
 * the caller's original ones.
 */
package com.zalvilix.purplle.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EditProfileContentComposable implements Function2 {
    public final EditProfileActivity activity;
    public final String flag;
    public final Modifier modifier;
    public final Boolean name;
    /**
     * Changed-flags bitmask from the first call; invoke sets its lowest bit and passes the value
     * through updateChangedFlags before reuse.
     */
    public final int changedFlags;

    public EditProfileContentComposable(EditProfileActivity activity, String flag, Modifier modifier, Boolean name, int changedFlags) {
        this.activity = activity;
        this.flag = flag;
        this.modifier = modifier;
        this.name = name;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        activity.GenderPreference(flag, modifier, name, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
