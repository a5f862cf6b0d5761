package app.ui;

import android.widget.RatingBar;

import com.zalvilix.purplle.model.myReviews.Items;

import java.util.List;

/**
 * A star tap on a not-yet-rated product of the rate-and-review list: the item takes the rating
 * (as whole stars, the form the list shows) and the fragment hears it as a rating_bar click, which
 * sends the rating and opens the write-review page.
 */
public final class ReviewRatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final ReviewAdapter adapter;
    public final List<Items> items;
    public final int position;

    public ReviewRatingChangeListener(ReviewAdapter adapter, List<Items> items, int position) {
        this.adapter = adapter;
        this.items = items;
        this.position = position;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        Items item = items.get(position);
        item.setUserRating(String.valueOf((int) rating));
        adapter.rateAndWriteReviewsFragment.onItemClick(ratingBar, position, item);
    }
}
