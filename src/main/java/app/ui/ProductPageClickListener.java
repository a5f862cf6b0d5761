/*
 * Click handler for a star in a review row: it reads the rating value from a string resource and
 * passes it, with the row's holder, to the adapter's selectStarRating.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.PurplleApplication;

public final class ProductPageClickListener implements View.OnClickListener {
    public final ProductReviewAdapter owner;
    public final ProductReviewAdapter.ReviewViewHolder item;

    public ProductPageClickListener(ProductReviewAdapter owner, ProductReviewAdapter.ReviewViewHolder item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        String rating = PurplleApplication.instance.getString(R.string._2);
        owner.selectStarRating(rating, item);
    }
}
