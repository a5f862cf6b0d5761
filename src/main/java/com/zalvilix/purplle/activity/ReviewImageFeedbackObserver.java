/*
 * Observer for like/dislike feedback on the review image slider. Only a successful, non-null
 * response whose type differs from the product string is handled. For reviewType 20 it marks the
 * activity as changed and updates every adjacent image of the selected review, walking out from
 * currentIndex. For other review types it updates index 0 and refreshes the adapter. A thank-you
 * toast follows either way.
 */
package com.zalvilix.purplle.activity;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.reviews.ReviewDetails;
import com.zalvilix.purplle.model.user.WishListResponse;

import java.util.List;

public final class ReviewImageFeedbackObserver implements Observer {
    public final ReviewImageSliderActivity activity;

    public ReviewImageFeedbackObserver(ReviewImageSliderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        Resource resource = (Resource) o;
        switch (resource.status) {
            case SUCCESS: {
                Object data = resource.data;
                if (data != null) {
                    WishListResponse response = (WishListResponse) data;
                    if (response.getType() != null) {
                        String type = response.getType();
                        ReviewImageSliderActivity activity = this.activity;
                        // A response typed as product is ignored, so no counts change and no toast
                        // shows.
                        if (!type.equalsIgnoreCase(activity.getString(R.string.product))) {
                            List reviews = activity.imageAdapter.items;
                            // Review type 20 holds several images per review side by side in one
                            // list, so all of them need the same counts.
                            if (activity.reviewType == 20) {
                                activity.hasChanges = true;
                                // update every neighbouring image that belongs to the same review
                                for (int i = activity.currentIndex; i >= 0
                                        && ((ReviewDetails) reviews.get(i)).getReviewId().equalsIgnoreCase(activity.selectedReviewId); i--) {
                                    ReviewImageSliderActivity.updateReviewCounts(activity, response.getAction(), response.getCountLike(),
                                            response.getCountDislike(), i);
                                }
                                // Continues upward from currentIndex + 1 while the review id
                                // matches; in the same example this updates 4 and stops at the
                                // list end.
                                for (int i = activity.currentIndex + 1; i < reviews.size()
                                        && ((ReviewDetails) reviews.get(i)).getReviewId().equalsIgnoreCase(activity.selectedReviewId); i++) {
                                    ReviewImageSliderActivity.updateReviewCounts(activity, response.getAction(), response.getCountLike(),
                                            response.getCountDislike(), i);
                                }
                            } else {
                                // For other review types only item 0 is updated, and the whole
                                // adapter is redrawn.
                                ReviewImageSliderActivity.updateReviewCounts(activity, response.getAction(), response.getCountLike(),
                                        response.getCountDislike(), 0);
                                activity.imageAdapter.notifyDataSetChanged();
                            }
                            Toast.makeText(activity, activity.getString(R.string.thank_you_for_your_feedack), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            }
            // Other statuses, including loading and error, are ignored.
            default:
                break;
        }
    }
}
