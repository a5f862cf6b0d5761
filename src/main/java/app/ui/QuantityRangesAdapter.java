/*
 * Lists a product's quantity options as tappable labels, one per ItemsItem, and highlights the
 * selected one. A tap moves selectedPosition, rebinds every row and builds an Item from the chosen
 * option. That Item is pushed into the ArrowFeatureListingBottomSheetDialog held by
 * dialogProvider, so the sheet shows the option's details, images and cart button. Out-of-stock
 * options show their list price and are drawn disabled.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.callbacks.ItemClickListener;
import app.helpers.StringUtils2;
import app.ui.binding.PlainTextBinding;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.dialog.ArrowFeatureListingBottomSheetDialog;
import com.zalvilix.purplle.model.arrowButtonFeatureListing.Availability;
import com.zalvilix.purplle.model.arrowButtonFeatureListing.Item;
import com.zalvilix.purplle.model.arrowButtonFeatureListing.ItemsItem;
import com.zalvilix.purplle.model.arrowButtonFeatureListing.Name;

import java.util.List;

public final class QuantityRangesAdapter extends RecyclerView.Adapter {
    public Context context;
    public ItemClickListener dialogProvider;
    public List<ItemsItem> items;
    /**
     * Index of the highlighted option; it is set by the constructor and changed only by taps.
     */
    public int selectedPosition;

    public QuantityRangesAdapter(int selectedPosition, Context context, List<ItemsItem> items, ItemClickListener dialogProvider) {
        this.selectedPosition = selectedPosition;
        this.context = context;
        this.items = items;
        this.dialogProvider = dialogProvider;
    }

    public final class QuantityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView nameText;

        public QuantityViewHolder(@NonNull PlainTextBinding plainTextBinding) {
            super(plainTextBinding.root);
            this.nameText = plainTextBinding.textView;
            // The label, not the row root, receives the click.
            this.nameText.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // getAdapterPosition returns -1 for a holder without a position, and such a tap is
            // ignored.
            int adapterPosition = getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            // The new index is stored before notifyDataSetChanged, so the rebind highlights the
            // tapped row.
            QuantityRangesAdapter.this.selectedPosition = adapterPosition;
            QuantityRangesAdapter.this.notifyDataSetChanged();
            int position = QuantityRangesAdapter.this.selectedPosition;
            ItemClickListener callback = QuantityRangesAdapter.this.dialogProvider;
            List<ItemsItem> list = QuantityRangesAdapter.this.items;
            // dialogProvider.target must be an ArrowFeatureListingBottomSheetDialog; any other
            // type fails this cast.
            ArrowFeatureListingBottomSheetDialog arrowFeatureListingBottomSheetDialog = (ArrowFeatureListingBottomSheetDialog) callback.target;
            ItemsItem itemsItem = list.get(position);
            Item item = new Item();
            Name name = new Name();
            name.setHeading(itemsItem.getProductName());
            item.setItemName(name);
            item.setSlug(itemsItem.getSlug());
            // Category name and ID are copied only when the category is valid; otherwise they stay
            // unset on the new Item.
            if (StringUtils2.isValid(itemsItem.getCategory())) {
                item.setCategory(itemsItem.getCategory().getCatName());
                item.setCategoryId(itemsItem.getCategory().getCatId());
            }
            item.setPrimaryImage(itemsItem.getPrimaryImage());
            item.setRatingCount(itemsItem.getRatingCount());
            item.setReviewCount(itemsItem.getReviewCount());
            item.setAvgRating(itemsItem.getAvgRating());
            item.setProductId(itemsItem.getProductId());
            Availability availability = new Availability();
            availability.setDiscount(itemsItem.getDiscount());
            availability.setOurPrice(itemsItem.getOurPrice());
            // The option's price becomes the MRP, while ourPrice is the selling price.
            availability.setMrp(itemsItem.getPrice());
            availability.setMinOrderQuantity(itemsItem.getMinOrderQuantity());
            availability.setStockStatus(itemsItem.getStockStatus());
            item.setAvailability(availability);
            // The dialog's item is replaced first, so the dialog holds the new option while the
            // following calls run.
            arrowFeatureListingBottomSheetDialog.item = item;
            // Details are rebound only for a valid option, but the image pager and the cart button
            // are refreshed in every case.
            if (StringUtils2.isValid(itemsItem)) {
                arrowFeatureListingBottomSheetDialog.bindItemDetails(item);
            }
            arrowFeatureListingBottomSheetDialog.setupImagePager();
            arrowFeatureListingBottomSheetDialog.updateCartButton(item);
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        QuantityViewHolder quantityViewHolder = (QuantityViewHolder) viewHolder;
        Context context2 = this.context;
        ItemsItem itemsItem = this.items.get(i);
        // A null option leaves the label text as it was on the recycled view.
        if (itemsItem != null) {
            // The label is the option name, a bar, the rupee_symbol string and a price. Stock
            // status 0 uses the list price, and any other status uses ourPrice.
            if (itemsItem.getStockStatus() == 0) {
                StringBuilder sb = new StringBuilder();
                sb.append(itemsItem.getOptionDisplayName());
                sb.append(" | ");
                sb.append(context2.getString(R.string.rupee_symbol));
                sb.append(itemsItem.getPrice());
                quantityViewHolder.nameText.setText(sb.toString());
            } else {
                StringBuilder sb2 = new StringBuilder();
                sb2.append(itemsItem.getOptionDisplayName());
                sb2.append(" | ");
                sb2.append(context2.getString(R.string.rupee_symbol));
                sb2.append(itemsItem.getOurPrice());
                quantityViewHolder.nameText.setText(sb2.toString());
            }
        }
        // Styling has three cases. The selected row with status 1 gets the purple background. Any
        // status 0 row, selected or not, is disabled with grey text. Every other row, null ones
        // included, is enabled on grey with black text.
        if (this.selectedPosition == i && itemsItem != null && itemsItem.getStockStatus() == 1) {
            quantityViewHolder.nameText.setEnabled(true);
            quantityViewHolder.nameText.setBackground(ContextCompat.getDrawable(context2, R.drawable.purple_gradient_10dp));
            quantityViewHolder.nameText.setTextColor(ContextCompat.getColor(context2, R.color.address_black));
        } else if (itemsItem != null && itemsItem.getStockStatus() == 0) {
            // A disabled view does not deliver clicks, so out-of-stock options cannot be selected.
            quantityViewHolder.nameText.setEnabled(false);
            quantityViewHolder.nameText.setBackground(ContextCompat.getDrawable(context2, R.drawable.grey_gradient_10dp));
            quantityViewHolder.nameText.setTextColor(ContextCompat.getColor(context2, R.color.gray_background));
        } else {
            quantityViewHolder.nameText.setEnabled(true);
            quantityViewHolder.nameText.setBackground(ContextCompat.getDrawable(context2, R.drawable.grey_gradient_10dp));
            quantityViewHolder.nameText.setTextColor(ContextCompat.getColor(context2, R.color.black));
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_available_quantity_ranges, viewGroup, false);
        // The layout must contain tv_quantity; otherwise no holder is built and the exception
        // names the missing ID.
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_quantity);
        if (textView != null) {
            return new QuantityViewHolder(new PlainTextBinding((ConstraintLayout) inflate, textView));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.tv_quantity)));
    }
}
