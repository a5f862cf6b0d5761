/*
 * Click handler for an inner product list item. When the network is available it opens the product
 * detail for the stored position and holder; otherwise it shows the network failure toast.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.HmacKeyFactory;
import com.zalvilix.purpllebase.PurplleApplication;

import app.helpers.ApiUtils;

public final class RetryClickListener
        implements View.OnClickListener {
    /**
     * Captured at construction rather than read from the holder at click time, so it is the
     * position of the binding that made this listener.
     */
    private final int position;
    private final InnerProductAdapter owner;
    private final InnerProductAdapter.ItemViewHolder item;

    public RetryClickListener(InnerProductAdapter recommendationAdapter2, int position,
                              InnerProductAdapter.ItemViewHolder itemViewHolder) {
        this.owner = recommendationAdapter2;
        this.position = position;
        this.item = itemViewHolder;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.owner.context;
        // Connectivity is checked against the application instance, while the toast uses the
        // adapter's context.
        if (ApiUtils.isNetworkAvailable(PurplleApplication.instance)) {
            this.owner.openProductDetail(this.position, this.item);
        } else {
            HmacKeyFactory.showToast(context, R.string.network_failure_msg,
                    context.getApplicationContext(), Toast.LENGTH_SHORT);
        }
    }
}
