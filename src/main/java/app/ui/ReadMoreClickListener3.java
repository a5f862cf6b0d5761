/*
 * On a click, asks the product detail adapter to bind the star rating again for this holder,
 * passing the _5 string resource and true.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.R;

public final class ReadMoreClickListener3 implements View.OnClickListener {
    public final ProductDetailAdapter adapter;
    public final ProductDetailAdapter.ProductDetailViewHolder holder;

    public ReadMoreClickListener3(ProductDetailAdapter adapter, ProductDetailAdapter.ProductDetailViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ProductDetailAdapter adapter = this.adapter;
        // The string is resolved from resources on each click, using the adapter's context.
        adapter.bindStarRating(adapter.context.getString(R.string._5), this.holder, true);
    }
}
