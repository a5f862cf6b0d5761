/*
 * Applies the result of a review translation request on the review image slider. Success passes
 * the response to the activity. Error and network failure reset the current cached review to
 * untranslated, redraw it and show a toast. Loading and other statuses do nothing.
 */
package com.zalvilix.purplle.activity;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.reviews.ReviewDetails;
import com.zalvilix.purplle.model.translate.TranslateResponse;
import com.zalvilix.purplle.model.translate.TranslationStatus;
import app.helpers.StringUtils2;


public final class ReviewTranslationObserver implements Observer {
    public final ReviewImageSliderActivity activity;

    public ReviewTranslationObserver(ReviewImageSliderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object t) {
        Resource resource = (Resource) t;
        switch (resource.status.ordinal()) {
            // success
            case 0:
                // Any exception thrown while applying the translation is swallowed, so the screen
                // keeps what it showed before.
                try {
                    activity.applyTranslation((TranslateResponse) resource.data);
                } catch (Exception ignored) {
                }
                break;
            // error
            case 1:
                String uiMessage = resource.getUiMessage();
                // cachedReviews is static and indexed by the activity's current index. If the
                // entry is null, no redraw happens, but the toast still shows.
                if (ReviewImageSliderActivity.cachedReviews.get(activity.currentIndex) != null) {
                    ((ReviewDetails) ReviewImageSliderActivity.cachedReviews.get(activity.currentIndex)).setTranslationStatus(TranslationStatus.UNTRANSLATED);
                    activity.imageAdapter.notifyItemChanged(activity.currentIndex);
                }
                // The server's message is preferred when it is not blank. Otherwise a generic
                // message is shown.
                if (StringUtils2.isNotBlank(uiMessage)) {
                    Toast.makeText(activity, uiMessage, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, activity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
                break;
            // network failure
            case 3:
                if (ReviewImageSliderActivity.cachedReviews.get(activity.currentIndex) != null) {
                    ((ReviewDetails) ReviewImageSliderActivity.cachedReviews.get(activity.currentIndex)).setTranslationStatus(TranslationStatus.UNTRANSLATED);
                    activity.imageAdapter.notifyItemChanged(activity.currentIndex);
                }
                // The network-failure toast uses the application context, while the error toast
                // uses the activity.
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
