/*
 * Click handler for the male option on the registration form. It enables submit and stores the
 * gender. It then swaps the selection visuals: the male card (addressCard) gets a 3-wide
 * bastille_black stroke, the other card (errorCard) loses its stroke, successTitleIcon is shown
 * and successMessageIcon is hidden.
 */
package com.zalvilix.purplle.activity;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.PurplleApplication;

/**
 * Selects male on the registration form and shows the female option as unselected, the mirror of
 * FemaleGenderClickListener.
 */
public final class MaleGenderClickListener implements View.OnClickListener {
    public final RegistrationFormActivity activity;

    public MaleGenderClickListener(RegistrationFormActivity registrationFormActivity) {
        this.activity = registrationFormActivity;
    }

    @Override
    public final void onClick(View view) {
        RegistrationFormActivity registrationFormActivity = this.activity;
        registrationFormActivity.setSubmitEnabled(true);
        // The stored gender comes from the male_untranslatable resource, not from a displayed
        // label.
        registrationFormActivity.gender = registrationFormActivity.getString(R.string.male_untranslatable);
        registrationFormActivity.binding.successTitleIcon.setVisibility(View.VISIBLE);
        registrationFormActivity.binding.successMessageIcon.setVisibility(View.GONE);
        // With width 0 the other card's border is hidden. The colour set on it below only shows if
        // its width is raised again.
        registrationFormActivity.binding.errorCard.setStrokeWidth(0);
        registrationFormActivity.binding.addressCard.setStrokeWidth(3);
        // Colours are resolved through the application instance, not the activity.
        registrationFormActivity.binding.addressCard.setStrokeColor(ContextCompat.getColor(PurplleApplication.instance, R.color.bastille_black));
        registrationFormActivity.binding.errorCard.setStrokeColor(ContextCompat.getColor(PurplleApplication.instance, R.color.variant_oos_border));
    }
}
