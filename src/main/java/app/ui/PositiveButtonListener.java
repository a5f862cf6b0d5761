package app.ui;

import android.view.View;

import com.zalvilix.purplle.R;

/**
 * Toggles the positive-reviews filter (the holder's positive check box), tagged with the "r4,r5" rating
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
        dialog.toggleFilterOption(item.positiveCheckBox, view, "r4,r5", dialog.context.getString(R.string.positive));
    }
}
