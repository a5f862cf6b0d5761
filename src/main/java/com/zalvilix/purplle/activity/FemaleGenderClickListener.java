/*
 * Handles a tap on the female option of the registration form. It enables submission, stores the
 * gender, swaps which of two icons is visible, and moves the highlighted border from one option
 * card to the other.
 */
package com.zalvilix.purplle.activity;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.PurplleApplication;

public final class FemaleGenderClickListener implements View.OnClickListener {
    public final RegistrationFormActivity activity;

    public FemaleGenderClickListener(RegistrationFormActivity registrationFormActivity) {
        this.activity = registrationFormActivity;
    }

    @Override
    public final void onClick(View view) {
        RegistrationFormActivity registrationFormActivity = this.activity;
        registrationFormActivity.setSubmitEnabled(true);
        // The gender value comes from a string resource, not from the tapped view, so it is the
        // same whichever view carries this listener.
        registrationFormActivity.gender = registrationFormActivity.getString(R.string.female_untranslatable);
        registrationFormActivity.binding.successMessageIcon.setVisibility(View.VISIBLE);
        registrationFormActivity.binding.successTitleIcon.setVisibility(View.GONE);
        // Width 0 hides the address card's border even though its colour is still set below. The
        // width-3 border in the dark colour marks this option as chosen.
        registrationFormActivity.binding.addressCard.setStrokeWidth(0);
        registrationFormActivity.binding.errorCard.setStrokeWidth(3);
        registrationFormActivity.binding.errorCard.setStrokeColor(ContextCompat.getColor(PurplleApplication.instance, R.color.bastille_black));
        registrationFormActivity.binding.addressCard.setStrokeColor(ContextCompat.getColor(PurplleApplication.instance, R.color.variant_oos_border));
    }
}
