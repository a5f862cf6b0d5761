/*
 * Click handler for the join-now control on a product detail screen. It records an overview click
 * under the join-now key with the block's primary text, then passes the clicked view and its tag
 * to the adapter's listener at position 0.
 */
package app.ui;

import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.ItemDetail.EliteMsgBlockDetails;
import com.zalvilix.purpllebase.PurplleApplication;

public final class JoinNowClickListener implements View.OnClickListener {
    public final EliteMsgBlockDetails detail;
    public final ProductDetailAdapter adapter;

    public JoinNowClickListener(ProductDetailAdapter adapter, EliteMsgBlockDetails detail) {
        this.adapter = adapter;
        this.detail = detail;
    }

    @Override
    public final void onClick(View view) {
        ProductDetailAdapter productDetailAdapter = adapter;
        productDetailAdapter.trackOverviewClick(PurplleApplication.instance.getString(
                R.string.join_now_key), detail.getPrimaryText());
        productDetailAdapter.listener.onViewClick(view, 0, view.getTag());
    }
}
