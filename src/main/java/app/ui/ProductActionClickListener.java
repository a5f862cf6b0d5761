/*
 * Click handler that has the product detail adapter bind the star rating named by the _2 string
 * resource to this holder, passing true as bindStarRating's third argument.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.R;

public final class ProductActionClickListener implements View.OnClickListener {
    private final ProductDetailAdapter adapter;
    private final ProductDetailAdapter.ProductDetailViewHolder holder;

    public ProductActionClickListener(ProductDetailAdapter adapter, ProductDetailAdapter.ProductDetailViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.bindStarRating(this.adapter.context.getString(R.string._2), this.holder, true);
    }
}
