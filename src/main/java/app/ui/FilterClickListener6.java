/*
 * Applies the review filter choice. It hides the filter drop box, counts which of the three filter
 * boxes carry the "checked" tag and restyles the filter button to match. With no filters checked,
 * the count badge is hidden and the button uses neutral colours and icon; otherwise the badge
 * shows the count and the button switches to the purple style. The count is stored on the adapter
 * in filterCount, and the click is then reported to the adapter's itemClickListener with no item.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.PurplleApplication;

public final class FilterClickListener6 implements View.OnClickListener {
    /** Outer adapter instance. */
    public final ProductReviewAdapter filterHost;

    /** The ViewHolder this listener reads & updates for every click. */
    public final ProductReviewAdapter.ReviewViewHolder filterHolder;

    /**
     * Given at construction and reported as it is; it is not re-read from the holder.
     */
    public final int position;

    public FilterClickListener6(ProductReviewAdapter productReviewAdapter, ProductReviewAdapter.ReviewViewHolder reviewViewHolder, int position) {
        this.filterHost = productReviewAdapter;
        this.filterHolder = reviewViewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ProductReviewAdapter productReviewAdapter = this.filterHost;
        Context context = productReviewAdapter.context;
        ProductReviewAdapter.ReviewViewHolder reviewViewHolder = this.filterHolder;
        reviewViewHolder.filterDropBox.setVisibility(View.GONE);
        // filterCount holds the number of checked filters. It is reset to 0 and counted
        // up, so it always ends between 0 and 3.
        productReviewAdapter.filterCount = 0;
        // The state comes from each box's tag, not from a checked property. Every tag must be set
        // before a click, because equals is called on the value getTag returns.
        if (reviewViewHolder.certifiedBuyerCheckBox.getTag().equals("checked")) {
            productReviewAdapter.filterCount++;
        }
        if (reviewViewHolder.positiveCheckBox.getTag().equals("checked")) {
            productReviewAdapter.filterCount++;
        }
        if (reviewViewHolder.negativeCheckBox.getTag().equals("checked")) {
            productReviewAdapter.filterCount++;
        }
        int checkedCount = productReviewAdapter.filterCount;
        // For example, two boxes tagged "checked" leave filterCount at 2, so the badge reads "2"
        // and the purple style is used.
        if (checkedCount == 0) {

            reviewViewHolder.filterCountText.setVisibility(View.GONE);
            reviewViewHolder.filterText.setTextColor(ContextCompat.getColor(context, R.color.blush_another_black));

            // Resources.getDrawable(int) resolves the icon without a theme.
            Drawable drawable = context.getResources().getDrawable(R.drawable.blush_filter_icon);

            reviewViewHolder.filterText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            // Only the button is restyled in this branch, because the badge is hidden.
            productReviewAdapter.setRoundedBackground(reviewViewHolder.filterButton, R.dimen._17dp, R.color.gray_background_listing, R.color.gray_background_listing);
        } else {
            reviewViewHolder.filterCountText.setText(String.valueOf(checkedCount));
            reviewViewHolder.filterText.setTextColor(ContextCompat.getColor(context, R.color.primary_purple_color_revamp));

            Drawable drawable2 = context.getResources().getDrawable(R.drawable.blush_filter_icon_violet);

            reviewViewHolder.filterText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable2, null);
            // The badge uses an _8dp corner radius and the button an _17dp one, each filled and
            // bordered with a single colour.
            productReviewAdapter.setRoundedBackground(reviewViewHolder.filterCountText, R.dimen._8dp, R.color.primary_purple_color_revamp, R.color.primary_purple_color_revamp);
            productReviewAdapter.setRoundedBackground(reviewViewHolder.filterButton, R.dimen._17dp, R.color.blush_grayish, R.color.blush_grayish);
            reviewViewHolder.filterCountText.setVisibility(View.VISIBLE);
        }
        // Padding is set after either style is applied: _20dp left and right and _7dp top and
        // bottom. Each is converted to pixels and truncated to an int.
        reviewViewHolder.filterButton.setPadding((int) PurplleApplication.appContext.getResources().getDimension(R.dimen._20dp), (int) PurplleApplication.appContext.getResources().getDimension(R.dimen._7dp), (int) PurplleApplication.appContext.getResources().getDimension(R.dimen._20dp), (int) PurplleApplication.appContext.getResources().getDimension(R.dimen._7dp));
        // The third argument is null, so receivers get only the view and the position.
        productReviewAdapter.itemClickListener.onItemClick(view, this.position, null);

    }
}
