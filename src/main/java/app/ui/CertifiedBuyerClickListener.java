package app.ui;

import android.view.View;

import com.zalvilix.purplle.R;

public final class CertifiedBuyerClickListener implements View.OnClickListener {
    public final ProductReviewAdapter adapter;
    public final ProductReviewAdapter.ReviewViewHolder holder;

    public CertifiedBuyerClickListener(ProductReviewAdapter adapter, ProductReviewAdapter.ReviewViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ProductReviewAdapter adapter = this.adapter;
        // Passes the holder's certified buyer check box, the clicked view, the key "cb" and the
        // localized label to toggleFilterOption.
        adapter.toggleFilterOption(holder.certifiedBuyerCheckBox, view, "cb", adapter.context.getString(R.string.certified_buyer));
    }
}
