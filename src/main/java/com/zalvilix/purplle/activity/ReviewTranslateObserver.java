/*
 * Applies the result of translating a review on the reviews screen. Success passes the translation
 * to the activity. An error resets the review at the activity's selected position to UNTRANSLATED,
 * gives the list back to the adapter, and shows the server's UI message or a generic one. A
 * network error shows a fixed failure toast.
 */
package com.zalvilix.purplle.activity;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.helpers.StringUtils2;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.reviews.ReviewList;
import com.zalvilix.purplle.model.translate.TranslateResponse;
import com.zalvilix.purplle.model.translate.TranslationStatus;

import java.util.List;

public final class ReviewTranslateObserver implements Observer<Resource<TranslateResponse>> {
    public final ProductReviewsActivity activity;

    public ReviewTranslateObserver(ProductReviewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Resource<TranslateResponse> translateResponse) {
        switch (translateResponse.status) {
            case SUCCESS:
                // Any exception from applyTranslation is swallowed: the screen stays as it was and
                // no message is shown.
                try {
                    activity.applyTranslation(translateResponse.data);
                    break;
                } catch (Exception e) {
                    break;
                }
            case ERROR:
                String msg = translateResponse.getUiMessage();
                if (activity.adapter != null) {
                    List<ReviewList> data = activity.adapter.reviewList;
                    // The reset needs the selected position to be inside the list. With 3 reviews
                    // and position 3 nothing is reset, but the toast below still shows.
                    if (activity.selectedPosition < data.size()) {
                        data.get(activity.selectedPosition).getReview().setTranslationStatus(TranslationStatus.UNTRANSLATED);
                        // The adapter receives the same list object it exposed, now with one
                        // review's status changed.
                        activity.adapter.updateReviews(data);
                    }
                }
                if (StringUtils2.isNotEmpty(msg))
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(activity, activity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                break;
            case LOADING:
                break;
            case NETWORK_ERROR:
                String msgNetwork = activity.getString(R.string.network_failure_msg);
                // Uses the application context, whereas the ERROR toasts use the activity.
                Toast.makeText(activity.getApplicationContext(), msgNetwork, Toast.LENGTH_SHORT).show();
                break;
            // LOADING is deliberately silent (this program's Status has no EXCEPTION).
        }
    }
}
