/*
 * Click listener for the holder's filter button: it enlarges the button's padding to the _60dp
 * horizontal and _7dp vertical dimensions, read through the application context's resources, and
 * makes the filter drop box visible.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.PurplleApplication;

/**
 * Widens the filter button's padding and shows the filter drop box.
 */
public final class ProductPaddingClickListener implements View.OnClickListener {
    public final ProductReviewAdapter.ReviewViewHolder owner;

    public ProductPaddingClickListener(ProductReviewAdapter.ReviewViewHolder owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        ProductReviewAdapter.ReviewViewHolder holder = owner;
        // Dimensions come back as float pixels and the int casts drop the fraction; the order is
        // left, top, right, bottom.
        holder.filterButton.setPadding((int) PurplleApplication.appContext.getResources().getDimension(R.dimen._60dp), (int) PurplleApplication.appContext.getResources().getDimension(R.dimen._7dp), (int) PurplleApplication.appContext.getResources().getDimension(R.dimen._60dp), (int) PurplleApplication.appContext.getResources().getDimension(R.dimen._7dp));
        holder.filterDropBox.setVisibility(View.VISIBLE);
    }
}
