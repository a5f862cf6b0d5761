package app.ui;

import android.view.View;

import com.zalvilix.purplle.R;

public final class ShowDetailClickListener implements View.OnClickListener {
    public final ProductDetailAdapter adapter;
    public final ProductDetailAdapter.ProductDetailViewHolder holder;

    public ShowDetailClickListener(ProductDetailAdapter adapter, ProductDetailAdapter.ProductDetailViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ProductDetailAdapter adapter = this.adapter;
        // Delegates to bindStarRating with R.string._3 and true; which stars fill is decided
        // there, not here.
        adapter.bindStarRating(adapter.context.getString(R.string._3), holder, true);
    }
}
