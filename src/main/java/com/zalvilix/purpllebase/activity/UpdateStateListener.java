/*
 * Watches in-app update install progress and raises BaseActivity's static updateReady flag when
 * the status equals 11; other statuses leave the flag untouched.
 */
package com.zalvilix.purpllebase.activity;

import androidx.annotation.NonNull;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

/**
 * Sets {@link BaseActivity#updateReady} once an install state with status 11 arrives.
 */
public final class UpdateStateListener implements InstallStateUpdatedListener {

    @Override
    public void onStateUpdate(@NonNull InstallState state) {
        if (state.installStatus() == 11) {
            BaseActivity.updateReady = true;
        }
    }
}
