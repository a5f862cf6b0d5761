/*
 * Forwards a click on a product overview entry to ProductDetailAdapter's listener. It passes the
 * holder's adapter position, read at click time rather than at binding, and the
 * ProductOverViewList bound to this row.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.ItemDetail.ProductOverViewList;

public final class ProductOverviewClickListener2 implements View.OnClickListener {
    public final ProductDetailAdapter adapter;
    public final ProductDetailAdapter.ProductDetailViewHolder holder;
    public final ProductOverViewList overViewList;
    @Override
    public final void onClick(View view) {
        this.adapter.listener.onItemClick(view, holder.getAdapterPosition(), this.overViewList);
    }

    public ProductOverviewClickListener2(ProductDetailAdapter productDetailAdapter, ProductDetailAdapter.ProductDetailViewHolder productDetailViewHolder, ProductOverViewList productOverViewList) {
        this.adapter = productDetailAdapter;
        this.holder = productDetailViewHolder;
        this.overViewList = productOverViewList;
    }
}
