/*
 * Focus listener on the login phone input that outlines the input card in purple on focus and,
 * when a valid phone number has been flagged, opens the Google Play services phone-number hint
 * picker. It builds one GoogleApiClient lazily and keeps it on the fragment, with the fragment as
 * connection and failure callback and the hosting activity managing its lifecycle. The picker is
 * launched through the fragment with request code 10001, so the chosen hint comes back to the
 * fragment's activity-result handling.
 */
package com.zalvilix.purplle.fragment;

import android.app.PendingIntent;
import android.content.IntentSender;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.api.GoogleApiClient;
import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.PurplleApplication;

import helpers.NetworkUtils;

public final class CredentialPickerFocusListener implements View.OnFocusChangeListener {
    public final LoginFragment fragment;

    public CredentialPickerFocusListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        LoginFragment f = fragment;
        if (hasFocus) {
            f.binding.inputCard.setStrokeColor(ContextCompat.getColor(f.context, R.color.primary_purple_color_revamp));
        }
        // Runs only on focus with a valid phone number; the flag is cleared first, so refocusing won't
        // reopen the picker until it is set again.
        if (!hasFocus || !f.isPhoneNumber || !f.isNumberValid) {
            return;
        }
        f.isNumberValid = false;
        // When offline, the picker is not shown and nothing tells the user why.
        if (!NetworkUtils.isNetworkAvailable(PurplleApplication.appContext)) {
            return;
        }

        // enableAutoManage needs a FragmentActivity, so this cast throws when the fragment's
        // context is any other kind of context.
        if (f.apiClient == null) {
            FragmentActivity activity = (FragmentActivity) f.context;
            f.apiClient = new GoogleApiClient.Builder(f.context)
                    .addConnectionCallbacks(f)
                    .enableAutoManage(activity, 0, f)
                    .addApi(Auth.CREDENTIALS_API)
                    .build();
        }
        // Phone numbers only, with the picker's cancel button shown.
        CredentialPickerConfig pickerConfig = new CredentialPickerConfig.Builder().setShowCancelButton(true).build();
        HintRequest request = new HintRequest.Builder()
                .setHintPickerConfig(pickerConfig)
                .setPhoneNumberIdentifierSupported(true)
                .build();
        PendingIntent pending = Auth.CredentialsApi.getHintPickerIntent(f.apiClient, request);
        try {
            // On SendIntentException the stack trace is printed and the picker does not appear.
            f.startIntentSenderForResult(pending.getIntentSender(), 10001, null, 0, 0, 0, null);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }
}
