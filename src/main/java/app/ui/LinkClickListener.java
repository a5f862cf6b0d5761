/*
 * When tapped, passes the _3 string resource and the bound review row to
 * ProductReviewAdapter.selectStarRating. SecondLinkClickListener does the same with _4.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.PurplleApplication;

/**
 * Listener for rating items
 */
public final class LinkClickListener implements View.OnClickListener {

    public final ProductReviewAdapter presenter;
    public final ProductReviewAdapter.ReviewViewHolder item;

    public LinkClickListener(ProductReviewAdapter presenter, ProductReviewAdapter.ReviewViewHolder item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The string is looked up on every tap, not when the listener is built.
        String creditsNote = PurplleApplication.T.getString(R.string._3);
        presenter.selectStarRating(creditsNote, item);
    }
}
