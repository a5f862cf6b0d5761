/*
 * Runnable with two deferred actions, chosen by mediaKind. With 0 the target is a MainActivity,
 * and only when deep-link handling is allowed it reads an onboarding display type from the
 * activity or from remote config JSON. Type "5" shows an onboarding dialog; any other type starts
 * OnboardActivity with the type as an int extra. With any other kind the target is a VideoPreview,
 * whose session is resumed once, after which fadeOutAfterDelay is called.
 */
package com.zalvilix.purplle.activity;

import android.content.Intent;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.config.onBoard.OnboardData;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.playback.VideoPreview;

public final class OnboardLaunchTask implements Runnable {

    public final int mediaKind;
    public final Object target;

    public OnboardLaunchTask(Object object, int type) {
        mediaKind = type;
        target = object;
    }

    @Override
    public void run() {
        switch (mediaKind) {
            case 0:
            MainActivity activity = (MainActivity) target;
            // Nothing happens unless the companion flag allows deep-link handling.
            if (MainActivity.Companion.getShouldHandleDeeplink()) {
                String remoteOnboardData = FirebaseRemoteConfig.getInstance().getString(activity.getString(R.string.onboard_display_type));
                OnboardData data = null;
                // An empty remote config string leaves data null, so remote onboarding settings do
                // not apply.
                if (!remoteOnboardData.isEmpty()) {
                    data = PathBuilderUtils.parseJson(OnboardData.class, remoteOnboardData);
                }
                // With no type already on the activity, the remote data must have showOnBoard "1"
                // (in any case), and its default value becomes the activity's type.
                if (activity.onboardDisplayType == null || activity.onboardDisplayType.isEmpty()) {
                    if (data != null && data.getShowOnBoard() != null && data.getShowOnBoard()
                            .equalsIgnoreCase("1")) {
                        activity.onboardDisplayType = data.getDefaultValue();
                        // The type stored here stays on the activity, so a later run takes the
                        // else branch below.
                        if (activity.onboardDisplayType.equalsIgnoreCase("5")) {
                            if (data.getOnBoardFive() != null) {
                                activity.showOnboardingDialog(data);
                            }
                        } else {
                            Intent onBoardIntent = new Intent(activity, OnboardActivity.class);
                            // The display type must be an integer string here, because parseInt
                            // throws on anything else.
                            onBoardIntent.putExtra(activity.getString(R.string.onboard_display_type), Integer.parseInt(activity.onboardDisplayType));
                            activity.startActivity(onBoardIntent);
                        }
                    }
                } else {
                    // A type that is already set skips the showOnBoard check, but type "5" still
                    // needs remote data with an onBoardFive section.
                    if (activity.onboardDisplayType.equalsIgnoreCase("5")) {
                        if (data != null && data.getOnBoardFive() != null) {
                            activity.showOnboardingDialog(data);
                        }
                    } else {
                        Intent onBoardIntent = new Intent(activity, OnboardActivity.class);
                        onBoardIntent.putExtra(activity.getString(R.string.onboard_display_type), Integer.parseInt(activity.onboardDisplayType));
                        activity.startActivity(onBoardIntent);
                    }
                }
            }
                break;
            default:
                VideoPreview videoPreview = (VideoPreview) target;
                // The started flag makes the resume happen only once per preview.
                if (!videoPreview.isPlaybackStarted()) {
                    try {
                        videoPreview.getSession().resume();
                        videoPreview.setPlaybackStarted(true);
                        videoPreview.fadeOutAfterDelay();
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
        }
    }
}
