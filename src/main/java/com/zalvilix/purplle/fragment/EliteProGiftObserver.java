/*
 * Applies the result of adding an elite gift to the cart to the elite pro bottom sheet, choosing a
 * branch by the Resource status ordinal. Ordinal 0 records the gift in preferences, hides the
 * offer view and closes the sheet. Ordinal 1 shows any UI message and hides the offer view.
 * Ordinal 2 shows the progress bar, and other ordinals change nothing.
 */
package com.zalvilix.purplle.fragment;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.choiceoffreebies.AddFreebieToCartResponse;

import app.helpers.StringUtils2;
import app.prefs.AppPreferences2;

public final class EliteProGiftObserver implements Observer {
    public final EliteProBottomSheetFragment fragment;

    public EliteProGiftObserver(EliteProBottomSheetFragment eliteProBottomSheetFragment) {
        this.fragment = eliteProBottomSheetFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        int i = resource.status.ordinal();
        EliteProBottomSheetFragment eliteProBottomSheetFragment = this.fragment;
        if (i == 0) {
            // The preference flag is written before the response status is checked, so it is set
            // even when the status is not "success".
            AppPreferences2.getInstance(eliteProBottomSheetFragment.getContext()).store.putBoolean("elite_gift_added", true);
            eliteProBottomSheetFragment.hideOfferView();
            // The status is compared ignoring case, so "SUCCESS" also closes the sheet. The data
            // is cast and read without a null check, so this branch expects a response body.
            if (((AddFreebieToCartResponse) resource.data).getStatus().equalsIgnoreCase("success")) {
                eliteProBottomSheetFragment.dismiss();
            }
        } else if (i == 1) {
            String uiMessage = resource.getUiMessage();
            // An empty or missing message skips the toast, but the offer view is still hidden
            // below.
            if (StringUtils2.isNotEmpty(uiMessage)) {
                Toast.makeText(eliteProBottomSheetFragment.getContext(), uiMessage, Toast.LENGTH_SHORT).show();
            }
            eliteProBottomSheetFragment.hideOfferView();
        } else if (i == 2) {
            eliteProBottomSheetFragment.binding.progressBarCartDetailLayout.setVisibility(View.VISIBLE);
        }
    }
}
