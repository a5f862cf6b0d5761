package app.ui;

import android.view.View;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.videoCom.InterestDetails;

/**
 * A tap on an interest tile flips its selection (1 selected, 0 not), redraws the pink border the
 * adapter draws for a selected tile, puts back the padding that setBackground may replace, and
 * hands the tile to the adapter's callbacks (the screen counts the selected ids).
 */
public final class ProductWidgetHolder implements View.OnClickListener {
    public final InterestAdapter adapter;
    public final InterestDetails item;
    public final InterestAdapter.InterestViewHolder holder;
    public final int paddingStart, paddingTop, paddingEnd, paddingBottom;
    public final int position;

    public ProductWidgetHolder(InterestAdapter adapter, InterestDetails item, InterestAdapter.InterestViewHolder holder,
                               int paddingStart, int paddingTop, int paddingEnd, int paddingBottom, int position) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.paddingStart = paddingStart;
        this.paddingTop = paddingTop;
        this.paddingEnd = paddingEnd;
        this.paddingBottom = paddingBottom;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        item.setIsSelected(item.getIsSelected() == 1 ? 0 : 1);
        View container = holder.container;
        container.setBackground(item.getIsSelected() == 1
                ? adapter.context.getResources().getDrawable(R.drawable.stadium_pink_border_dark) : null);
        container.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);
        if (adapter.callbacks != null) {
            adapter.callbacks.onItemClick(view, position, item);
        }
    }
}
