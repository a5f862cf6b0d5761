/*
 * On a positive confirmation, posts a delink_wallet request naming the wallet's gateway and then
 * reloads the saved payments. The request's live data replaces the view model's updateCardLiveData
 * and is observed with the activity as lifecycle owner. The progress bar shown before the request
 * is hidden on the first result that is not loading, whether it succeeded or failed.
 */
package com.zalvilix.purplle.activity;

import android.util.Pair;
import android.view.View;

import androidx.lifecycle.Observer;

import app.helpers.TaggedString;
import app.viewmodels.SavedPaymentViewModel;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.accountDetails.SavedPaymentResponse;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.wallet.WalletInfo;
import com.zalvilix.purplle.repository.UntypedApiRequest;
import com.zalvilix.purpllebase.util.ConfirmDialogListener;

import java.util.HashMap;

/**
 * Confirmation handler that delinks a saved wallet (its gateway name, as the link request sends it)
 * and then loads the saved payments again.
 */
public final class WalletDelinkListener implements ConfirmDialogListener {
    public final SavedPaymentActivity activity;
    public final WalletInfo wallet;

    public WalletDelinkListener(SavedPaymentActivity activity, WalletInfo wallet) {
        this.activity = activity;
        this.wallet = wallet;
    }

    @Override
    public void onResult(int option) {
        // Only option 0 (the positive button) sends the request.
        if (option != 0) {
            return;
        }
        HashMap<String, String> request = new HashMap<>();
        // The value under the gateway key is the wallet's name.
        request.put(activity.getString(R.string.gateway), wallet.getName());
        activity.progressBar.setVisibility(View.VISIBLE);
        SavedPaymentViewModel viewModel = activity.savedPaymentViewModel;
        // Each confirmation builds a new request object and points updateCardLiveData at that
        // request's live data.
        viewModel.updateCardLiveData = new UntypedApiRequest("post",
                viewModel.paymentRepository.application.getApplicationContext(), request,
                new TaggedString("delink_wallet"), SavedPaymentResponse.class).liveData;
        viewModel.updateCardLiveData.observe(activity, new Observer<Pair<Resource<SavedPaymentResponse>, String>>() {
            @Override
            public void onChanged(Pair<Resource<SavedPaymentResponse>, String> result) {
                // The status is compared by its name, ignoring case. Every state but loading ends
                // the wait, so a failed delink still hides the bar and reloads the list.
                if (!result.first.status.toString().equalsIgnoreCase("loading")) {
                    activity.progressBar.setVisibility(View.GONE);
                    activity.loadSavedPayments();
                }
            }
        });
    }
}
