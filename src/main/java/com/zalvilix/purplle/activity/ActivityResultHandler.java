/*
 * Routes two callback interfaces to one owner object, choosing behaviour by the kind tag fixed at
 * construction. Variant clicks are always forwarded to the owner as a VariantBottomSheetDialogNew.
 * Task successes with kind 0 treat the owner as an AuthenticationActivity and the value as an FCM
 * token string. Any other kind treats the owner as a BaseActivity and the value as app update
 * info.
 */
package com.zalvilix.purplle.activity;

import android.content.IntentSender;

import app.prefs.AppPreferences2;
import app.ui.VariantAdapter;

import analytics2.EventDataBuilder;

import com.zalvilix.purplle.dialog.VariantBottomSheetDialogNew;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.activity.BaseActivity;

public final class ActivityResultHandler implements com.google.android.gms.tasks.OnSuccessListener, VariantAdapter.OnVariantClickListener {
    /**
     * Selects the onSuccess branch: 0 for token handling, anything else for the update check. The
     * owner's runtime type must match the branch or the cast throws ClassCastException.
     */
    public final int kind;
    public final Object owner;

    public ActivityResultHandler(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onVariantSelected(int position, Object selectedData, VariantAdapter variantAdapter) {
        ((VariantBottomSheetDialogNew) owner).onVariantSelected2(position, selectedData, variantAdapter);
    }

    @Override
    public void onSuccess(Object value) {
        switch (kind) {
            case 0:
                AuthenticationActivity activity = (AuthenticationActivity) owner;
                String fcmToken = (String) value;
                // An empty token skips registration and both preference writes, so nothing is
                // stored.
                if (!fcmToken.isEmpty()) {
                    EventDataBuilder.registerDevice(activity.getApplicationContext(), fcmToken);

                    AppPreferences2.getInstance(activity.getApplicationContext()).preferences.putString("FCM_TOKEN", fcmToken);
                    // Writes the constant 615 under the build-number key; it is written only
                    // together with the token.
                    AppPreferences2.getInstance(PurplleApplication.T).preferences.putInt("fcm_registered_build_number", 615);
                }
                break;
            default:
                BaseActivity activity2 = (BaseActivity) owner;
                com.google.android.play.core.appupdate.AppUpdateInfo appUpdateInfo = (com.google.android.play.core.appupdate.AppUpdateInfo) value;
                // Start the update flow when an update is available.
                if (appUpdateInfo.updateAvailability() == 2) {
                    try {
                        // Uses the static update manager shared on BaseActivity; 660 is the
                        // request code the activity result for this flow carries back.
                        BaseActivity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 1, activity2, 660);
                    } catch (IntentSender.SendIntentException exception) {
                        // A failed launch is only logged and is not retried here.
                        exception.printStackTrace();
                    }
                }
                break;
        }
    }
}
