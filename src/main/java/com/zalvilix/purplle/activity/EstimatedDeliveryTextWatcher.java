/*
 * Clears the CVV error state as soon as the field is edited. Each text change hides the error
 * message, restores the licorice-black text colour and resets the card stroke to the primary
 * purple. The before and after callbacks are empty.
 */
package com.zalvilix.purplle.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zalvilix.purplle.R;

public final class EstimatedDeliveryTextWatcher implements TextWatcher {

    public final EstimatedDeliveryActivity activity;

    public EstimatedDeliveryTextWatcher(EstimatedDeliveryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        EstimatedDeliveryActivity estimatedDeliveryActivity = activity;
        // Runs on every change, deletions included, so an error shown after a failed check goes
        // away at the first edit.
        estimatedDeliveryActivity.errorMessage.setVisibility(View.GONE);
        estimatedDeliveryActivity.cvvInput.setTextColor(ContextCompat.getColor(estimatedDeliveryActivity, R.color.licorice_black));
        estimatedDeliveryActivity.cvvCard.setStrokeColor(ContextCompat.getColor(estimatedDeliveryActivity, R.color.primary_purple_color_revamp));

    }

    @Override
    public final void afterTextChanged(Editable s) {

    }
}
