/*
 * Observer that applies each result for a page of review images to the activity. A successful page
 * with images is appended to the adapter and sets hasMore from the response; an empty or failed
 * page sets hasMore to 0.
 */
package com.zalvilix.purplle.activity;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.reviews.ReviewImages;

import java.util.List;

public final class ReviewImagesObserver implements Observer<Resource<ReviewImages>> {
    public final CustomerReviewImagesActivity activity;

    public ReviewImagesObserver(CustomerReviewImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Resource<ReviewImages> response) {
        // Every handled status hides the progress bar; only NETWORK_ERROR leaves hasMore unchanged
        // and shows a toast instead.
        switch (response.status) {
            case SUCCESS:
                activity.progressBar.setVisibility(View.GONE);
                // The response's own status must equal "success", ignoring case, even when the
                // Resource status is SUCCESS.
                if (response.data.getStatus().equalsIgnoreCase("success")) {
                    if (response.data.getReviewImage() != null && !response.data.getReviewImage().isEmpty()) {
                        // trackScreenView runs for every non-empty page, not only the first one.
                        activity.trackScreenView();
                        activity.hasMore = response.data.getHasMore();
                        List newItems = response.data.getReviewImage();
                        // New items go after the current ones: for example, 10 existing items and
                        // 5 new ones notify an insert of 5 starting at position 10.
                        int positionStart = activity.reviewAdapter.items.size();
                        activity.reviewAdapter.items.addAll(newItems);
                        activity.reviewAdapter.notifyItemRangeInserted(positionStart, newItems.size());
                    } else {
                        activity.hasMore = 0;
                    }
                } else {
                    activity.hasMore = 0;
                }
                break;
            case ERROR:
                activity.hasMore = 0;
                activity.progressBar.setVisibility(View.GONE);
                break;
            case NETWORK_ERROR:
                activity.progressBar.setVisibility(View.GONE);
                Toast.makeText(activity, activity.getString(R.string.network_failure_msg),
                        Toast.LENGTH_LONG).show();
                break;
            // Any other status changes nothing.
            default:
                break;
        }
    }
}
