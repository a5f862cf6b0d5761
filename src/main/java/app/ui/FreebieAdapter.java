/*
 * Shows the products of a freebie offer as cards, each with an image, a name and select and remove
 * buttons, and limits how many products can be chosen. The constructor counts the in-cart
 * products. Binding compares that count with selectedLimit, then checks each product's is_click
 * value, to enable the select button or grey it out. In-cart products show the remove button and
 * the cart marker, and are reported as selected to a ChoiceOfFreebieActivity callback. Taps go to
 * three listener classes, each of which receives the adapter, the holder and the product.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.ChoiceOfFreebieActivity;
import com.zalvilix.purplle.model.choiceoffreebies.OfferProducts;
import com.zalvilix.purpllebase.util.ItemClickListener;
import com.zalvilix.purpllebase.util.KeyboardUtils;

import app.core2.FontUtils;
import app.helpers.StringUtils2;

import java.util.List;

/**
 * cartCount counts products whose isCart is "1". It is compared against selectedLimit to decide
 * whether more talvavik can be selected.
 */
public final class FreebieAdapter extends RecyclerView.Adapter {

    /**
     * Receives item actions; when it is a ChoiceOfFreebieActivity, it also gets selection updates
     * during binding.
     */
    public final ItemClickListener callback;
    public final FragmentManager fragmentManager;
    public final Context context;
    public final List<OfferProducts> offerProducts;
    /**
     * Compared as text with the count, so "2" matches a count of 2 but "02" or " 2" never does.
     */
    public final String selectedLimit;
    public boolean hasSelection;
    public int cartCount = 0;

    public FreebieAdapter(Context context, List<OfferProducts> offerProducts, ItemClickListener callback, FragmentManager fragmentManager, String selectedLimit) {
        this.selectedLimit = selectedLimit;
        this.context = context;
        this.callback = callback;
        this.offerProducts = offerProducts;
        this.fragmentManager = fragmentManager;
        // The count is taken once here. After a product's isCart changes, updateCartCount must run
        // again before rebinding, or the limit check uses an old number.
        updateCartCount();
    }

    public final void updateCartCount() {
        // Resetting first makes repeated calls recount from zero instead of adding to the old
        // total.
        cartCount = 0;
        for (OfferProducts offerProduct : offerProducts) {
            // Every product needs a non-null isCart, because equals is called on it; any other
            // value, such as "0" or an empty string, counts as not in the cart.
            if (offerProduct.getIsCart().equals("1")) {
                cartCount++;
            }
        }
    }

