/*
 * Click handler that asks the product detail adapter to rebind its star rating for this holder,
 * passing the text of the string resource _4 and true, so each click re-applies the same rating
 * value.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.R;

public final class ActionClickListener4
        implements View.OnClickListener {
    private final ProductDetailAdapter owner;
    private final ProductDetailAdapter.ProductDetailViewHolder holder;

    public ActionClickListener4(ProductDetailAdapter productDetailAdapter,
                                ProductDetailAdapter.ProductDetailViewHolder productDetailViewHolder) {
        this.owner = productDetailAdapter;
        this.holder = productDetailViewHolder;
    }

    @Override
    public final void onClick(View view) {
        this.owner.bindStarRating(this.owner.context.getString(R.string._4),
                this.holder, true);
    }
}
