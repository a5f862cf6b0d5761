/*
 * On tap, calls the adapter's onProductClick with the captured position and holder and the fixed
 * arguments true, "product_view" and "default", but only when a network connection is available;
 * offline it shows the network failure message as a short toast instead.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.helpers.ApiUtils;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.HmacKeyFactory;

public final class ProductClickListener implements View.OnClickListener {
    public final InnerProductAdapter owner;
    public final int position;
    public final InnerProductAdapter.ItemViewHolder holder;

    public ProductClickListener(InnerProductAdapter owner, int position, InnerProductAdapter.ItemViewHolder holder) {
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
