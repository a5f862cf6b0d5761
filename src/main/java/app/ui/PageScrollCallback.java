package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.estimateddelivery.EstimatedDeliveryModel;

/** The header's item-count link: hands the header row's model to the screen's item click. */
public final class PageScrollCallback implements View.OnClickListener {
    public final EstimatedDeliveryAdapter.HeaderViewHolder holder;
    public final EstimatedDeliveryModel model;

    public PageScrollCallback(EstimatedDeliveryAdapter.HeaderViewHolder holder, EstimatedDeliveryModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        holder.adapter.owner.onItemClick(view, holder.getAdapterPosition(), model);
    }
}
