/*
 * Opens a product from an InnerProductAdapter row when clicked, but only when the network is
 * available; otherwise it shows a short network-failure toast.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.helpers.ApiUtils;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.HmacKeyFactory;

public final class NetworkCheckClickListener implements View.OnClickListener {

    private final InnerProductAdapter adapter;

    /**
     * Captured when the listener is made, so the click uses the position from bind time rather
     * than the holder's current one.
     */
    private final int position;

    private final InnerProductAdapter.ItemViewHolder holder;

    public NetworkCheckClickListener
            (InnerProductAdapter adapter, final int position,
             final InnerProductAdapter.ItemViewHolder holder) {

        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Context ctx = adapter.context;
        if (ApiUtils.isNetworkAvailable(ctx)) {
            // The product view is requested through the adapter with the holder and the fixed
            // arguments true, "product_view" and "default".
            adapter.onProductClick
                    (position, holder,
                            true, "product_view",
                            "default");
        } else {
            HmacKeyFactory
                    .showToast(ctx, R.string.network_failure_msg, ctx.getApplicationContext(),
                            Toast.LENGTH_SHORT);
        }
    }
}
