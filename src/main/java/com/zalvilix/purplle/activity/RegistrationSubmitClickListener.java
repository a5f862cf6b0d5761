/*
 * Checks the registration form on a click and sends it. The text of addressInput is the required
 * full name and the text of nameInput is an optional e-mail. Each failed check shows its own label
 * and stops the submit. When both checks pass, the name parts are stored on the activity, and the
 * dob text and the lower-cased gender join them in the request params. The progress bar is shown
 * before the request goes out, and the activity itself is the request's callback.
 */
package com.zalvilix.purplle.activity;

import android.util.Patterns;
import android.view.View;

import com.zalvilix.purplle.model.ApiParams;

import java.util.HashMap;
import java.util.Locale;

import app.api.ApiUtils;
import app.prefs.AppPreferences;

/**
 * Submit of the registration form. The full name is split at its first space into first and last
 * name; a given e-mail must be valid. The profile then goes out as "updateprofile", whose reply
 * RegistrationFormActivity.onResponse handles.
 */
public final class RegistrationSubmitClickListener implements View.OnClickListener {
    public final RegistrationFormActivity activity;

    public RegistrationSubmitClickListener(RegistrationFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        RegistrationFormActivity a = activity;
        // Both texts are trimmed and a null text counts as empty, so a missing full name fails the
        // next check.
        String fullName = a.binding.addressInput.getText() == null ? "" : a.binding.addressInput.getText().toString().trim();
        String email = a.binding.nameInput.getText() == null ? "" : a.binding.nameInput.getText().toString().trim();
        if (fullName.isEmpty()) {
            a.binding.shippingAddressLabel.setVisibility(View.VISIBLE);
            return;
        }
        a.binding.shippingAddressLabel.setVisibility(View.GONE);
        // An empty e-mail is allowed; only a non-empty one must match the platform's e-mail
        // pattern.
        if (!email.isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            a.binding.errorMessage.setVisibility(View.VISIBLE);
            return;
        }
        a.binding.errorMessage.setVisibility(View.GONE);
        // The limit of 2 splits only at the first space: "ab cd ef" gives first name "ab" and last
        // name "cd ef". A single word leaves the last name empty.
        String[] names = fullName.split(" ", 2);
        a.firstName = names[0];
        a.lastName = names.length > 1 ? names[1] : "";
        // The dob text is sent untrimmed, unlike the two fields above.
        String dob = a.binding.emailInputAddad.getText() == null ? "" : a.binding.emailInputAddad.getText().toString();
        HashMap params = new ApiParams.Builder(new HashMap<>(), null, null, null, null, null, null, null)
                .setUserId(AppPreferences.getUserId(a))
                .setFirstName(a.firstName)
                .setLastName(a.lastName)
                .setEmailWithKey(email)
                .setDobWithKey(dob)
                .setGender(a.gender.toLowerCase(Locale.ROOT))
                .build();
        a.binding.progressBar.setVisibility(View.VISIBLE);
        // The request runs with the application context and reports back to the activity.
        ApiUtils.sendRequest(a.getApplicationContext(), params, "updateprofile", null, a);
    }
}
