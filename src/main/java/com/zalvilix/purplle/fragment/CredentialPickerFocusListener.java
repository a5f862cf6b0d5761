package com.zalvilix.purplle.fragment;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.PurplleApplication;

import helpers.NetworkUtils;

/**
 * On focus, highlights the phone card and, once per valid number, opens the system phone-number
 * hint picker.
 */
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
        // Runs only for a valid phone number; the flag is cleared first, so refocusing won't
        // reopen the picker until it is set again.
        if (!f.isPhoneNumber || !f.isNumberValid) {
            return;
        }
        f.isNumberValid = false;
        // Offline, the flag is already cleared, so this number gets no picker.
        if (!NetworkUtils.isNetworkAvailable(PurplleApplication.appContext)) {
            return;
        }

        // Built once and kept on the fragment; later focus events reuse the same client.
        if (f.apiClient == null) {
            com.google.android.gms.common.api.c_2.a_2 builder = new com.google.android.gms.common.api.c_2.a_2(f.context);
            builder.n.add(f);
            FragmentActivity activity = (FragmentActivity) f.context;
            r6.f_2 lifecycleFragment = new r6.f_2(activity);
            builder.i = 0;
            builder.j = f;
            builder.h = lifecycleFragment;
            builder.a(h6.a_2.a);
            f.apiClient = builder.b();
        }
        r6.q0_2 client = f.apiClient;
        CredentialPickerConfig pickerConfig = new CredentialPickerConfig(2, 1, false, true, false);
        HintRequest request = new HintRequest(2, pickerConfig, false, true, new String[0], false, null, null);
        h6.a_2.c.getClass();
        t6.k_2.j(client, "client must not be null");
        com.google.android.gms.common.api.a_2.f_2 connectedClient = (com.google.android.gms.common.api.a_2.f_2) client.o.get(h6.a_2.d);
        t6.k_2.j(connectedClient, "Appropriate Api was not requested.");
        h6.a_2.a_3 pendingResult = ((n7.g_2) connectedClient).G;
        Context context = client.f;
        String logSessionId = pendingResult.b;
        t6.k_2.j(context, "context must not be null");
        String tag;
        // With no session ID, 16 random bytes encoded as Base64 serve as the tag.
        if (TextUtils.isEmpty(logSessionId)) {
            byte[] buffer = new byte[16];
            n7.c_2.a.nextBytes(buffer);
            tag = Base64.encodeToString(buffer, 11);
        } else {
            t6.k_2.i(logSessionId);
            tag = logSessionId;
        }
        Intent intent = new Intent("com.google.android.gms.auth.api.credentials.PICKER")
                .setPackage("com.google.android.gms")
                .putExtra("claimedCallingPackage", (String) null)
                .putExtra("logSessionId", tag);
        // The request travels as marshalled Parcel bytes; the parcel is recycled at once, leaving
        // only the byte array.
        Parcel parcel = Parcel.obtain();
        request.writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        intent.putExtra("com.google.android.gms.credentials.HintRequest", bytes);
        int flags = n7.d_2.a | 134217728;
        PendingIntent pending = PendingIntent.getActivity(context, 2000, intent, flags);
        // If sending fails it is only logged; the user sees neither a picker nor an error.
        try {
            f.startIntentSenderForResult(pending.getIntentSender(), 10001, null, 0, 0, 0, null);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }
}
