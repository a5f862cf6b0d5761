/*
 * Sends one analytics "feature_click" event for a tap on a review image in the customer image
 * gallery. The event names the first image of the review at rpos, that review's column and row in
 * a three-wide grid, and page details taken from the owner of the ExecutorClickListener.
 */
package app.ui;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.reviews.ReviewDetails;
import com.zalvilix.purpllebase.PurplleApplication;

import app.model2.ProductDetails2;
import com.zalvilix.analytics.utils.EventDataValue;

import java.util.ArrayList;

public final class ReviewImageTrackingRunnable implements Runnable {
    public final int rpos;
    public final ExecutorClickListener nptc;
    public final ArrayList reviews;

    public ReviewImageTrackingRunnable(ExecutorClickListener nptc, ArrayList arrayList, int i) {
        this.nptc = nptc;
        this.reviews = arrayList;
        this.rpos = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ExecutorClickListener nptc = this.nptc;
        // Images are shown three per row: position within the row and row number are tracked.
        ProductDetails2 p1 = AnalyticsTracker.newRoutedPageEvent(String.valueOf(EventDataValue.IMAGE).toLowerCase(),
                ((ReviewDetails) this.reviews.get(this.rpos)).getReviewProductImagesList().get(0).getImageId(),
                PurplleApplication.instance.getString(R.string.review_image), "", (this.rpos % 3) + 1, "customer_image_gallery",
                nptc.owner.itemId, nptc.owner.context.getString(R.string.customer_images_untranslatable), nptc.owner.sourceTag, String.valueOf(EventDataValue.PAGE).toLowerCase(), null);
        // The row goes into textL. For rpos 4 it is 4 / 3 + 1 = 2, so index 4 lands in row 2,
        // column 2.
        p1.textL = String.valueOf((this.rpos / 3) + 1);
        AnalyticsTracker.dispatchEvent(PurplleApplication.instance, p1, "feature_click");
    }
}
