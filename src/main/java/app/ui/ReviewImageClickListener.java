/*
 * Opens the image slider when a customer image inside a review is tapped. It logs the click, wraps
 * the single review in a ReviewImages holder with no further pages, and passes the tapped image
 * index to the adapter's slider.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.reviews.ReviewDetails;
import com.zalvilix.purplle.model.reviews.ReviewImages;
import com.zalvilix.purpllebase.util.ItemClickListener;

import java.util.ArrayList;

public final class ReviewImageClickListener implements ItemClickListener
{
    public final ProductReviewAdapter controller;

    @Override // com.zalvilix.purpllebase.util.ItemClickListener
    public final void onItemClick(View view, int i11, Object obj)
    {
        ProductReviewAdapter productReviewAdapter = this.controller;
        ReviewDetails reviewDetails = (ReviewDetails) obj;
        // Tracking positions start at one, so image 0 is logged as 1; obj must be a ReviewDetails
        // whose image list has an entry at i11.
        productReviewAdapter.trackImageClick(i11 + 1, reviewDetails.getReviewId(), "review_customer_image", reviewDetails.getReviewUserImagesList().get(i11).getImageId());
        ArrayList<ReviewDetails> arrayList = new ArrayList<>();
        arrayList.add(reviewDetails);
        ReviewImages reviewImages = new ReviewImages();
        // setHasMore(0) marks the slider content as complete, since only this one review is
        // included.
        reviewImages.setHasMore(0);
        reviewImages.setReviewImage(arrayList);
        productReviewAdapter.openImageSlider(reviewImages, i11, 21);
    }

    public ReviewImageClickListener(ProductReviewAdapter productReviewAdapter)
    {
        this.controller = productReviewAdapter;
    }
}
