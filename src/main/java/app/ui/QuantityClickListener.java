package app.ui;

import android.content.Context;
import android.view.View;

import app.helpers.ApiUtils;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.HmacKeyFactory;

public final class QuantityClickListener implements View.OnClickListener {
    public final RecommendationAdapter2 owner;
    public final int position;
    public final RecommendationAdapter2.ItemViewHolder viewHolder;

    public QuantityClickListener(RecommendationAdapter2 recommendationAdapter2, int i, RecommendationAdapter2.ItemViewHolder itemViewHolder) {
        this.owner = recommendationAdapter2;
        this.position = i;
        this.viewHolder = itemViewHolder;
    }

    /**
     * Opens the product at the captured position only when online. When offline, it just shows the
     * network failure toast.
     */
    @Override
    public final void onClick(View view) {
        RecommendationAdapter2 adapter = this.owner;
        if (ApiUtils.isNetworkAvailable(adapter.context)) {
            this.owner.onProductClick(this.position, this.viewHolder, true, "product_view", "default");
            return;
        }
        Context context2 = adapter.context;
        Context applicationContext = context2.getApplicationContext();
        HmacKeyFactory.showToast(adapter.context, R.string.network_failure_msg, applicationContext, 0);
    }
}
