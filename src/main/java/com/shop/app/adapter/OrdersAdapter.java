/*
 * Binds a list of orders to RecyclerView rows, choosing the layout from each item's display type:
 * type 2 gets an unbound footer, any other type an order card. A card shows id, date, status and
 * total, lists each product as "name x quantity" on its own line, and shows the video button only
 * when some product's story has a video id. The list is held by reference, so the caller must
 * notify the adapter after changing it.
 */
package com.shop.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.myOrder.OrderItem;
import com.zalvilix.purplle.model.myOrder.OrderProducts;
import com.zalvilix.purplle.model.myOrder.Story;
import com.zalvilix.purpllebase.util.ItemClickListener;

import java.util.ArrayList;

/**
 * MyOrdersFragment's rows: one card an order (id, date, status, total, its products) and, for display type 2, the
 * load-more footer. A product's story video is handed to the item listener (R.id.watch_video).
 */
public final class OrdersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** The host of the list. */
    public interface OrderListener {
    }

    private final Context context;
    private final ArrayList<OrderItem> orders;
    private final ItemClickListener itemClickListener;

    public OrdersAdapter(Context context, OrderListener listener, ArrayList<OrderItem> orders, ItemClickListener itemClickListener) {
        this.context = context;
        this.orders = orders;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        return orders.get(position).getDisplayType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 2 ? R.layout.my_orders_footer : R.layout.my_orders_list_item;
        // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract; views are
        // looked up again on every bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderItem order = orders.get(position);
        if (order.getDisplayType() == 2) {
            // A footer row shows no order data, so binding stops here.
            return;
        }
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.order_id)).setText(context.getString(R.string.order_number, order.getOrderDisplayId()));
        ((TextView) view.findViewById(R.id.order_date)).setText(order.getDate());
        ((TextView) view.findViewById(R.id.order_status)).setText(order.getOrderStatus());
        ((TextView) view.findViewById(R.id.order_total)).setText(context.getString(R.string.rupee_amount, order.getOrderTotal()));
        StringBuilder names = new StringBuilder();
        Story story = null;
        if (order.getOrderProducts() != null) {
            for (OrderProducts product : order.getOrderProducts()) {
                if (names.length() > 0) names.append('\n');
                names.append(product.getName()).append(" x ").append(product.getQuantity());
                // Keeps only the first story that has a video id: products A (no story), B (video)
                // and C (video) give B's story.
                if (story == null && product.getStory() != null && product.getStory().getVideoId() != null) story = product.getStory();
            }
        }
        ((TextView) view.findViewById(R.id.order_products)).setText(names);
        View video = view.findViewById(R.id.watch_video);
        video.setVisibility(story == null ? View.GONE : View.VISIBLE);
        // An effectively final copy, so the lambda can capture it.
        Story shown = story;
        // The position is read at click time, so it stays right after items move; it is
        // NO_POSITION (-1) once the row is removed.
        video.setOnClickListener(v -> itemClickListener.onItemClick(v, holder.getBindingAdapterPosition(), shown));
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }
}
