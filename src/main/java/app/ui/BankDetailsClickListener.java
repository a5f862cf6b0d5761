/*
 * Click handler for the bank-details row: when the adapter is unlocked it opens the bank details
 * listing screen directly, otherwise it hands the click to the adapter's helper with the label
 * "add bank details".
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.presentation.screens.bank_details.bank_details_listing.BankDetailsListingActivity;

public final class BankDetailsClickListener implements View.OnClickListener {
    private final AccountAdapter adapter;
    private final int position;

    public BankDetailsClickListener(AccountAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.adapter.context;
        if (this.adapter.isUnlocked) {
            // The adapter's context is cast to Activity for the slide-up transition, so the
            // adapter must be built with an Activity context or this click throws.
            context.startActivity(new Intent(context, BankDetailsListingActivity.class));
            ((Activity) context).overridePendingTransition(R.anim.slide_up, R.anim.no_change);
        } else {
            this.adapter.helper.onViewClick(view, this.position, "add bank details");
        }

    }
}
