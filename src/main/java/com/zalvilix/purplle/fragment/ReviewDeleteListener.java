/*
 * Callback for the confirm dialog on the previous reviews screen. Choice 0 sends a deletereview
 * request with the selected review's story id, and the fragment is passed as the receiver of the
 * reply. With no network, a short failure toast is shown instead.
 */
package com.zalvilix.purplle.fragment;

import android.widget.Toast;

import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.util.ConfirmDialogListener;

import java.util.HashMap;

import app.helpers.ApiUtils;
import helpers.NetworkUtils;

public final class ReviewDeleteListener implements ConfirmDialogListener {
    public final PreviousReviewsFragment fragment;

    public ReviewDeleteListener(PreviousReviewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int selection) {
        // Any selection other than 0 does nothing.
        if (selection == 0) {//Delete Review
            // Connectivity is checked twice, first with the application context and then with the
            // fragment's context. If either check fails, the same toast is shown.
            if (NetworkUtils.isNetworkAvailable(fragment.context.getApplicationContext())) {
                if (NetworkUtils.isNetworkAvailable(fragment.context)) {
                    // The request parameters start from ViewRequestParams.start with the progress
                    // bar and 0, and then the review id is added.
                    HashMap requestParams = androidx.compose.ui.graphics.vector.ViewRequestParams.start(fragment.progressBar, 0);
                    // selectedPosition must be a valid index into reviews, because it picks the
                    // review to delete.
                    requestParams.put(fragment.getString(R.string.review_id), fragment.reviews.get(fragment.selectedPosition).getStoryId());
                    app.api.ApiUtils.sendRequest(fragment.context, requestParams, "deletereview", null, fragment);

                } else
                    Toast.makeText(fragment.context, fragment.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
            } else
                Toast.makeText(fragment.context.getApplicationContext(), fragment.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
        }
    }
}
