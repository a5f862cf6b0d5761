/*
 * Click handler that asks the review adapter to apply the star rating named by the _1 string
 * resource to this holder, reading the string through the application instance rather than the
 * adapter's context.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.PurplleApplication;

public final class LabelClickListener implements View.OnClickListener {
    private final ProductReviewAdapter adapter;
    private final ProductReviewAdapter.ReviewViewHolder holder;

    public LabelClickListener(ProductReviewAdapter adapter, ProductReviewAdapter.ReviewViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.selectStarRating(PurplleApplication.instance.getString(R.string._1), this.holder);
    }
}
