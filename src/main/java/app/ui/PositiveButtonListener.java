package app.ui;

import android.view.View;

import com.zalvilix.purplle.R;

/**
 * Submits positive feedback for the holder's positive option, tagged with the "r4,r5" rating
 * codes.
 */
public final class PositiveButtonListener implements View.OnClickListener {
    public final ProductReviewAdapter dialog;
    public final ProductReviewAdapter.ReviewViewHolder item;

    public PositiveButtonListener(ProductReviewAdapter dialog, ProductReviewAdapter.ReviewViewHolder item) {
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ProductReviewAdapter dialog = this.dialog;
        dialog.submitFeedback(item.positiveOption, view, "r4,r5", dialog.context.getString(R.string.positive));
    }
}
