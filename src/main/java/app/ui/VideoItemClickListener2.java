package app.ui;

import android.view.View;

import com.zalvilix.purplle.model.videoCom.Item;

public final class VideoItemClickListener2 implements View.OnClickListener {

    public final ProductListAdapter.ProductViewHolder holder;
    public final Item item;

    public VideoItemClickListener2(ProductListAdapter.ProductViewHolder holder, Item item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The row's own position is stored on the item. The listener instead receives the outer
        // adapter's similar_position.
        item.setPositionClicked(holder.getAdapterPosition());
        holder.adapter.itemClickListener.onItemClick(v, holder.adapter.similar_position, item);
    }
}
