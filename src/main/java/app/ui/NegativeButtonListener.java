package app.ui;

import android.view.View;

import com.zalvilix.purplle.R;

/**
 * Toggles the negative-reviews filter (the holder's negative check box), tagged with the "r1,r2,r3" rating
 * codes.
 */
public final class NegativeButtonListener implements View.OnClickListener {
    public final ProductReviewAdapter dialog;
    public final ProductReviewAdapter.ReviewViewHolder item;

    public NegativeButtonListener(ProductReviewAdapter dialog, ProductReviewAdapter.ReviewViewHolder item) {
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ProductReviewAdapter dialog = this.dialog;
        dialog.toggleFilterOption(item.negativeCheckBox, view, "r1,r2,r3", dialog.context.getString(R.string.negative));
    }
}
