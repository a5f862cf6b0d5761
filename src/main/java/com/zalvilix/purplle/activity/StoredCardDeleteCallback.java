/*
 * Confirm-dialog callback that deletes a stored card. On result 0 it marks two busy counters,
 * sends a deletecard GET with the card token and user id, and observes the reply. On success it
 * removes the card and a header directly before it, then redraws the list. On any non-loading
 * reply it hides the progress bar and releases the counters. Other results do nothing.
 */
package com.zalvilix.purplle.activity;

import android.util.Pair;
import android.view.View;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.model.accountDetails.SavedPaymentResponse;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.wallet.StoredCard;
import com.zalvilix.purplle.repository.SavedPaymentHolder;
import com.zalvilix.purplle.repository.SavedPaymentRequest;
import com.zalvilix.purpllebase.util.ConfirmDialogListener;

import java.util.HashMap;

import app.helpers.TaggedString;
import app.di2.ComponentCounter;
import app.prefs.AppPreferences;
import app.viewmodels.SavedPaymentViewModel;

public final class StoredCardDeleteCallback implements ConfirmDialogListener {
    public final SavedPaymentActivity activity;
    public final StoredCard card;

    public StoredCardDeleteCallback(SavedPaymentActivity activity, StoredCard card) {
        this.activity = activity;
        this.card = card;
    }

    @Override
    public final void onResult(int n) {
        // Only result 0 starts a deletion.
        if(n == 0) {
            SavedPaymentActivity paymentActivity = activity;
            // Both counters are raised before the request. Each success or error reply lowers
            // them, and ComponentCounter is lowered only while it is not idle.
            paymentActivity.resourceIdlingResource.increment();
            ComponentCounter.instance.busyCount.getAndIncrement();
            HashMap params = androidx.appcompat.app.ProgressRequestParams.start(paymentActivity.progressBar, 0);
            params.put("card_token", card.getCardToken());
            params.put("user_id", AppPreferences.getUserId(paymentActivity.getApplicationContext()));
            SavedPaymentViewModel viewModel = paymentActivity.savedPaymentViewModel;
            TaggedString request = new TaggedString("deletecard");
            SavedPaymentHolder repository = viewModel.paymentRepository;
            // Each deletion replaces deleteCardLiveData with a new request's LiveData, observed
            // with the activity as lifecycle owner.
            viewModel.deleteCardLiveData = new SavedPaymentRequest("get", repository.application.getApplicationContext(),
                    params, request, SavedPaymentResponse.class, 0).liveData;

            paymentActivity.savedPaymentViewModel.deleteCardLiveData.observe(paymentActivity, (Observer)(response -> {
                if (((Resource)((Pair)response).first).status.toString().equalsIgnoreCase("success")) {
                    paymentActivity.savedPaymentItems.remove(paymentActivity.selectedPosition);
                    // drop the header left in front of the removed card
                    if (paymentActivity.savedPaymentItems.size() >= 1) {
                        // Checks the row just before the removed card. With [header, card] and
                        // selectedPosition 1, removing the card leaves the header at index 0. Its
                        // view type 1 removes it too, leaving an empty list.
                        int viewType = paymentActivity.savedPaymentItems.get(paymentActivity.selectedPosition - 1).getViewType();
                        if (viewType == 1) {
                            paymentActivity.savedPaymentItems.remove(paymentActivity.selectedPosition - 1);
                        }
                    }
                    paymentActivity.progressBar.setVisibility(View.GONE);
                    // Redraws from savedPaymentItems after the removals.
                    SavedPaymentActivity.showSavedPayments(paymentActivity, paymentActivity.savedPaymentItems);
                    paymentActivity.resourceIdlingResource.decrement();
                    if (!ComponentCounter.instance.isIdleNow()) {
                        ComponentCounter.decrement();
                    }
                } else if (!((Resource)((Pair)response).first).status.toString().equalsIgnoreCase("loading")) {
                    paymentActivity.progressBar.setVisibility(View.GONE);
                    paymentActivity.resourceIdlingResource.decrement();
                    if (!ComponentCounter.instance.isIdleNow()) {
                        ComponentCounter.decrement();
                    }
                }
            }));
        }
    }
}
