/*
 * Click handler that calls InnerProductAdapter.onProductClick with its captured position and
 * holder, true, "product_view" and "default" when a network is available, exactly as
 * ProductClickListener does; otherwise it shows a short network failure toast and makes no call.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.helpers.ApiUtils;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.HmacKeyFactory;

public final class ProductDetailClickListener implements View.OnClickListener {
    public final InnerProductAdapter owner;
    public final int position;
    public final InnerProductAdapter.ItemViewHolder holder;

    public ProductDetailClickListener(InnerProductAdapter owner, int position, InnerProductAdapter.ItemViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Context context = owner.context;
        if (ApiUtils.isNetworkAvailable(context)) {
            owner.onProductClick(position, holder, true, "product_view", "default");
        } else {
            HmacKeyFactory.showToast(context, R.string.network_failure_msg, context.getApplicationContext(), Toast.LENGTH_SHORT);
        }
    }
}
