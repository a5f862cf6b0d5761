/*
 * Feeds a product list whose rows all use one layout, while the adapter-wide viewType picks the
 * mode: 0 and 3 show products, 4 shows a single empty-state row, and 5 shows two gray loading
 * rows. onCreateViewHolder inflates the row, and the holder constructor sizes it from the screen
 * width. onBindViewHolder routes each row to bindFrequentlyBoughtProductItem, which fills in
 * prices, image, rating, elite badge, stock and similar-products state, then attaches fresh click
 * listeners. The host must be a bottom sheet that also listens for the empty state.
 */
package app.ui;

import android.content.Context;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.ReportFileDeleter;
import com.zalvilix.purplle.model.videoCom.Image;
import com.zalvilix.purplle.model.videoCom.Item;
import com.zalvilix.purpllebase.util.ItemClickListener;
import com.zalvilix.purpllebase.util.KeyboardUtils;

import app.core2.CartManager;
import app.tooltip.TooltipPlacement;
import app.helpers.StringUtils2;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public final class ProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * May be null; the product modes then report zero rows.
     */
    public List<Item> products;
    /**
     * viewType is one mode for the whole adapter, not per row; similar_position equal to 0 is one
     * condition for showing the similar-products tooltip.
     */
    public int viewType, similar_position;
    /**
     * Pixel width used to size the rows and the image card; each holder reads it once, at
     * creation.
     */
    public final int screenWidth;
    public final ItemClickListener itemClickListener;
    public final BottomSheetDialogFragment bottomSheetDialogFragment;

    public ProductListAdapter(Context context, int viewType, List<Item> products, int similar_position, int screenWidth, ItemClickListener listener, EmptyStateListener viewCallback) {
        this.itemClickListener = listener;
        this.context = context;
        this.viewType = viewType;
        this.products = products;
        this.screenWidth = screenWidth;
        this.similar_position = similar_position;
        // The view callback must be a BottomSheetDialogFragment that also implements
        // EmptyStateListener: this cast throws otherwise, and the empty-state bind casts it back
        // to call onEmptyPlaceholder.
        this.bottomSheetDialogFragment = (BottomSheetDialogFragment) viewCallback;

    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports the same type, so RecyclerView keeps one pool of holders. Holders
        // created in one mode can be reused in another and keep the width chosen when they were
        // created.
        return viewType;
    }

    @Override
    public int getItemCount() {
        // Any viewType other than 0, 3, 4 or 5 yields zero rows, so nothing is bound.
        int count = 0;
        switch (viewType) {
            case 0:
            case 3:
                if (null != products) {
                    count = products.size();
                }
                break;

            // empty state
            case 4:
                count = 1;
                break;
            // loading placeholders
            case 5:
                count = 2;
                break;
        }
        return count;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        switch (viewType) {
            case 0:
            case 3:
                // A position past the list leaves the row unbound rather than throwing.
                if (products.size() > position) {
                    ((ProductViewHolder) viewHolder).bindFrequentlyBoughtProductItem(products.get(position));
                }
                break;


            // The placeholder modes bind with a null product; bindFrequentlyBoughtProductItem
            // checks viewType first and never reads the product in these modes.
            case 4:
            case 5:
                ((ProductViewHolder) viewHolder).bindFrequentlyBoughtProductItem(null);
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View viewStudioProductItem = layoutInflater.inflate(R.layout.beauty_studio_products_single_item, viewGroup, false);
        return new ProductViewHolder(viewStudioProductItem);
    }

    /**
     * Implemented by the host bottom sheet and called each time the empty-state row is bound.
     */
    public interface EmptyStateListener {
        void onEmptyPlaceholder();
    }

    /**
     * Holds the row's views and lays them out once. As an inner class it reads the adapter's
     * context, viewType, screenWidth and products directly.
     */
    public final class ProductViewHolder extends RecyclerView.ViewHolder {
        /** The adapter this row belongs to (ItemClickListener4 reads its listener and similar_position). */
        public final ProductListAdapter adapter = ProductListAdapter.this;
        public final ConstraintLayout mItemHolder;
        public final TextView productName, mPdpPrice, itemPrice,
                discount, tvAtc, tvNoProducts, mtvRatings, mTvOOS;
        public final LinearLayout addToCart, ratingInfo, llSimilar;
        public final AppCompatImageView productIcon, ivSimilarProd, mEliteLogo;
        public final FrameLayout mFlOOS;

        ProductViewHolder(@NonNull final View itemView) {
            super(itemView);
            int screenWidth = ProductListAdapter.this.screenWidth;

            mItemHolder = (ConstraintLayout) itemView.findViewById(R.id.product_list_item_root);
            productName = (TextView) itemView.findViewById(R.id.product_name);
            mPdpPrice = (TextView) itemView.findViewById(R.id.offer_price);
            itemPrice = (TextView) itemView.findViewById(R.id.item_price);
            discount = (TextView) itemView.findViewById(R.id.offer_label);
            addToCart = itemView.findViewById(R.id.ll_atc);
            ivSimilarProd = itemView.findViewById(R.id.iv_similar_prod);
            tvAtc = itemView.findViewById(R.id.add_to_cart);
            productIcon = (AppCompatImageView) itemView.findViewById(R.id.product_image);
            mTvOOS = itemView.findViewById(R.id.tv_oos);
            mEliteLogo = itemView.findViewById(R.id.elite_image);
            tvNoProducts = (TextView) itemView.findViewById(R.id.tv_no_products);
            ratingInfo = itemView.findViewById(R.id.ll_rating);
            mtvRatings = itemView.findViewById(R.id.tv_ratings);
            llSimilar = itemView.findViewById(R.id.ll_similar_products);
            mFlOOS = itemView.findViewById(R.id.fl_oos);
            CardView cardView = itemView.findViewById(R.id.myCardView);
            // The no-products text is hidden here and again in every bind branch.
            tvNoProducts.setVisibility(View.GONE);
            float radius = context.getResources().getDimension(R.dimen._3dp);
            ratingInfo.setBackground(KeyboardUtils.createRoundedBackground(radius, ContextCompat.getColor(context, R.color.parrot_green)));
            int borderColor = ContextCompat.getColor(context, R.color.divider_color);
            int backgroundColor = ContextCompat.getColor(context, R.color.white);
            // borderWidth holds the dimension's resource id, which is passed to the helper as is,
            // along with the context.
            int borderWidth = R.dimen._1dp;
            float radius2 = context.getResources().getDimension(R.dimen._5dp);
            mItemHolder.setBackground(ReportFileDeleter.createRoundedBackground(context, borderWidth, radius2,
                    borderColor, backgroundColor));

            int borderColorGray = ContextCompat.getColor(context, R.color.lavendar_grey);
            int backgroundColorWhite = ContextCompat.getColor(context, R.color.white);
            float similarProductRad = context.getResources().getDimension(R.dimen._2dp);
            llSimilar.setBackground(ReportFileDeleter.createRoundedBackground(context, R.dimen._1dp, similarProductRad,
                    borderColorGray, backgroundColorWhite));

            FrameLayout.LayoutParams layoutParams;
            // getItemCount() here is the adapter's count when the holder is created. Example: a
            // screenWidth of 1080 with three products gives rows 810 px wide, while a single row,
            // such as the empty-state row, fills its parent.
            if (getItemCount() > 1) {
                layoutParams = new FrameLayout.LayoutParams((int) ((screenWidth) * 0.75), FrameLayout.LayoutParams.WRAP_CONTENT);
            } else {
                layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            }
            layoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen._5dp);
            layoutParams.rightMargin = (int) context.getResources().getDimension(R.dimen._5dp);
            itemView.setLayoutParams(layoutParams);

            // The image card takes 23% of the screen width, e.g. 248 px for 1080 (1080 × 0.23 =
            // 248.4, truncated by the int cast).
            FrameLayout.LayoutParams cardViewParams = new FrameLayout.LayoutParams((int) ((screenWidth) * 0.23), FrameLayout.LayoutParams.MATCH_PARENT);
            cardView.setLayoutParams(cardViewParams);

        }

        /**
         * Paints the row for the current mode. The product is read only in modes 0 and 3, where it
         * must be non-null: it is dereferenced without a check, starting with the cart lookup.
         */
        void bindFrequentlyBoughtProductItem(final Item product) {

            int type = viewType;
            // empty state
            if (4 == type) {
                tvNoProducts.setVisibility(View.GONE);
                // The root is hidden and the host is told instead, so the sheet rather than the
                // row handles the empty state; this runs again on every rebind.
                mItemHolder.setVisibility(View.GONE);
                ((EmptyStateListener) bottomSheetDialogFragment).onEmptyPlaceholder();

            // loading placeholder
            } else if (5 == type) {
                tvNoProducts.setVisibility(View.GONE);
                // Gray blocks stand in for the image, name, price and button, and the rating is
                // hidden.
                ratingInfo.setVisibility(View.GONE);
                mItemHolder.setVisibility(View.VISIBLE);
                productIcon.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_background_shade_1));
                productName.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_background_shade_1));
                // A run of spaces gives the price view some text width, so its gray block is
                // visible.
                mPdpPrice.setText("                    ");
                mPdpPrice.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_background_shade_1));
                addToCart.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_background_shade_1));
            } else {
                tvNoProducts.setVisibility(View.GONE);
                mItemHolder.setVisibility(View.VISIBLE);
                // The loading mode's gray is reset to transparent, because the same holder can
                // later bind a product; addToCart's background is replaced below in both stock
                // branches.
                productIcon.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                productName.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                mPdpPrice.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                // isInCart returns an int; only 1 counts as in the cart.
                boolean isItemAddedToCart = CartManager.getInstance().isInCart(String.valueOf(product.getProductId())) == 1;
                // Image source order: a non-blank primary URL, else the first list image if its
                // primary image is non-blank, else the bundled default. Remote loads show the
                // default while loading and on error.
                if (null != product.getPrimaryImageUrl() &&
                        !product.getPrimaryImageUrl().trim().isEmpty()) {
                    String mUrl = product.getPrimaryImageUrl();
                    Picasso.get().load(StringUtils2.buildImageUrl(context, mUrl.trim())).error(R.drawable.default_product_image_100_x_100)
                            .placeholder(R.drawable.default_product_image_100_x_100).into(productIcon, null);

                    // The product's image list is overwritten with a single entry holding the
                    // primary URL, so later readers of getImages see only that image.
                    Image image = new Image();
                    image.setPrimaryImage(product.getPrimaryImageUrl());
                    ArrayList<Image> imageList = new ArrayList<>();
                    imageList.add(image);
                    product.setImages(imageList);

                } else if (null != product.getImages() && !product.getImages().isEmpty() &&
                        null != product.getImages().get(0) &&
                        product.getImages().get(0).getPrimaryImage() != null &&
                        !product.getImages().get(0).getPrimaryImage().trim().isEmpty()) {
                    Picasso.get().load(StringUtils2.buildImageUrl(context, product.getImages().get(0).getPrimaryImage().trim())).error(R.drawable.default_product_image_100_x_100)
                            .placeholder(R.drawable.default_product_image_100_x_100).into(productIcon, null);

                } else {
                    productIcon.setImageResource(R.drawable.default_product_image_100_x_100);
                }

                // Example: ifShowRating 1 with rating "4.2" shows the badge. A rating of "0", " 0
                // " (after trimming) or "" hides it, as does any ifShowRating other than 1.
                if (product.getIfShowRating() != null && product.getIfShowRating() == 1
                        && product.getRating() != null
                        && !product.getRating().isEmpty()
                        && !product.getRating().trim().equals("0")) {

                    ratingInfo.setVisibility(View.VISIBLE);
                    mtvRatings.setText(product.getRating());
                } else {
                    ratingInfo.setVisibility(View.GONE);
                }

                // The badge shows for isElite 1 even without a logo URL; its image is then left as
                // the layout or an earlier bind set it.
                if (null != product.getIsElite() && product.getIsElite() == 1) {
                    mEliteLogo.setVisibility(View.VISIBLE);
                    if (product.getEliteLogo() != null &&
                            !product.getEliteLogo().trim().isEmpty()) {
                        Picasso.get().load(StringUtils2.buildImageUrl(context, product.getEliteLogo().trim())).error(R.drawable.ic_elite_icon_2)
                                .placeholder(R.drawable.ic_elite_icon_2).into(mEliteLogo, null);
                    }
                } else {
                    mEliteLogo.setVisibility(View.GONE);
                }
                // Similar products need both the flag set to 1 and a non-empty URL; out-of-stock
                // rows hide this link again below.
                if (null != product.getHasSimilarProduct() && product.getHasSimilarProduct() == 1 &&
                        product.getSimilarProductsUrl() != null && !product.getSimilarProductsUrl().isEmpty()) {
                    llSimilar.setVisibility(View.VISIBLE);
                } else {
                    llSimilar.setVisibility(View.GONE);
                }
                productName.setText(product.getName());
                // The offer and list prices are shown as the rupee symbol, a space and the raw
                // value; the list price is struck through.
                mPdpPrice.setText(context.getResources().getString(R.string.rupee_symbol) + " " + product.getOfferPrice());
                String price = context.getResources().getString(R.string.rupee_symbol) + " " + product.getPrice();
                itemPrice.setText(price);
                // OR-ing the flag keeps the view's other paint flags.
                itemPrice.setPaintFlags(itemPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                // The discount label shows only when the discount string parses to a positive
                // number.
                if (null != product.getDiscount() && !product.getDiscount().trim().isEmpty()
                        && Double.parseDouble(product.getDiscount().trim()) > 0) {
                    // Reached for a discount such as "15". "0" or "-5" go to the else branch, and
                    // a non-numeric string makes parseDouble throw NumberFormatException out of
                    // this bind.
                    discount.setVisibility(View.VISIBLE);
                    androidx.camera.camera2.internal.JoinedLabel.set(product.getDiscount(),
                            context.getString(R.string.off_with_percent_symbol), discount);
                } else {
                    discount.setVisibility(View.GONE);
                }

                // This label is replaced with the similar-products text below when the item is out
                // of stock.
                if (isItemAddedToCart) {
                    tvAtc.setText(context.getString(R.string.in_your_cart2));
                } else {
                    tvAtc.setText(context.getString(R.string.add_to_cart2));
                }
                boolean isOOS = false;

                // Only a stock status of exactly "0" marks the item out of stock; null or any
                // other value counts as in stock.
                if ("0".equals(product.getStockStatus())) {
                    isOOS = true;
                }
                if (isOOS) {
                    llSimilar.setVisibility(View.GONE);
                    mTvOOS.setVisibility(View.VISIBLE);
                    // The out-of-stock tag spans the card's width (23% of the screen) and sits at
                    // the bottom of its frame.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) ((screenWidth) * 0.23), FrameLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.BOTTOM;
                    mTvOOS.setLayoutParams(layoutParams);
                    ivSimilarProd.setVisibility(View.VISIBLE);
                    tvAtc.setText(context.getString(R.string.similar_products));

                    // When out of stock, the button becomes a similar-products link, shown only
                    // when hasSimilarProduct is 1, even though llSimilar stays hidden.
                    if (null != product.getHasSimilarProduct() && product.getHasSimilarProduct() == 1) {
                        addToCart.setVisibility(View.VISIBLE);
                    } else {
                        addToCart.setVisibility(View.GONE);
                    }

                    tvAtc.setTextColor(ContextCompat.getColor(context, R.color.primary_purple_color_revamp));
                    addToCart.setBackground(ReportFileDeleter.createRoundedBackground(context, R.dimen._1dp,
                            context.getResources().getDimension(R.dimen._2dp),
                            ContextCompat.getColor(context, R.color.lavendar_grey),
                            ContextCompat.getColor(context, R.color.white)));
                    mFlOOS.setBackground(ReportFileDeleter.createRoundedBackground(context, R.dimen._1dp,
                            context.getResources().getDimension(R.dimen._3dp),
                            ContextCompat.getColor(context, R.color.primary_red_color_revamp),
                            ContextCompat.getColor(context, R.color.white)));
                } else {
                    // When in stock, the button goes back to white text on purple and the frame
                    // border returns to grey, undoing any out-of-stock look from an earlier bind.
                    ivSimilarProd.setVisibility(View.GONE);

                    tvAtc.setTextColor(ContextCompat.getColor(context, R.color.white));
                    addToCart.setBackground(KeyboardUtils.createRoundedBackground(context.getResources().getDimension(R.dimen._2dp),
                            ContextCompat.getColor(context, R.color.primary_purple_color_revamp)));
                    mTvOOS.setVisibility(View.GONE);
                    mFlOOS.setBackground(ReportFileDeleter.createRoundedBackground(context, R.dimen._1dp,
                            context.getResources().getDimension(R.dimen._3dp),
                            ContextCompat.getColor(context, R.color.lavendar_grey),
                            ContextCompat.getColor(context, R.color.white)));

                }

                // Show the similar products tooltip once, on the first item only
                if (llSimilar.getVisibility() == View.VISIBLE &&
                        StringUtils2.wasShown(context, "similar_prod") == false &&
                        getAdapterPosition() == 0 && similar_position == 0 ) {


                    // llSimilar is hidden for out-of-stock items, so the tooltip can only appear
                    // for an in-stock first row with similar products. "similar_prod" is both the
                    // shown-check key and the key passed to showTooltip.
                    String text =context.getResources().getString(R.string.view_similar_products);

                    // The tooltip's maximum width is the _300dp dimension in pixels, truncated to
                    // an int.
                    int maxWidth = (int) context.getResources().getDimension(R.dimen._300dp);
                    LinearLayout anchorView = llSimilar;

                    StringUtils2.showTooltip(context, anchorView, text, maxWidth, "similar_prod",
                            TooltipPlacement.TOP, R.style.ToolTipLayoutDefaultStyle,         null, 100,
                            10000,false);
                }





                // Listeners are recreated on every bind so they capture the product now bound to
                // this holder. Each hands the tapped view and product to the host's listener.
                mItemHolder.setOnClickListener(new ItemClickListener4(this, product));

                // The add-to-cart text gets a different listener type from the row and the
                // similar-products link, which share ItemClickListener4.
                tvAtc.setOnClickListener(new VideoItemClickListener2(this,product));
                llSimilar.setOnClickListener(new ItemClickListener4(this,product));

            }


        }
    }
}
