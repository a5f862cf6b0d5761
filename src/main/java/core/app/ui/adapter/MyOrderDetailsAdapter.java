/*
 * Builds a two-kind RecyclerView list: position 0 is a header bound from the response's order
 * details, and each later position p shows shippingItems[p - 1]. Holders are plain anonymous
 * ViewHolders, and binding looks child views up by id each time. Every clickable view reports to
 * the shared ItemClickListener with the adapter position and the object behind it, so the caller
 * tells the actions apart by the view passed in.
 */
package core.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.myOrder.OrderProducts;
import com.zalvilix.purplle.model.orderDetails.OrderDetailResponse;
import com.zalvilix.purplle.model.orderDetails.OrderDetails;
import com.zalvilix.purplle.model.orderDetails.ShippingItem;
import com.zalvilix.purpllebase.util.ItemClickListener;

import java.util.List;

/**
 * MyOrderDetailsFragment's rows: the order (id, state, amount, payment, its cancel or return entry and, for an
 * unverified cash order, the call and SMS verification), then one card a shipment with its status, track button and
 * products (return, review and story video). Each tap goes to the item listener with the row's object.
 */
public final class MyOrderDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final ItemClickListener listener;
    private final OrderDetailResponse response;
    private final List<ShippingItem> shippingItems;

    public MyOrderDetailsAdapter(Context context, ItemClickListener listener, OrderDetailResponse response, List<ShippingItem> shippingItems) {
        this.context = context;
        this.listener = listener;
        this.response = response;
        this.shippingItems = shippingItems;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row is the header; type 0 inflates the header layout and type 1 the
        // shipment layout.
        return position == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 0 ? R.layout.order_details_header : R.layout.order_details_shipment;
        // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract; it holds only
        // itemView.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        if (position == 0) {
            OrderDetails order = response.getOrderDetails();
            ((TextView) view.findViewById(R.id.order_id)).setText(context.getString(R.string.order_number, order.getDisplayOrderId()));
            ((TextView) view.findViewById(R.id.order_status)).setText(order.getState());
            ((TextView) view.findViewById(R.id.order_total)).setText(context.getString(R.string.rupee_amount, order.getTotal()));
            ((TextView) view.findViewById(R.id.payment_method)).setText(order.getPaymentMethod());
            TextView cancelReturn = view.findViewById(R.id.cancel_return_btn);
            // The flag is an int, and only 1 counts as cancellable.
            boolean canCancel = order.getIsOrderCancelable() == 1;
            // When cancelling and returning are both allowed, the button reads as cancel, because
            // the text follows canCancel alone.
            cancelReturn.setText(canCancel ? R.string.cancel_order : R.string.return_order_title);
            // The button shows if either flag is 1, e.g. cancelable 0 with return 1 shows
            // "return"; it hides only when both are off.
            cancelReturn.setVisibility(canCancel || order.getShowReturnButton() == 1 ? View.VISIBLE : View.GONE);
            cancelReturn.setOnClickListener(v -> listener.onItemClick(v, 0, order));
            // Example: payment pending 1 and verified 0 shows the call and SMS icons; verified 1
            // hides them.
            int verify = order.isPaymentPending() == 1 && order.getIsVerified() == 0 ? View.VISIBLE : View.GONE;
            // Both icons share one click target; the tapped view tells them apart.
            for (int id : new int[] {R.id.cod_call_icon, R.id.sms_verification_icon}) {
                View icon = view.findViewById(id);
                icon.setVisibility(verify);
                // Header taps pass position 0 and the OrderDetails object.
                icon.setOnClickListener(v -> listener.onItemClick(v, 0, order));
            }
            // Stops here so the header never reaches the shipment binding below.
            return;
        }
        // Offset by one for the header: position 3 binds shippingItems[2].
        ShippingItem item = shippingItems.get(position - 1);
        ((TextView) view.findViewById(R.id.order_status)).setText(item.getStatus());
        View track = view.findViewById(R.id.track_button);
        track.setVisibility(item.getIsTrackable() == 1 ? View.VISIBLE : View.GONE);
        // The listener is set even when the button is hidden; a GONE view takes no taps.
        track.setOnClickListener(v -> listener.onItemClick(v, position, item));
        LinearLayout products = view.findViewById(R.id.order_products);
        // A recycled card still holds the earlier shipment's product rows, so they are cleared
        // before new ones are added.
        products.removeAllViews();
        // With no product list, the card shows only the status and track button.
        if (item.getProduct() == null) return;
        for (OrderProducts product : item.getProduct()) {
            View row = LayoutInflater.from(context).inflate(R.layout.order_details_product, products, false);
            ((TextView) row.findViewById(R.id.order_product_name)).setText(product.getName() + " x " + product.getQuantity());
            bind(row.findViewById(R.id.return_btn), product.getShowReturnButton() == 1, position, product);
            // The review button shows only for a product whose status is "delivered", ignoring
            // case.
            bind(row.findViewById(R.id.write_review_btn), "delivered".equalsIgnoreCase(product.getStatus()), position, product);
            // The video tap passes the product's story object, not the product, and shows only
            // when that story has a video id.
            bind(row.findViewById(R.id.watch_video), product.getStory() != null && product.getStory().getVideoId() != null,
                    position, product.getStory());
            products.addView(row);
        }
    }

    /**
     * Sets visibility and click target together, so every product button follows the same rule.
     */
    private void bind(View button, boolean shown, int position, Object data) {
        button.setVisibility(shown ? View.VISIBLE : View.GONE);
        button.setOnClickListener(v -> listener.onItemClick(v, position, data));
    }

    @Override
    public int getItemCount() {
        // One header plus each shipment; an empty shipment list still shows the header.
        return shippingItems.size() + 1;
    }
}
