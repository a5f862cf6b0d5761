/*
 * Binds a list of Items into a RecyclerView of wishlist product cards, where rows whose display
 * type is 1 show a loading row instead. getItemViewType returns each item's display type, and
 * onCreateViewHolder inflates the matching layout but fills the holder's view fields only for
 * product rows. onBindViewHolder skips loader rows and otherwise writes price, stock state, image,
 * name, rating and wishlist count into those fields. The items list, the fragment and the strings
 * cached in the constructor are shared by every bind, and each product bind attaches fresh click
 * listeners that are given this adapter and the holder.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.ReportFileDeleter;
import com.zalvilix.purplle.fragment.FavoriteProductFragment;
import com.zalvilix.purplle.model.common.DataPricing;
import com.zalvilix.purplle.model.common.DataSocialAction;
import com.zalvilix.purplle.model.common.Items;
import com.zalvilix.purpllebase.helper.PurplleTypefaceSpan;
import com.zalvilix.purpllebase.util.KeyboardUtils;

import app.core2.CartManager;
import app.core2.FontUtils;
import app.helpers.StringUtils2;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public final class FavoriteProductAdapter extends RecyclerView.Adapter {

    public final FavoriteProductFragment fragment;
    /**
     * Read directly by getItemCount, getItemViewType and onBindViewHolder. It is not final, so
     * after it is replaced or changed the adapter must be notified for the rows to match.
     */
    public List<Items> items;
    public final Context context;
    /**
     * The price text offsets in onBindViewHolder count this symbol as exactly one character.
     */
    public final String rupeeSymbol;
    /**
     * The three button labels are read once here, so each bind picks one by stock and cart state
     * without a resource lookup.
     */
    public final String itemInCartText;
    public final String addToCartText;
    public final String notifyMeText;
    /**
     * Set as the text of the heart icon on every product row.
     */
    public final String heartIconId;


    // View type of the "load more" row
    private static final int LOADER = 1;


    /**
     * Keeps the list by reference, so later changes to it are seen by getItemCount and binding.
     */
    public FavoriteProductAdapter(Context context, List<Items> items,
                                  FavoriteProductFragment fragment) {
        this.context = context;
        this.items = items;
        this.fragment = fragment;

        ContextCompat.getColor(context, R.color.light_gray_text_color);
        ContextCompat.getColor(context, R.color.medium_gray_color);
        ContextCompat.getColor(context, R.color.primary_purple_color_revamp);

        this.rupeeSymbol = context.getString(R.string.rupee_symbol);
        this.itemInCartText = context.getString(R.string.item_already_in_cart);
        this.addToCartText = context.getString(R.string.add_to_cart);
        this.notifyMeText = context.getString(R.string.notify_me_text);
        this.heartIconId = context.getString(R.string.heart_icon_id);
        context.getString(R.string.heart_unfilled_icon_id);
        ContextCompat.getColor(context, R.color.primary_purple_color_revamp);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView;
        // viewType is the item's display type from getItemViewType; only the value 1 (LOADER) gets
        // the loading layout, and every other value gets the product layout.
        if (viewType == LOADER) {
            itemLayoutView = LayoutInflater.from(context)
                    .inflate(R.layout.more_loading_layout, parent, false);
        } else {
            itemLayoutView = LayoutInflater.from(context)
                    .inflate(R.layout.wishlist_products_layout, parent, false);
        }
        // Loader rows use the same holder class but leave all its view fields null, which is why
        // onBindViewHolder checks the view type before touching them.
        final ProductViewHolder viewHolder = new ProductViewHolder(itemLayoutView);
        if (viewType != LOADER) {
            viewHolder.eliteImage = itemLayoutView.findViewById(R.id.elite_image);
            viewHolder.ratingLayout = itemLayoutView.findViewById(R.id.rating_layout);
            viewHolder.itemImage = itemLayoutView.findViewById(R.id.item_image);
            viewHolder.avgRating =  itemLayoutView.findViewById(R.id.avg_rating);
            viewHolder.productName = itemLayoutView.findViewById(R.id.product_name);
            viewHolder.ratingCount = itemLayoutView.findViewById(R.id.rating_count);
            viewHolder.productCost = itemLayoutView.findViewById(R.id.product_cost);
            viewHolder.removeText = itemLayoutView.findViewById(R.id.remove_text);
            TextView shareIcon = itemLayoutView.findViewById(R.id.share_icon);
            viewHolder.wishListHeartIcon = itemLayoutView
                    .findViewById(R.id.wish_list_heart_icon);
            viewHolder.wishListCount = itemLayoutView.findViewById(R.id.wish_list_count);
            viewHolder.favoritesAction = itemLayoutView.findViewById(R.id.favorites_action);
            viewHolder.wishListHeartLayout = itemLayoutView
                    .findViewById(R.id.wish_list_heart_layout);
            viewHolder.shareLayout = itemLayoutView.findViewById(R.id.share_layout);
            TextView outOfStockText = itemLayoutView.findViewById(R.id.tv_out_of_stock);
            viewHolder.outOfStockGroup = itemLayoutView.findViewById(R.id.grp_oos);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds for every row because onCreateViewHolder only ever creates
        // ProductViewHolder.
        final ProductViewHolder productViewHolder = (ProductViewHolder) viewHolder;
        // Loader rows have null view fields and no data to show, so binding does nothing for them.
        if (getItemViewType(position) != LOADER) {
            ImageView eliteImage = productViewHolder.eliteImage;
            LinearLayout ratingLayout = productViewHolder.ratingLayout;
            ImageView itemImage = productViewHolder.itemImage;
            TextView avgRating = productViewHolder.avgRating;
            TextView productName = productViewHolder.productName;
            TextView ratingCount = productViewHolder.ratingCount;
            TextView productCost = productViewHolder.productCost;
            final TextView removeText = productViewHolder.removeText;
            TextView wishListHeartIcon = productViewHolder.wishListHeartIcon;
            TextView wishListCount = productViewHolder.wishListCount;
            final TextView favoritesAction = productViewHolder.favoritesAction;
            ConstraintLayout wishListHeartLayout = productViewHolder.wishListHeartLayout;
            ConstraintLayout shareLayout = productViewHolder.shareLayout;
            Group outOfStockGroup = productViewHolder.outOfStockGroup;

            // New listeners are created on every bind, each holding this adapter and the holder;
            // setting them replaces any listener left from an earlier bind of a recycled view.
            ratingLayout.setOnClickListener(
                    new ViewHolderClickListener2(this, productViewHolder));

            itemImage.setOnClickListener(new AdapterClickListener2(this, productViewHolder));
            removeText.setOnClickListener(new ReviewClickListener4(this, productViewHolder));
            wishListHeartLayout.setOnClickListener(
                    new ViewHolderClickListener4(this, productViewHolder));
            shareLayout.setOnClickListener(new ListenerClickHandler(this, productViewHolder));
            favoritesAction.setOnClickListener(new SimilarProductClickListener(this, productViewHolder));

            // position must be a valid index into items; the same index chose this row's view type
            // in getItemViewType.
            final Items item = items.get(position);

            // Both branches set visibility because recycled views keep the last row's state; only
            // an isElite of exactly 1 shows the badge.
            if (item.getIsElite() == 1) {
                eliteImage.setVisibility(View.VISIBLE);
            } else {
                eliteImage.setVisibility(View.GONE);
            }

            // Both button backgrounds are rebuilt on every bind from the _1dp resource and this
            // 6dp size: purple with white for the action button, and light gray with white for
            // remove.
            float _6dp = context.getResources().getDimension(R.dimen._6dp);

            int primaryPurpleColor = ContextCompat.getColor(context,
                    R.color.primary_purple_color_revamp);
            int whiteColor = ContextCompat.getColor(context, R.color.white);
            int lightGrayBG = ContextCompat.getColor(context, R.color.light_gray_bg_color);

            favoritesAction.setBackground(ReportFileDeleter.createRoundedBackground(context,
                    R.dimen._1dp, _6dp, primaryPurpleColor, whiteColor));

            removeText.setBackground(ReportFileDeleter.createRoundedBackground(context,
                    R.dimen._1dp, _6dp, lightGrayBG, whiteColor));

            // CartManager is asked only once per item. The results are stored on the Items object
            // and idChecked is set, so later binds reuse the stored liked and in-cart flags
            // without asking again.
            if (!item.isIdChecked()) {
                item.setIsLiked(CartManager.getInstance().isSaved(item.getId()));
                item.setIsInCart(CartManager.getInstance().isInCart(item.getId()));
                item.setIdChecked(true);
            }

            DataPricing dataPricing = item.getDataPricing();
            // With no pricing data, neither the price text, the action button nor the out-of-stock
            // group is updated on this bind.
            if (dataPricing != null) {
                String ourPrice = dataPricing.getOurPrice();
                String price = dataPricing.getPrice();
                String discountPercentage = dataPricing.getDiscount();
                String discount = "";
                // The discount suffix is added only for a non-null value other than "0". For
                // example "20" becomes "20" followed by the off-with-percent text; otherwise the
                // suffix stays empty.
                if (discountPercentage != null && !discountPercentage
                        .equalsIgnoreCase("0")) {
                    StringBuilder sb = new StringBuilder(discountPercentage);
                    sb.append(context.getString(R.string.off_with_percent_symbol));
                    discount = sb.toString();
                }

                SpannableString spannableString;

                // When ourPrice differs from price, the text is symbol, ourPrice, three spaces,
                // price, three spaces, discount. With ourPrice "499" and price "999", price starts
                // at index 7 (length 3 plus 4). The strikethrough covers 7 to 10, the gray color
                // starts at 6 (the space before price), and the green color covers 10 to the end,
                // which holds the discount.
                if (ourPrice != null && !ourPrice.equalsIgnoreCase(price)) {
                    spannableString =
                            new SpannableString(rupeeSymbol + ourPrice + "   " + price + "   " + discount);

                    spannableString.setSpan(new StrikethroughSpan(), ourPrice.length() + 4,
                            ourPrice.length() + 4 + price.length(), 0);
                    spannableString.setSpan(
                            new ForegroundColorSpan(ContextCompat.getColor(context, R.color.sponsored_recommendation_price)),
                            ourPrice.length() + 3, ourPrice.length() + 4 + price.length(),
                            0);

                    spannableString.setSpan(
                            new ForegroundColorSpan(ContextCompat.getColor(context, R.color.primary_green_color_revamp)),
                            ourPrice.length() + 4 + price.length(), spannableString.length(), 0);

                    // Get typeface for new string
                    Typeface mediumTypeface = FontUtils.getMediumTypeface(context);
                    Typeface regularTypeface = FontUtils.getRegularTypeface(context);

                    // Apply font to the end string
                    spannableString.setSpan(
                            new PurplleTypefaceSpan(mediumTypeface),
                            ourPrice.length() + 3, spannableString.length(), 0);
                    // The regular typeface span starts where the green color does and covers the
                    // trailing spaces and discount. The medium typeface span added just before
                    // starts at the space before price.
                    spannableString.setSpan(
                            new PurplleTypefaceSpan(regularTypeface),
                            price.length() + 4 + ourPrice.length(), spannableString.length(), 0);

                    // The 12dip size runs from the space before price to the end, so only the
                    // symbol and ourPrice keep the TextView's own size.
                    spannableString.setSpan(
                            new AbsoluteSizeSpan(12, true),
                            ourPrice.length() + 3, spannableString.length(), 0);
                } else {
                    // Equal prices, or a null ourPrice, show just the symbol and price with no
                    // spans.
                    spannableString = new SpannableString(rupeeSymbol + price);
                }

                productCost.setText(spannableString);

                // A stock status of "1" counts as in stock. The action button is then disabled
                // with the in-cart label when isInCart is 1, or enabled with add-to-cart
                // otherwise, and the out-of-stock group is hidden. Any other status enables the
                // button with the notify-me label and shows the group.
                if ("1".equalsIgnoreCase(item.getStockStatus())) {
                    favoritesAction.setEnabled(true);
                    if (item.getIsInCart() == 1) {
                        favoritesAction.setEnabled(false);
                        favoritesAction.setText(itemInCartText);
                    } else {
                        favoritesAction.setEnabled(true);
                        favoritesAction.setText(addToCartText);
                    }
                    outOfStockGroup.setVisibility(View.GONE);
                } else {
                    favoritesAction.setEnabled(true);
                    favoritesAction.setText(notifyMeText);
                    outOfStockGroup.setVisibility(View.VISIBLE);
                }
            }

            // getDataImage must hold at least one entry, since index 0 is read unconditionally. A
            // null or blank URL skips loading, so the ImageView keeps whatever the recycled view
            // last showed.
            String url = item.getDataImage().get(0).getMobileImageUrl();
            if (url != null && !url.trim().isEmpty()) {
                // The URL goes through StringUtils2.buildImageUrl with the application context.
                // The same default drawable is used as the placeholder while loading and as the
                // error image.
                RequestCreator imageRequest = Picasso.get().load(
                        StringUtils2
                                .buildImageUrl(context.getApplicationContext(), url));
                imageRequest.placeholder(R.drawable.default_product_image_300_x_300);
                imageRequest.error(R.drawable.default_product_image_300_x_300);
                imageRequest.into(itemImage, null);
            }
            productName.setText(item.getName());

            wishListHeartIcon.setText(heartIconId);
            final String ratingCountStr = item.getDataSocialaction() != null
                    ? item.getDataSocialaction().getRatingCount() : null;
            DataSocialAction dataSocialAction = item.getDataSocialaction();
            if (dataSocialAction != null) {
                // Rating views change only when social action data exists. A null, blank or "0"
                // count hides the whole rating row; a count of exactly "1" uses the singular
                // string, and any other count uses the plural one.
                if (ratingCountStr == null || ratingCountStr.trim().isEmpty()
                        || ratingCountStr.equalsIgnoreCase("0")) {
                    ratingLayout.setVisibility(View.GONE);
                } else {
                    ratingLayout.setVisibility(View.VISIBLE);
                    ratingCount.setVisibility(View.VISIBLE);
                    if (ratingCountStr.equalsIgnoreCase("1")) {
                        ratingCount.setText(String.format(
                                context.getString
                                        (R.string.rating_count), ratingCountStr));
                    } else {
                        ratingCount.setText(String
                                .format(context.getString(R.string.ratings_count),
                                        ratingCountStr));
                    }

                    String ratingAvg = dataSocialAction.getRatingAvg();
                    // A null or "0" average hides the number. Otherwise it is parsed as a float
                    // and printed back, so "4" shows as "4.0" and "4.3" stays "4.3"; a value that
                    // is not a number makes parseFloat throw. In this branch the rating row also
                    // gets a green rounded background built from the 20dp dimension.
                    if (ratingAvg == null || ratingAvg.trim().equalsIgnoreCase("0")) {
                        avgRating.setVisibility(View.GONE);
                    } else {
                        avgRating.setVisibility(View.VISIBLE);
                        float avgRatingNumber = Float.parseFloat(ratingAvg);
                        String avg = String.valueOf(avgRatingNumber);

                        int primaryGreenColor =
                                ContextCompat.getColor(context,
                                        R.color.primary_green_color_revamp);



                        ratingLayout.setBackground(KeyboardUtils.createRoundedBackground(
                                context.getResources().getDimension(R.dimen._20dp),
                                primaryGreenColor));

                        avgRating.setText(avg);
                    }

                }
                // A missing or blank wishlist count shows as "0"; this is only reached when social
                // action data exists.
                String wishListCountStr = dataSocialAction.getWishlistCount();
                if (wishListCountStr == null || wishListCountStr.trim().isEmpty()) {
                    wishListCount.setText("0");
                } else {
                    wishListCount.setText(wishListCountStr);
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        // Loader rows are items too, so they are included in the count.
        return
                items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An item's display type doubles as the view type: 1 selects LOADER, and any other value
        // is a product row.
        return items.get(position).getDisplayType();
    }

    /**
     * Non-static inner holder whose view fields are filled by onCreateViewHolder rather than by
     * its constructor, so for loader rows they all stay null.
     */
    public final class ProductViewHolder extends RecyclerView.ViewHolder {

        public ImageView eliteImage;

        public LinearLayout ratingLayout;

        public TextView avgRating;

        public ImageView itemImage;

        public TextView productName;

        public TextView ratingCount;

        public TextView productCost;

        public TextView removeText;

        public TextView wishListHeartIcon;

        public TextView wishListCount;

        public TextView favoritesAction;

        public ConstraintLayout wishListHeartLayout;

        public ConstraintLayout shareLayout;

        public Group outOfStockGroup;

        public ProductViewHolder(@NonNull View view) {
            super(view);
        }

    }

}
