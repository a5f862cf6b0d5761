/*
 * Drives a ListView of order products on the cancel screen. getView reuses rows through a view
 * holder kept in each row's tag and fills every row in one of three layouts. A row is read-only
 * with a plain quantity when mode is 1. It is selectable with a return-quantity picker when the
 * product is returnable. Otherwise it is dimmed and non-clickable and shows why the product cannot
 * be returned. The selection and the chosen quantity live on the OrderProducts objects rather than
 * the views, so they survive row recycling, and each toggle is reported to the owning activity
 * through onItemClick.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.OrderCancelActivity;
import com.zalvilix.purplle.model.myOrder.OrderImages;
import com.zalvilix.purplle.model.myOrder.OrderProducts;

import app.conversion.EcommerceEvents;
import app.helpers.StringUtils2;
import com.squareup.picasso.Picasso;

import java.util.List;

public final class OrderCancelAdapter extends BaseAdapter {
    /**
     * Same instance as cancelActivity. This reference serves as the Context for inflation,
     * strings, toasts and dialogs.
     */
    public final OrderCancelActivity activity;
    public final OrderCancelActivity cancelActivity;
    /**
     * Resource strings set as the text of the check-box TextView: checkedCheckIconId for a
     * selected product and checkedIconId for an unselected one.
     */
    public final String checkedCheckIconId;
    public final String checkedIconId;
    /**
     * A value of 1 selects the read-only layout for every row; any other value lets each product's
     * returnable flag decide.
     */
    public final int mode;
    public final List<OrderProducts> products;

    /**
     * Keeps the child views found once per inflated row, so a recycled row skips the findViewById
     * lookups.
     */
    public static final class OrderCancelViewHolder {
        public RelativeLayout cancelItemRoot;
        public TextView checkBox;
        public TextView deliveryStatusText;
        public LinearLayout eligibleLayout;
        public TextView quantityLabel;
        public LinearLayout quantityItemsLayout;
        public TextView quantityText;
        public TextView returnQuantityText;
        public ImageView productImage;
        public TextView titleText;
        public TextView downArrow;
    }

    /**
     * Integer.parseInt throws NumberFormatException for a non-numeric return quantity, and the
     * caller in getView catches it. With a quantity of 1 or less there is nothing to choose, so
     * only a toast appears. For a value of "3", the dialog lists "1", "2" and "3". The choice is
     * handled by ReturnQuantityClickListener, which receives the adapter, the row holder, the list
     * adapter, the product, the clicked view and the position.
     */
    public static void showQuantityDialog(OrderCancelAdapter orderCancelAdapter, View view, OrderProducts orderProducts, OrderCancelViewHolder orderCancelViewHolder, int position) {
        int nextQuantity;
        Context context = orderCancelAdapter.activity;
        int parseInt = Integer.parseInt(orderProducts.getReturnQuantity());
        if (parseInt <= 1) {
            Toast.makeText(context, context.getString(R.string.maximum_available_quantity_already_applied), Toast.LENGTH_SHORT).show();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        builder.setTitle(context.getString(R.string.select_quantity));
        ArrayAdapter arrayAdapter = new ArrayAdapter(context, R.layout.custom_alert_view);
        // Offers quantities from 1 up to the returnable quantity.
        for (int quantity = 0; quantity < parseInt; quantity = nextQuantity) {
            nextQuantity = quantity + 1;
            arrayAdapter.add(nextQuantity + "");
        }
        builder.setAdapter(arrayAdapter, new ReturnQuantityClickListener(orderCancelAdapter, orderCancelViewHolder, arrayAdapter, orderProducts, view, position));
        builder.setOnCancelListener(new NoOpCancelListener());
        builder.show();
    }

    public OrderCancelAdapter(OrderCancelActivity orderCancelActivity, int mode, List<OrderProducts> list) {
        this.activity = orderCancelActivity;
        this.mode = mode;
        this.products = list;
        this.cancelActivity = orderCancelActivity;
        this.checkedIconId = orderCancelActivity.getString(R.string.thin_circle_icon_id);
        this.checkedCheckIconId = orderCancelActivity.getString(R.string.thin_circle_check_icon_id);
    }

    @Override
    public final int getCount() {
        return this.products.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.products.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The position doubles as the id, so ids shift when the list changes.
        return i;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        View itemView;
        OrderCancelViewHolder orderCancelViewHolder;
        Context context = this.activity;
        // A null convertView means a new row: it is inflated, each child is looked up once and the
        // holder is stored in the tag. Otherwise the holder saved earlier is read back from the
        // tag.
        if (view == null) {
            View inflatedView = LayoutInflater.from(context).inflate(R.layout.order_cancel_list_item, parent, false);
            OrderCancelViewHolder newHolder = new OrderCancelViewHolder();
            newHolder.titleText = (TextView) inflatedView.findViewById(R.id.title);
            newHolder.eligibleLayout = (LinearLayout) inflatedView.findViewById(R.id.eligible_layout);
            newHolder.deliveryStatusText = (TextView) inflatedView.findViewById(R.id.delivery_status);
            newHolder.cancelItemRoot = (RelativeLayout) inflatedView.findViewById(R.id.cancel_item_root);
            newHolder.checkBox = (TextView) inflatedView.findViewById(R.id.check_box);
            newHolder.quantityLabel = (TextView) inflatedView.findViewById(R.id.quantity_label);
            newHolder.quantityItemsLayout = (LinearLayout) inflatedView.findViewById(R.id.quantity_items_layout);
            newHolder.quantityText = (TextView) inflatedView.findViewById(R.id.quantity_text);
            newHolder.returnQuantityText = (TextView) inflatedView.findViewById(R.id.return_quantity);
            newHolder.productImage = (ImageView) inflatedView.findViewById(R.id.image);
            newHolder.downArrow = (TextView) inflatedView.findViewById(R.id.down_arrow);
            inflatedView.setTag(newHolder);
            itemView = inflatedView;
            orderCancelViewHolder = newHolder;
        } else {
            OrderCancelViewHolder recycledHolder = (OrderCancelViewHolder) view.getTag();
            View recycledView = view;
            orderCancelViewHolder = recycledHolder;
            itemView = recycledView;
        }
        OrderCancelViewHolder currentHolder = orderCancelViewHolder;
        View resultView = itemView;
        // Rows are recycled, so the branches below set the visibility, text and listeners they use
        // instead of trusting what a previous product left on the row.
        OrderProducts orderProducts = this.products.get(position);
        String name = orderProducts.getName();
        // A null or blank name hides the title instead of showing empty text.
        if (name == null || name.trim().isEmpty()) {
            orderCancelViewHolder.titleText.setVisibility(View.GONE);
        } else {
            orderCancelViewHolder.titleText.setVisibility(View.VISIBLE);
            orderCancelViewHolder.titleText.setText(name);
        }
        OrderImages images = orderProducts.getImages();
        // With null images the image view is hidden, as with an empty thumbnail.
        if (images != null) {
            String thumbImage = images.getThumbImage();
            if (thumbImage == null || thumbImage.trim().isEmpty()) {
                orderCancelViewHolder.productImage.setVisibility(View.GONE);
            } else {
                orderCancelViewHolder.productImage.setVisibility(View.VISIBLE);
                Picasso.get().load(StringUtils2.buildImageUrl(context.getApplicationContext(), thumbImage)).into(orderCancelViewHolder.productImage, null);
            }
        } else {
            orderCancelViewHolder.productImage.setVisibility(View.GONE);
        }
        // Read-only layout: no check box, no eligibility message and no quantity picker, only the
        // ordered quantity.
        if (this.mode == 1) {
            orderCancelViewHolder.checkBox.setVisibility(View.GONE);
            orderCancelViewHolder.eligibleLayout.setVisibility(View.GONE);
            orderCancelViewHolder.quantityLabel.setText(context.getString(R.string.qty_colon));
            orderCancelViewHolder.quantityItemsLayout.setVisibility(View.GONE);
            orderCancelViewHolder.quantityText.setText(orderProducts.getQuantity());
        } else if (orderProducts.getIsReturnable() == 1) {
            TextView checkBox = orderCancelViewHolder.checkBox;
            TextView downArrow = orderCancelViewHolder.downArrow;
            LinearLayout quantityItemsLayout = orderCancelViewHolder.quantityItemsLayout;
            RelativeLayout cancelItemRoot = orderCancelViewHolder.cancelItemRoot;
            final OrderCancelViewHolder returnableHolder = currentHolder;
            final int itemPosition = position;
            final OrderProducts product = orderProducts;
            checkBox.setVisibility(View.VISIBLE);
            // Restores full opacity, because a recycled row may have been dimmed to 0.4 by the
            // non-returnable branch.
            cancelItemRoot.setAlpha(1.0f);
            returnableHolder.eligibleLayout.setVisibility(View.GONE);
            // The icon follows the product's stored checked flag, so a recycled row shows this
            // product's selection rather than the previous one's.
            if (product.isChecked()) {
                checkBox.setText(this.checkedCheckIconId);
            } else {
                checkBox.setText(this.checkedIconId);
            }
            // A tap anywhere on the row flips the product's checked flag and swaps the icon to
            // match. It then passes the view, position and product to the activity, so the flag is
            // already updated when onItemClick runs.
            cancelItemRoot.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    TextView checkBoxView = returnableHolder.checkBox;
                    OrderProducts clickedProduct = product;
                    if (clickedProduct.isChecked()) {
                        clickedProduct.setChecked(false);
                        checkBoxView.setText(OrderCancelAdapter.this.checkedIconId);
                    } else {
                        clickedProduct.setChecked(true);
                        checkBoxView.setText(OrderCancelAdapter.this.checkedCheckIconId);
                    }
                    OrderCancelActivity orderCancelActivity = OrderCancelAdapter.this.cancelActivity;
                    orderCancelActivity.onItemClick(view, itemPosition, product);
                }
            });
            returnableHolder.quantityLabel.setText(context.getString(R.string.quantity_to_return));
            quantityItemsLayout.setVisibility(View.VISIBLE);
            String selectedReturnQuantity = product.getSelectedReturnQuantity();
            // When no quantity has been chosen yet, the full returnable quantity is shown as the
            // default.
            if (selectedReturnQuantity == null || selectedReturnQuantity.trim().isEmpty()) {
                selectedReturnQuantity = product.getReturnQuantity();
            }
            returnableHolder.returnQuantityText.setText(selectedReturnQuantity);
            // Paired with the selected amount, for example "2" beside "/ 5" when 2 of 5 units are
            // set to return.
            returnableHolder.quantityText.setText("/ " + product.getTotalQuantity());
            final OrderCancelViewHolder dialogHolder = returnableHolder;
            final int dialogPosition = itemPosition;
            quantityItemsLayout.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    OrderCancelAdapter orderCancelAdapter = OrderCancelAdapter.this;
                    // A non-numeric return quantity makes the parse inside the dialog fail. The
                    // exception is reported through EcommerceEvents and the click does nothing
                    // further.
                    try {
                        OrderCancelAdapter.showQuantityDialog(orderCancelAdapter, view, product, dialogHolder, dialogPosition);
                    } catch (NumberFormatException e) {
                        EcommerceEvents.trackException(e, orderCancelAdapter.activity);
                    }
                }
            });
            // The arrow hints that the quantity can be changed, so it is hidden when exactly "1"
            // unit can be returned, which matches the toast-only path in showQuantityDialog.
            if (product.getReturnQuantity().equalsIgnoreCase("1")) {
                downArrow.setVisibility(View.GONE);
            } else {
                downArrow.setVisibility(View.VISIBLE);
            }
        } else {
            // Non-returnable product: the row is dimmed to 40% opacity and its click listener is
            // cleared, so a listener left on this recycled row by a returnable product no longer
            // fires.
            TextView disabledCheckBox = currentHolder.checkBox;
            TextView deliveryStatusText = currentHolder.deliveryStatusText;
            disabledCheckBox.setVisibility(View.INVISIBLE);
            currentHolder.cancelItemRoot.setAlpha(0.4f);
            currentHolder.cancelItemRoot.setOnClickListener(null);
            currentHolder.eligibleLayout.setVisibility(View.VISIBLE);
            currentHolder.quantityLabel.setText(R.string.qty_colon);
            currentHolder.quantityText.setText(orderProducts.getTotalQuantity());
            currentHolder.quantityItemsLayout.setVisibility(View.GONE);
            String returnStatus = orderProducts.getReturnStatus();
            // When the product has no return status, a generic not-eligible message is shown
            // instead.
            if (returnStatus == null || returnStatus.trim().isEmpty()) {
                deliveryStatusText.setText(context.getString(R.string.not_eligible_for_return_msg));
            } else {
                deliveryStatusText.setText(returnStatus);
            }
        }
        return resultView;
    }
}
