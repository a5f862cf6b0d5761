/*
 * Handles the confirm dialog for removing a saved UPI id. On option 0 it raises two busy counters,
 * shows progress and posts the id through a fresh live data on the view model, then observes that
 * live data. Success removes the entry from the list and redraws it; any other non-loading status
 * only hides progress. Both outcomes lower the counters.
 */
package com.zalvilix.purplle.activity;

import android.util.Pair;
import android.view.View;

import androidx.lifecycle.Observer;

import app.di2.ComponentCounter;
import app.helpers.TaggedString;
import app.viewmodels.SavedPaymentViewModel;
import com.zalvilix.purplle.model.accountDetails.SavedPaymentResponse;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.wallet.Widget;
import com.zalvilix.purplle.repository.UntypedApiRequest;
import com.zalvilix.purpllebase.util.ConfirmDialogListener;

import java.util.HashMap;

public final class UpiRemoveListener implements ConfirmDialogListener {

        public final SavedPaymentActivity activity;
        public final Widget widget;

        public UpiRemoveListener(SavedPaymentActivity activity, Widget widget) {
            this.activity = activity;
            this.widget = widget;
        }

        @Override
        public void onResult(int option) {
            // Any option other than 0 leaves everything untouched.
            if (option == 0) {
                // Both busy counters are raised here and lowered once any status but loading arrives.
                activity.resourceIdlingResource.increment();
                ComponentCounter.instance.busyCount.getAndIncrement();
                HashMap<String, String> updateCardRequest = new HashMap<>();
                updateCardRequest.put("upi_id", widget.getUpi_id());
                activity.progressBar.setVisibility(View.VISIBLE);
                SavedPaymentViewModel viewModel = activity.savedPaymentViewModel;
                TaggedString requestTag = new TaggedString("remove_upi");
                // A new request replaces updateCardLiveData each time, and the observer is tied to
                // the activity's lifecycle.
                viewModel.updateCardLiveData = new UntypedApiRequest("post",
                        viewModel.paymentRepository.application.getApplicationContext(), updateCardRequest, requestTag,
                        SavedPaymentResponse.class).liveData;
                activity.savedPaymentViewModel.updateCardLiveData.observe(activity, new Observer<Pair<Resource<SavedPaymentResponse>, String>>() {
                    @Override
                    public void onChanged(Pair<Resource<SavedPaymentResponse>, String> resourceStringPair) {
                        // Status is matched by its text, ignoring case, so only success and
                        // loading are told apart; every other status takes the failure branch.
                        if (resourceStringPair.first.status.toString().equalsIgnoreCase("success")) {
                            // After the entry at selectedPosition is removed, the entry just
                            // before it is also removed when it has view type 1. With [type 1,
                            // type 2] and selectedPosition 1, both entries go and the list ends
                            // empty.
                            activity.savedPaymentItems.remove(activity.selectedPosition);
                            if(activity.savedPaymentItems.size()>=1 && activity.savedPaymentItems.get(activity.selectedPosition-1).getViewType() == 1)
                                activity.savedPaymentItems.remove(activity.selectedPosition-1);
                            activity.progressBar.setVisibility(View.GONE);
                            SavedPaymentActivity.showSavedPayments(activity, activity.savedPaymentItems);
                            activity.resourceIdlingResource.decrement();
                            // Guarded by isIdleNow so the shared counter is not lowered below
                            // idle.
                            if(!ComponentCounter.instance.isIdleNow()) ComponentCounter.decrement();
                        } else if (!resourceStringPair.first.status.toString().equalsIgnoreCase("loading")) {
                            activity.progressBar.setVisibility(View.GONE);
                            activity.resourceIdlingResource.decrement();
                            if(!ComponentCounter.instance.isIdleNow()) ComponentCounter.decrement();
                        }
                    }
                });
            }
        }
    }
