package com.zalvilix.purpllebase.activity;

import androidx.annotation.NonNull;

import v9.a_2;
import v9.b_2;

/**
 * Sets {@link BaseActivity#updateReady} once an install state with status 11 arrives.
 */
public final class UpdateStateListener implements a_2 {

    @Override
    public void a(@NonNull b_2 state) {
        // Any other status leaves the flag as it is; nothing here clears it.
        if (state.c() == 11) {
            BaseActivity.updateReady = true;
        }
    }
}
