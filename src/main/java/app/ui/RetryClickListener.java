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
     * The position is captured when the listener is built and is not refreshed if the row later
     * moves.
     */
    private final int position;
    private final RecommendationAdapter2 owner;
    private final RecommendationAdapter2.ItemViewHolder item;

    public RetryClickListener(RecommendationAdapter2 recommendationAdapter2, int position,
                              RecommendationAdapter2.ItemViewHolder itemViewHolder) {
        this.owner = recommendationAdapter2;
        this.position = position;
        this.item = itemViewHolder;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.owner.context;
        // Product detail opens only when the network is available. Otherwise a network failure
        // toast is shown and nothing else happens.
        if (ApiUtils.isNetworkAvailable(PurplleApplication.instance)) {
            this.owner.openProductDetail(this.position, this.item);
        } else {
            HmacKeyFactory.showToast(context, R.string.network_failure_msg,
                    context.getApplicationContext(), Toast.LENGTH_SHORT);
        }
    }
}
