/*
 * Opens a product's detail from an inner product list only when the device has a network
 * connection, checked on the application context when the click happens. Offline, a failure toast
 * appears instead.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.HmacKeyFactory;
import com.zalvilix.purpllebase.PurplleApplication;
import app.helpers.ApiUtils;

public final class ItemActionClickListener implements View.OnClickListener {
    public final InnerProductAdapter adapter;
    /**
     * This index is fixed when the listener is created and is not read again from the holder on
     * click, so it refers to the item as it was at bind time.
     */
    public final int position;
    public final InnerProductAdapter.ItemViewHolder holder;

    public ItemActionClickListener(InnerProductAdapter adapter, int position, InnerProductAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The check runs on every click, so a connection restored after binding takes effect at
        // once.
        boolean isConnected = ApiUtils.isNetworkAvailable(PurplleApplication.appContext);
        InnerProductAdapter adapter = this.adapter;
        if (isConnected) {
            // Online clicks go to openProductDetail with the position captured at construction and
            // the holder.
            adapter.openProductDetail(position, holder);
            return;
        }
        Context context = PurplleApplication.appContext;
        // Offline clicks only show the failure toast; openProductDetail is not called.
        HmacKeyFactory.showToast(adapter.context, R.string.network_failure_msg, context, Toast.LENGTH_SHORT);
    }
}
