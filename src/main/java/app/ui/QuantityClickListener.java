/*
 * Opens a product from an InnerProductAdapter row when the device is online. When it is not, it
 * shows a short network-failure toast instead.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.helpers.ApiUtils;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.HmacKeyFactory;

public final class QuantityClickListener implements View.OnClickListener {
    public final InnerProductAdapter owner;
    public final int position;
    public final InnerProductAdapter.ItemViewHolder viewHolder;

    public QuantityClickListener(InnerProductAdapter recommendationAdapter2, int i, InnerProductAdapter.ItemViewHolder itemViewHolder) {
        this.owner = recommendationAdapter2;
        this.position = i;
        this.viewHolder = itemViewHolder;
    }

    @Override
    public final void onClick(View view) {
        InnerProductAdapter adapter = this.owner;
        if (ApiUtils.isNetworkAvailable(adapter.context)) {
            // The captured position and holder go to onProductClick with the fixed product_view
            // and default labels.
            this.owner.onProductClick(this.position, this.viewHolder, true, "product_view", "default");
            return;
        }
        Context context2 = adapter.context;
        // The toast is shown through HmacKeyFactory with both the adapter context and its
        // application context.
        Context applicationContext = context2.getApplicationContext();
        HmacKeyFactory.showToast(adapter.context, R.string.network_failure_msg, applicationContext, Toast.LENGTH_SHORT);
    }
}
