package app.ui;

import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.PurplleApplication;

/**
 * Listener for the fifth rating star: binds the stars with string _5, as LinkClickListener does
 * with _3 and SecondLinkClickListener with _4.
 */
public final class StarFilterClickListener implements View.OnClickListener {
    public final ProductReviewAdapter presenter;
    public final ProductReviewAdapter.ReviewViewHolder item;

    public StarFilterClickListener(ProductReviewAdapter presenter, ProductReviewAdapter.ReviewViewHolder item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        presenter.selectStarRating(PurplleApplication.T.getString(R.string._5), item);
    }
}
