/*
 * Binds recommended sample products into grid cards showing an image, a name, a percent-off badge
 * and an add or remove cart label. Cart membership is looked up from CartManager once per item and
 * cached on the item through its id-checked flag, so later binds reuse it. Each card's position is
 * stored as a view tag, and the cart label gets a listener that holds this adapter.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.RecommendationActivity;
import com.zalvilix.purplle.model.cart.SampleItem;

import app.core2.CartManager;

import java.util.ArrayList;

import org.apache.commons.lang.StringEscapeUtils;

public final class RecommendationAdapter extends RecyclerView.Adapter {
    /**
     * Used as the Context for inflation, strings and Glide, so it must be set before the first
     * create or bind call.
     */
    public RecommendationActivity activity;
    public ArrayList<SampleItem> items;
    public RecommendationActivity parentActivity;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ProductViewHolder productViewHolder = (ProductViewHolder) viewHolder;
        Context context = RecommendationAdapter.this.activity;
        SampleItem item = items.get(position);

        // On the first bind only, the item is marked checked so CartManager is not asked again; a
        // later cart change is not re-read here.
        if (!item.isIdChecked()) {
            item.setIncart(CartManager.getInstance().isInCart(item.getId()));
            item.setIdChecked(true);
        }

        String ourPrice = item.getApp_our_price();
        String listPrice = item.getPrice();

        // A blank offer or list price, or an offer price equal to "0", hides the discount badge.
        // Otherwise both prices go through Integer.parseInt, which throws on anything but a plain
        // integer.
        if (ourPrice != null && !ourPrice.trim().isEmpty() && !ourPrice.trim().equalsIgnoreCase("0")
                && listPrice != null && !listPrice.trim().isEmpty()) {
            int ourPriceInt = Integer.parseInt(ourPrice);
            int listPriceInt = Integer.parseInt(listPrice);

            // Equal prices mean there is no saving, and a zero list price would divide by zero, so
            // both cases hide the badge.
            if (ourPriceInt != listPriceInt && listPriceInt != 0) {
                // Integer division truncates: a list price of 300 and an offer of 199 give 101 *
                // 100 / 300 = 33, shown as 33 followed by the off string.
                int discount = (listPriceInt - ourPriceInt) * 100 / listPriceInt;
                String offText = discount + context.getString(R.string.off_with_percent_symbol);
                productViewHolder.specialOfferText.setText(offText);
                productViewHolder.specialOfferText.setVisibility(View.VISIBLE);
            } else {
                productViewHolder.specialOfferText.setVisibility(View.GONE);
            }
        } else {
            productViewHolder.specialOfferText.setVisibility(View.GONE);
        }

        String imageUrl = item.getImage();
        ImageView productImage = productViewHolder.productImage;
        TextView addToCartText = productViewHolder.addToCartText;

        // The same placeholder is used while loading and when the load fails.
        Glide.with(context).load(imageUrl).placeholder(R.drawable.blush_purplle_image_placeholder).error(R.drawable.blush_purplle_image_placeholder).into(productImage);

        // Names may carry HTML entities; for example, &amp; becomes &.
        String name = StringEscapeUtils.unescapeHtml(item.getName());
        productViewHolder.productName.setText(name);

        // Each card carries its bound position as an Integer tag, reset on every bind so it
        // matches the current row.
        productViewHolder.itemView.setTag(Integer.valueOf(position));
        productViewHolder.itemView.setOnClickListener(new NoOpClickListener());

        addToCartText.setTag(Integer.valueOf(position));

        // The position is read back from the tag just set, so it equals position. An incart value
        // of 1 shows the remove label, and anything else shows the add label.
        Object tag = addToCartText.getTag();
        int posTag = ((Integer) tag).intValue();

        if (items.get(posTag).getIncart().intValue() == 1) {
            addToCartText.setText(context.getString(R.string.remove_from_cart));
        } else {
            addToCartText.setText(context.getText(R.string.AddToCart));
        }

        addToCartText.setOnClickListener(new CartToggleClickListener(this));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the grid product layout and hides its offer price, item price and offer label
        // views, so only the image, name, percent badge and cart label show.
        View itemView = LayoutInflater.from(activity)
                .inflate(R.layout.product_list_item_type_grid, parent, false);
        ProductViewHolder viewHolder = new ProductViewHolder(itemView);

        // Child views are looked up once here and cached on the holder for every later bind.
        viewHolder.productImage = (ImageView) itemView.findViewById(R.id.product_image);
        viewHolder.productName = (TextView) itemView.findViewById(R.id.product_name);
        viewHolder.specialOfferText = (TextView) itemView.findViewById(R.id.special_offer_text);
        viewHolder.addToCartText = (TextView) itemView.findViewById(R.id.add_to_cart);
        viewHolder.addToCartText.setVisibility(View.VISIBLE);

        itemView.findViewById(R.id.offer_price).setVisibility(View.GONE);
        itemView.findViewById(R.id.item_price).setVisibility(View.GONE);
        itemView.findViewById(R.id.offer_label).setVisibility(View.GONE);

        return viewHolder;
    }

    public final class ProductViewHolder extends RecyclerView.ViewHolder {
        public ImageView productImage;
        public TextView productName;
        public TextView addToCartText;
        public TextView specialOfferText;

        public ProductViewHolder(View itemView) {
            super(itemView);
        }
    }
}
