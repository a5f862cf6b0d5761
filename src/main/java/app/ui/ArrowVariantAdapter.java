/*
 * Shows product variants as swatches, each either filled with a parsed colour or loaded as an
 * image, with a sold-out label and a selected or unselected frame. onCreateViewHolder inflates a
 * row and wraps its three required children in a binding, and onBindViewHolder fills them from
 * items. A tap on a row's container records the new selected position and makes the callback's
 * dialog show its detail container. It then requests that variant's product info, tracks the click
 * and rebinds every row. selectedPosition is the state that binding and clicks share.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.dialog.ArrowFeatureListingBottomSheetDialog;
import com.zalvilix.purplle.model.arrowButtonFeatureListing.ItemsItem;
import com.zalvilix.purpllebase.views.PurplleTextView;

import app.api.ApiUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.callbacks.ItemClickListener;
import app.helpers.StringUtils2;
import app.ui.binding.ProfileImageBinding;

import java.util.List;

public final class ArrowVariantAdapter extends RecyclerView.Adapter {
    public List<ItemsItem> items;
    public Context context;
    /**
     * Trimmed and compared case-insensitively with "color_code" on each bind. Any other value
     * means the option display value is treated as an image URL.
     */
    public String displayType;
    public ItemClickListener dialogCallback;
    /**
     * Adapter position of the framed row, set by the constructor and by clicks. A value outside
     * the list range leaves every row unselected.
     */
    public int selectedPosition;

    public ArrowVariantAdapter(List<ItemsItem> items, Context context, String displayType, ItemClickListener dialogCallback, int selectedPosition) {
        this.items = items;
        this.context = context;
        this.displayType = displayType;
        this.dialogCallback = dialogCallback;
        this.selectedPosition = selectedPosition;
    }


    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        VariantViewHolder holder = (VariantViewHolder) viewHolder;
        Context context = this.context;
        ItemsItem item = this.items.get(position);
        // In colour mode the display value must be a colour string that Color.parseColor accepts,
        // such as "#FF0000". Otherwise parseColor throws IllegalArgumentException.
        if (this.displayType.trim().equalsIgnoreCase("color_code")) {
            holder.colorSwatch.setBackgroundColor(Color.parseColor(item.getOptionDisplayValue().trim()));
        } else {
            RequestCreator imageRequest = Picasso.get().load(item.getOptionDisplayValue());
            // The grey rounded placeholder shows until Picasso delivers the image.
            imageRequest.placeholder(com.zalvilix.purplle.R.drawable.gray_rounded_rectangle);
            imageRequest.into(holder.colorSwatch, null);
        }

        // Only a stock status of exactly 0 shows the sold-out label. Hiding it in every other case
        // also clears the label left on a recycled row.
        if (item.getStockStatus() == 0) {
            holder.soldOutText.setVisibility(View.VISIBLE);
        } else {
            holder.soldOutText.setVisibility(View.GONE);
        }

        // The swatch's shape is rebuilt on each bind from its current model, giving all four
        // corners the _8dp dimension in pixels.
        float dimension = context.getResources().getDimension(com.zalvilix.purplle.R.dimen._8dp);
        ShapeableImageView shapeableImageView = holder.colorSwatch;
        View view = holder.container;

        ShapeAppearanceModel.Builder builder = shapeableImageView.getShapeAppearanceModel().toBuilder();
        builder.setAllCornerSizes(dimension);
        shapeableImageView.setShapeAppearanceModel(builder.build());

        // Only the row at selectedPosition gets the selected background. Because clicks call
        // notifyDataSetChanged, the previously selected row is redrawn with the unselected one.
        if (position == this.selectedPosition) {
            view.setBackground(ContextCompat.getDrawable(context, com.zalvilix.purplle.R.drawable.arrow_button_variant_selected));
        } else {
            view.setBackground(ContextCompat.getDrawable(context, com.zalvilix.purplle.R.drawable.arrow_button_variant_unselected));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The root is not attached to the parent, and it must be a ConstraintLayout because the
        // binding below casts it.
        View view = androidx.compose.ui.text.input.ItemViewInflater.inflate(viewGroup, com.zalvilix.purplle.R.layout.arrow_button_variants_item, viewGroup, false);

        // Id of the child that is checked next; reported if it is missing.
        int missingId = com.zalvilix.purplle.R.id.iv_shade;
        // Children are looked up in the order iv_shade, parent_layout, tv_sold_out. The first one
        // that is missing stops the chain, and its id is left in missingId.
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, com.zalvilix.purplle.R.id.iv_shade);
        if (shapeableImageView != null) {
            missingId = com.zalvilix.purplle.R.id.parent_layout;
            LinearLayout variantContainer = (LinearLayout) ViewBindings.findChildViewById(view, com.zalvilix.purplle.R.id.parent_layout);
            if (variantContainer != null) {
                missingId = com.zalvilix.purplle.R.id.tv_sold_out;
                PurplleTextView tvSoldOut = (PurplleTextView) ViewBindings.findChildViewById(view, com.zalvilix.purplle.R.id.tv_sold_out);
                if (tvSoldOut != null) {
                    ProfileImageBinding profileImageBinding = new ProfileImageBinding((ConstraintLayout) view, shapeableImageView, variantContainer, tvSoldOut);
                    return new VariantViewHolder(profileImageBinding);
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the id into its full
        // resource name for the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Holds the swatch, sold-out label and container from the binding. Only the container, not the
     * whole item view, receives clicks.
     */
    public final class VariantViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final ShapeableImageView colorSwatch;
        public final PurplleTextView soldOutText;
        public final LinearLayout container;

        /**
         * The binding's field names differ from how they are used here: image is the swatch and
         * title is the sold-out label.
         */
        public VariantViewHolder(@NonNull ProfileImageBinding profileImageBinding) {
            super(profileImageBinding.root);
            this.colorSwatch = profileImageBinding.image;
            this.soldOutText = profileImageBinding.title;
            this.container = profileImageBinding.container;
            container.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int adapterPosition = getAdapterPosition();
            ArrowVariantAdapter adapter = ArrowVariantAdapter.this;
            adapter.selectedPosition = adapterPosition;
            // At RecyclerView.NO_POSITION no request is sent and no rebind happens.
            if (adapterPosition == RecyclerView.NO_POSITION) return;
            ItemClickListener callbackListener = adapter.dialogCallback;
            ItemsItem item = adapter.items.get(adapterPosition);

            // The callback's target must be an ArrowFeatureListingBottomSheetDialog; any other
            // type throws ClassCastException here.
            ArrowFeatureListingBottomSheetDialog dialog = (ArrowFeatureListingBottomSheetDialog) callbackListener.target;
            dialog.adapterInitialized = true;
            dialog.binding.clMasterDetail.container.setVisibility(View.VISIBLE);
            // Builds the request path from the fixed product-info prefix and the tapped variant's
            // product id.
            String productInfoPath = androidx.browser.trusted.PrefixJoin.join("/neo/catalog/productInfo/", Integer.toString((item).getProductId()));
            if (StringUtils2.isNotEmpty(productInfoPath)) {
                // The dialog is passed as the receiver of the product-info response.
                ApiUtils.sendRequest(dialog.getContext(), null, productInfoPath, null, dialog);
            }
            ((ArrowFeatureListingBottomSheetDialog) callbackListener.target).trackFeatureClick();
            // Rebinding every row updates both the old and the new selection frames.
            adapter.notifyDataSetChanged();
        }
    }
}
