/*
 * Shows each product of a cart price-drop response as a RecyclerView row with its name, an
 * HTML-formatted drop message, a product image loaded through Picasso, and an elite badge.
 * onCreateViewHolder inflates one layout per row, and onBindViewHolder fills it by indexing the
 * response's product list. That list is read on every count and every bind, so it must stay in
 * step with what the adapter was last told.
 */
package app.ui;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core2.FontUtils;
import app.helpers.StringUtils2;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.cartPriceDrop.CartPriceDropResponse;
import com.zalvilix.purplle.model.cartPriceDrop.Products;
import com.zalvilix.purpllebase.PurplleApplication;

/**
 * Adapter for the products of a cart price drop.
 */
public final class CartPriceDropAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Supplies the product list that both getItemCount and onBindViewHolder index into;
     * getItemCount calls getProducts() on it directly.
     */
    public final CartPriceDropResponse response;

    public CartPriceDropAdapter(Context context, CartPriceDropResponse response) {
        this.context = context;
        this.response = response;
    }

    @Override
    public int getItemCount() {
        return response.getProducts().size();
    }

    /**
     * Caches the four views of a row and sets the app typeface on the two text views once, when
     * the row is created, rather than on every bind.
     */
    public final class CartPriceDropViewHolder extends RecyclerView.ViewHolder {

        public final ImageView productImage;
        public final ImageView eliteImage;
        public final TextView productName;
        public final TextView priceDropMessage;

        public CartPriceDropViewHolder(View view) {
            super(view);
            productImage = view.findViewById(R.id.price_drop_product_image);
            eliteImage = view.findViewById(R.id.price_drop_elite_image);
            productName = view.findViewById(R.id.price_drop_product_name);
            priceDropMessage = view.findViewById(R.id.price_drop_message);
            productName.setTypeface(FontUtils.getTypeface(PurplleApplication.instance));
            priceDropMessage.setTypeface(FontUtils.getTypeface(PurplleApplication.instance));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final CartPriceDropViewHolder cartPriceDropViewHolder = (CartPriceDropViewHolder) holder;
        // A null product at this position leaves the row as it was, with nothing bound.
        if (response != null && response.getProducts().get(position) != null) {
            Products priceDropProduct = response.getProducts().get(position);

            // Name and drop message must both be non-empty; otherwise no view in the row is set,
            // including the image and the elite badge.
            if (priceDropProduct.getName() != null && !priceDropProduct.getName().isEmpty() && priceDropProduct.getCartPriceDropMessage() != null && !priceDropProduct.getCartPriceDropMessage().isEmpty()) {
                ImageView productImage = cartPriceDropViewHolder.productImage;
                ImageView eliteImage = cartPriceDropViewHolder.eliteImage;
                cartPriceDropViewHolder.productName.setText(priceDropProduct.getName());
                // The message is parsed as HTML, so tags in it render as formatting rather than as
                // literal text.
                cartPriceDropViewHolder.priceDropMessage.setText(Html.fromHtml(priceDropProduct.getCartPriceDropMessage()));

                // Without an images object the image view is not given a new load.
                if(priceDropProduct.getImages() != null) {
                    String smallProductImageUrl = priceDropProduct.getImages().getMobileImage();
                    // buildImageUrl turns the mobile image path into a full URL, and the
                    // placeholder shows until Picasso finishes loading into the view.
                    RequestCreator request = Picasso.get().load(StringUtils2.buildImageUrl(context, smallProductImageUrl));
                    request.placeholder(R.drawable.default_product_image_100_x_100);
                    request.into(productImage, null);
                }

                // isElite starts at 0, so a missing or empty value, or one parseInteger returns
                // null for, hides the badge; only a parsed value of exactly 1 shows it.
                int isElite = 0;
                if (priceDropProduct.getIsElite() != null && !priceDropProduct.getIsElite().isEmpty() && StringUtils2.parseInteger(priceDropProduct.getIsElite()) != null) {
                    isElite = StringUtils2.parseInteger(priceDropProduct.getIsElite());
                }
                if (isElite == 1) {
                    eliteImage.setVisibility(View.VISIBLE);
                } else {
                    eliteImage.setVisibility(View.GONE);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.cart_price_drop_items, parent, false);
        return new CartPriceDropViewHolder(view);
    }
}