    @Override
    public int getItemCount() {
        return offerProducts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FreebieViewHolder viewHolder = (FreebieViewHolder) holder;
        OfferProducts offerProduct = offerProducts.get(position);
        String.valueOf(cartCount);
        // Once the limit is reached, every select button is greyed and disabled, whatever is_click
        // says; for example, a limit of "2" with two in-cart products disables every row.
        if (String.valueOf(cartCount).equalsIgnoreCase(selectedLimit)) {
            viewHolder.selectButton.setEnabled(false);
            viewHolder.selectButton.setAlpha(0.9f);
            viewHolder.selectButton.setBackground(KeyboardUtils.createBorderDrawable(context.getResources().getDimension(R.dimen._3dp), context.getResources().getDimension(R.dimen._2dp), ContextCompat.getColor(this.context, R.color.light_gray_bg_color)));
            viewHolder.selectButton.setTextColor(context.getResources().getColor(R.color.light_gray_select_text_color));
        } else if (offerProduct.getIs_click() != null && !offerProduct.getIs_click().isEmpty()) {
            if (Integer.parseInt(offerProduct.getIs_click()) == 0) {
                viewHolder.selectButton.setEnabled(false);
                viewHolder.selectButton.setAlpha(0.9f);
                viewHolder.selectButton.setBackground(KeyboardUtils.createBorderDrawable(context.getResources().getDimension(R.dimen._3dp), context.getResources().getDimension(R.dimen._2dp), ContextCompat.getColor(this.context, R.color.light_gray_bg_color)));
                viewHolder.selectButton.setTextColor(context.getResources().getColor(R.color.light_gray_select_text_color));
            } else {
                viewHolder.selectButton.setEnabled(true);
                viewHolder.selectButton.setAlpha(1f);
                viewHolder.selectButton.setBackground(KeyboardUtils.createBorderDrawable(context.getResources().getDimension(R.dimen._3dp), context.getResources().getDimension(R.dimen._1dp), ContextCompat.getColor(this.context, R.color.pd_pink)));
                viewHolder.selectButton.setTextColor(context.getResources().getColor(R.color.pd_pink));
            }
        } else {
            // A null or empty is_click leaves the button enabled.
            viewHolder.selectButton.setEnabled(true);
            viewHolder.selectButton.setAlpha(1f);
            viewHolder.selectButton.setBackground(KeyboardUtils.createBorderDrawable(context.getResources().getDimension(R.dimen._3dp), context.getResources().getDimension(R.dimen._1dp), ContextCompat.getColor(this.context, R.color.pd_pink)));
            viewHolder.selectButton.setTextColor(context.getResources().getColor(R.color.pd_pink));
        }
        // The image side is half the screen width after taking off 15 pixels; on a 1080 px screen
        // that is (1080 - 15) / 2 = 532 with integer division.
        int width = (context.getResources().getDisplayMetrics().widthPixels - 15) / 2;
        double deviceSize = 1.0;
        ImageView imageView = viewHolder.imageView;
        View isCartLayout = viewHolder.cartLayout;
        View selectButton = viewHolder.selectButton;
        View removeButton = viewHolder.removeButton;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = width;
        // A deviceSize of 1.0 makes the image square.
        layoutParams.height = (int) (deviceSize * width);
        imageView.setLayoutParams(layoutParams);
        // Each product must have at least one image entry, since only the first is read. A blank
        // small-image URL falls back to the default drawable.
        String imageUrl = offerProduct.getImages().get(0).getSmallImage();
        if (imageUrl != null && !imageUrl.trim().isEmpty()) {
            // The helper turns the trimmed path into a full URL, and white shows while loading and
            // on error.
            com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(StringUtils2.buildImageUrl(context, imageUrl.trim()));
            request.error(R.color.white);
            request.placeholder(R.color.white);
            request.into(imageView, null);
        } else
            imageView.setImageResource(R.drawable.default_product_image_300_x_300);
        viewHolder.productName.setText(offerProduct.getName());
        if (offerProduct.getIsCart().equals("1")) {
            ItemClickListener itemClickListener = this.callback;
            // Only a callback of this activity type hears about in-cart products, and it hears
            // again each time that row is rebound.
            if (itemClickListener instanceof ChoiceOfFreebieActivity) {
                ((ChoiceOfFreebieActivity) itemClickListener).updateSelection(offerProduct.getProductId(), true);
            }
            // Select is made INVISIBLE rather than GONE, so both buttons keep their places in the
            // layout.
            selectButton.setVisibility(View.INVISIBLE);
            removeButton.setVisibility(View.VISIBLE);
            isCartLayout.setVisibility(View.VISIBLE);
        } else {
            removeButton.setVisibility(View.INVISIBLE);
            selectButton.setVisibility(View.VISIBLE);
            isCartLayout.setVisibility(View.INVISIBLE);
        }
        Context context = this.context;
        // The remove button always gets the pink 1dp border, while the select button's border
        // depends on its state.
        removeButton.setBackground(KeyboardUtils.createBorderDrawable(context.getResources().getDimension(R.dimen._3dp), context.getResources().getDimension(R.dimen._1dp), ContextCompat.getColor(context, R.color.pd_pink)));
        // Listeners are replaced on every bind so they refer to the product now shown in this
        // recycled holder.
        imageView.setOnClickListener(new OfferClickListener3(this, viewHolder, offerProduct));
        selectButton.setOnClickListener(new FreebieClickListener(this, viewHolder, offerProduct));
        removeButton.setOnClickListener(new FreebieRemoveClickListener(this, viewHolder, offerProduct));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.freebie_list_item, parent, false);
        return new FreebieViewHolder(view);
    }

    public final class FreebieViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final TextView selectButton;
        public final TextView removeButton;
        public final TextView productName;
        public final LinearLayout cartLayout;

        public FreebieViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.freebie_product_image);
            this.selectButton = view.findViewById(R.id.freebie_select_button);
            this.removeButton = view.findViewById(R.id.freebie_remove_button);
            this.productName = view.findViewById(R.id.freebie_product_name);
            this.cartLayout = view.findViewById(R.id.freebie_is_cart);
            // This label is styled once here and is not kept on the holder, since binding never
            // changes it.
            TextView isCartSelected = view.findViewById(R.id.freebie_is_cart_selected);
            Context context = FreebieAdapter.this.context;
            this.productName.setTypeface(FontUtils.getPrimaryTypeface(context));
            removeButton.setTypeface(FontUtils.getPrimaryTypeface(context));
            selectButton.setTypeface(FontUtils.getPrimaryTypeface(context));
            isCartSelected.setTypeface(FontUtils.getSecondaryTypeface(context));
        }
    }
}
