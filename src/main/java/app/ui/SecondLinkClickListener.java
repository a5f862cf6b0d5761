/*
 * When tapped, passes the _4 string resource and the review row fixed at creation to
 * ProductReviewAdapter.selectStarRating. LinkClickListener does the same with _3.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.PurplleApplication;

/**
 * Listener for rating items
 */
public final class SecondLinkClickListener implements View.OnClickListener {

    public final ProductReviewAdapter presenter;
    public final ProductReviewAdapter.ReviewViewHolder item;

    public SecondLinkClickListener(ProductReviewAdapter presenter, ProductReviewAdapter.ReviewViewHolder item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        String creditsNote = PurplleApplication.T.getString(R.string._4);
        presenter.selectStarRating(creditsNote, item);
    }
}
