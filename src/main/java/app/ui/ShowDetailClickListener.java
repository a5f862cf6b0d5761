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
        // Delegates to showReviewSection with R.string._3 and true; which section opens is decided
        // there, not here.
        adapter.showReviewSection(adapter.context.getString(R.string._3), holder, true);
    }
}
