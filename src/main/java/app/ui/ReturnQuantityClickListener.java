/*
 * Handles a choice in the return-quantity dialog. The chosen ArrayAdapter entry is shown in the
 * row's quantity text and stored on the order product as its selected return quantity. The row
 * view, position and product are then reported to the adapter's cancel activity, after the product
 * has been updated.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalvilix.purplle.model.myOrder.OrderProducts;

public final class ReturnQuantityClickListener implements DialogInterface.OnClickListener {

    public final OrderProducts product;
    public final OrderCancelAdapter.OrderCancelViewHolder holder;
    public final ArrayAdapter adapter;
    public final OrderCancelAdapter parent;
    public final int position;
    public final View view;

    public ReturnQuantityClickListener(OrderCancelAdapter orderCancelAdapter, OrderCancelAdapter.OrderCancelViewHolder orderCancelViewHolder, ArrayAdapter arrayAdapter, OrderProducts orderProducts, View view, int i) {
        this.parent = orderCancelAdapter;
        this.holder = orderCancelViewHolder;
        this.adapter = arrayAdapter;
        this.product = orderProducts;
        this.view = view;
        this.position = i;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TextView returnQuantityText = holder.returnQuantityText;
        // which is the index of the tapped dialog item. The entry is cast to both CharSequence and
        // String, so the adapter must hold strings.
        returnQuantityText.setText((CharSequence) adapter.getItem(which));
        product.setSelectedReturnQuantity((String) adapter.getItem(which));
        parent.cancelActivity.onItemClick(view, position, product);
    }
}
