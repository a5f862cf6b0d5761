/*
 * Fills product and recommendation cards for a RecyclerView, where the single viewType chosen at
 * construction decides, for every row, the layout inflated, the views the holder looks up and
 * sizes, and the branch of onBindViewHolder that fills them. Rows come from the shared items list
 * and are cast per view type to Items, RecoWidgetItem or OfferProducts. Each bind first refreshes
 * cart and wishlist flags from the CartManager singleton, then uses the shared bindPrice,
 * bindRating and bindAddToCart helpers for prices, ratings and the cart button. Images load
 * through Glide (Picasso for type 34), and loadImage keeps the decoded bitmap on the holder so
 * openProductDetail and onProductClick can pass it to BitmapCache when the preload video is
 * playable. Those two methods dispatch AnalyticsTracker events and may start
 * ProductDetailActivity, and updateItems swaps the list and ids and redraws every row.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.squareup.picasso.Picasso;
import com.google.android.material.card.MaterialCardView;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.ProductDetailActivity;
import com.zalvilix.purplle.model.ItemDetail.Availability;
import com.zalvilix.purplle.model.ItemDetail.Images;
import com.zalvilix.purplle.model.ItemDetail.ItemDetails;
import com.zalvilix.purplle.model.ItemDetail.MultipleVariants;
import com.zalvilix.purplle.model.ItemDetail.ProductImages;
import com.zalvilix.purplle.model.ItemDetail.Rating;
import com.zalvilix.purplle.model.ItemDetail.SocialActions;
import com.zalvilix.purplle.model.RecoWidgetItem;
import com.zalvilix.purplle.model.choiceoffreebies.OfferProducts;
import com.zalvilix.purplle.model.common.DataSocialAction;
import com.zalvilix.purplle.model.common.Items;
import com.zalvilix.purplle.model.video.Video;
import com.zalvilix.purplle.model.videoCom.Meta;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.helper.PercentVisibleLayout;
import com.zalvilix.purpllebase.helper.PurplleTypefaceSpan;
import com.zalvilix.purpllebase.util.KeyboardUtils;

import app.model2.ProductDetails2;
import app.notification.BitmapCache;
import app.core2.CartManager;
import app.core2.FontUtils;
import app.helpers.VideoBundleUtilsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * This class will provide UI for Item
 */

public final class InnerProductAdapter<T> extends RecyclerView.Adapter {

    public final String extraParam;
    /**
     * Sent as the list name in every analytics event built here. The holder constructor also
     * compares it, ignoring case, with "also_bought" and "story_detail" to change card margins and
     * corners, so it must be non-null before any holder of those branches is built.
     */
    public final String listName;
    /**
     * Used for inflation, colors, strings and starting ProductDetailActivity. onProductClick casts
     * it to Activity for the shared-element transition, so opening the image without a playable
     * video needs an Activity context.
     */
    public final Context context;
    /**
     * Called only from the holder's onClick for the view_more id, with the position read from the
     * clicked view's tag and the matching element of items.
     */
    public final com.zalvilix.purpllebase.util.ItemClickListener listener;
    /**
     * Created once from context in the constructor and reused by every onCreateViewHolder call.
     */
    public final LayoutInflater inflater;
    /**
     * Generic list whose elements are cast by view type at bind time: Items for 20, 25, 28, 34, 35
     * and 45, RecoWidgetItem for 30, 33, 40, 42, 44 and 48, and OfferProducts for 46. An element
     * of the wrong class throws ClassCastException. A null list gives zero rows unless the type
     * has the fixed count of eight.
     */
    public List<T> items;
    /**
     * One type shared by all rows. getItemViewType returns it for every position, and the holder
     * constructor reads this field rather than the type RecyclerView passes to onCreateViewHolder.
     */
    public int viewType;

    /**
     * Passed unchanged as source name and id into the events built by openProductDetail and
     * onProductClick.
     */
    public String sourceName = null;
    public String sourceId = null;
    /**
     * Stamped onto each bound item and sent with widget_click events. updateItems replaces it
     * together with xId.
     */
    public String widgetId = null;
    public String xId = null;
    /**
     * Set only by the longer constructor and left null by the shorter one. It is sent in every
     * detailed analytics event.
     */
    public String pageSource;
    /**
     * The base constructor sets it to "slider", and the longer constructor then overwrites it with
     * its argument, which may be null.
     */
    public String sliderType;

    public int columnCount;

    /**
     * False unless a caller sets it. When true, onProductClick sends a listing_click event instead
     * of a widget_click event.
     */
    public boolean fromListing;
    /**
     * Gates every bindAddToCart call in onBindViewHolder, and for type 20 the holder's starting
     * cart-button visibility. The longer constructor always passes true.
     */
    public final boolean showCart;
    /**
     * Text color that bindAddToCart gives the cart button for all types except 33, 40, 44 and 48.
     */
    public final int accentColor;
    /**
     * Read only while binding type 35. A value of 37 shows the cart button without the rating row,
     * 38 shows the rating without the cart button, and 39 shows both. Any other value, including
     * the default 0, hides the cart button and sold-out label.
     */
    public int variantMode;
    /**
     * Holder constructors size cards from this value. For example, a 1080-pixel screen gives
     * 432-pixel cards for types 35, 36, 40, 41, 44 and 48 through width / 2.5.
     */
    public final int screenWidth;
    /**
     * Text color of the out-of-stock label that bindAddToCart shows for types other than 40, 44
     * and 48.
     */
    public final int grayColor;
    /**
     * Fill and text color for the blank name and tag views of type 47, so the text reads as solid
     * bars.
     */
    public final int backgroundColor;

    /**
     * Ignores the position. Because every row reports the same type, RecyclerView keeps one pool
     * of holders, and every holder built by the constructor matches the branch used at bind time.
     */
    @Override
    public final int getItemViewType(int position) {
        return viewType;
    }

    /**
     * For the six fixed-count types, onBindViewHolder has no branch, so the eight holders keep
     * what their constructor drew and items is never indexed. Every other type shows items.size()
     * rows.
     */
    @Override
    public final int getItemCount() {
        // placeholder item types always show a fixed number of cells
        return (viewType == 22
                || viewType == 27
                || viewType == 36
                || viewType == 41
                || viewType == 43
                || viewType == 47) ? 8
                : (items != null) ? items.size() : 0;
    }

    /**
     * Generic constructor
     */
    public InnerProductAdapter(Context context, List<T> items, int columnCount,
                               com.zalvilix.purpllebase.util.ItemClickListener listener,
                               int viewType, String sourceName, String sourceId,
                               String listName, String widgetId, String xId,
                               String extraParam, String sliderType, String pageSource) {
        // Delegates with showCart fixed to true, then sets the two fields the base constructor
        // does not take. Because this runs after the base sets sliderType to "slider", the
        // argument wins.
        this(context, items, columnCount, listener, viewType, sourceName, sourceId, true, listName, widgetId, xId, extraParam);
        this.sliderType = sliderType;
        this.pageSource = pageSource;
    }

    /**
     * Resolves colors, the inflater and the screen width once, then stores the callbacks and
     * tracking ids. No holder exists until this returns, which matters because holder constructors
     * read these final fields.
     */
    public InnerProductAdapter(Context context, List<T> items, int columnCount,
                               com.zalvilix.purpllebase.util.ItemClickListener listener,
                               int viewType, String sourceName, String sourceId,
                               boolean showCart, String listName, String widgetId,
                               String xId, String extraParam) {
        this.context = context;
        this.items = items;
        this.extraParam = extraParam;
        this.viewType = 20;
        this.listName = listName;
        this.sliderType = "slider";

        context.getResources().getDimension(R.dimen._300dp);
        // Captured once. Holders created later, for example after a rotation, still size
        // themselves from this value, while the type 33 image height in onBindViewHolder asks
        // KeyboardUtils again.
        screenWidth = KeyboardUtils.getScreenWidth();
        context.getResources().getDimension(R.dimen._50dp);

        // Colors are resolved once here, so binds do not look them up for each row.
        backgroundColor = ContextCompat.getColor(context, R.color.smokey_white);
        inflater = LayoutInflater.from(context);
        ContextCompat.getColor(context, R.color.pink);
        grayColor = ContextCompat.getColor(context, R.color.medium_gray_color);
        accentColor = ContextCompat.getColor(context, R.color.primary_purple_color_revamp);

        this.showCart = showCart;
        this.columnCount = columnCount;
        this.listener = listener;
        this.viewType = viewType;
        this.sourceName = sourceName;
        this.sourceId = sourceId;
        this.widgetId = widgetId;
        this.xId = xId;
    }

    public InnerProductAdapter() {
        throw null;
    }

    /**
     * Picks the layout from the viewType argument, which equals the field because getItemViewType
     * returns it. Several types share a layout and differ only in holder setup: 20, 30 and 33
     * share the grid item, and 40, 41, 44 and 48 share the more-product item. An unlisted type
     * leaves the view null, and RecyclerView.ViewHolder rejects a null itemView with
     * IllegalArgumentException.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;

        switch (viewType) {
            case 20:
            case 30:
            case 33:
                v = inflater.inflate(R.layout.product_list_item_type_grid, parent, false);
                break;
            case 22:
                v = inflater.inflate(R.layout.product_list_item_type_skeleton, parent, false);
                break;
            case 25:
                v = inflater.inflate(R.layout.product_list_type_combo, parent, false);
                break;
            case 27:
            case 28:
                v = inflater.inflate(R.layout.cart_reco_item_layout, parent, false);
                break;
            case 34:
                v = inflater.inflate(R.layout.sponsored_recommendation_item, parent, false);
                break;
            case 35:
            case 36:
                v = inflater.inflate(R.layout.shop_list_reco_item, parent, false);
                break;
            case 40:
            case 41:
            case 44:
            case 48:
                v = inflater.inflate(R.layout.more_product_item, parent, false);
                break;
            case 42:
            case 43:
                v = inflater.inflate(R.layout.product_image_reco_item, parent, false);
                break;
            case 45:
                v = inflater.inflate(R.layout.reco_item_blush, parent, false);
                break;
            case 46:
            case 47:
                v = inflater.inflate(R.layout.cart_elite_gift_item, parent, false);
                break;
            default:
                v = null;
                break;
        }
        // The holder constructor looks up child ids by the adapter's viewType field, so the
        // inflated layout must contain the ids that branch expects.
        return new ItemViewHolder(v);
    }

    /**
     * Branches on the holder's type, casts the row element to the class that type uses, and writes
     * through the holder's fields. Those fields are non-null only when the holder constructor
     * branch for the same type found them. Types without a branch keep their constructed
     * placeholder look.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;

        // Equals this.viewType, since all rows share one type. Some branches below still test the
        // field directly, and both give the same answer.
        int viewType = holder.getItemViewType();
        ImageView productImage = holder.productImage;
        TextView productName = holder.productName;
        TextView soldOutTv = holder.soldOutTv;
        FrameLayout eliteFrame = holder.eliteFrame;
        boolean showCart = this.showCart;
        Context context = this.context;

        // Grid and combo cards backed by Items go through bindPrice and, when showCart is set,
        // bindAddToCart.
        if (viewType == 20 || viewType == 25) {

            Items itemDetail = (Items) items.get(position);
            // An elite flag of exactly 1 shows the badge. Any other value hides it, which also
            // clears a badge left on a recycled holder.
            if (itemDetail.getIsElite() == 1) {
                holder.eliteImage.setVisibility(View.VISIBLE);
            } else {
                holder.eliteImage.setVisibility(View.GONE);
            }

            View offerCountLayout = holder.offerCountLayout;

            String productNameStr = itemDetail.getName();
            String imagUrl = "";
            // Only the small URL of the first image is used, so the image list must have at least
            // one entry.
            imagUrl = itemDetail.getDataImage().get(0).getSmallImageUrl();

            // Here mrp holds the pricing's offer price and myPrice its regular price. bindPrice
            // shows the first in offerPrice and the second in the struck-through itemPrice.
            String mrp = itemDetail.getDataPricing().getOfferPrice();
            String myPrice = itemDetail.getDataPricing().getPrice();
            int totalDiscount = itemDetail.getDataPricing().getTotalDiscount();

            String productId = itemDetail.getId();
            String pId = productId;
            ArrayList<MultipleVariants> multipleVariantsArrayList = itemDetail.getVariants();
            String stockStatus = itemDetail.getStockStatus();
            String offertext = null;
            // Saved and in-cart state are read fresh from CartManager on every bind and written
            // onto the item. The model therefore follows cart changes made since the list was
            // built, and isInCart below uses that fresh value.
            itemDetail.setIsLiked(CartManager.getInstance().isSaved(pId));
            itemDetail.setIsInCart(CartManager.getInstance().isInCart(pId));
            int isInCart = itemDetail.getIsInCart();
            // The current widget and x ids are stamped onto the item, so later uses of the same
            // object carry the ids given by the constructor or by updateItems.
            itemDetail.setWidgetId(widgetId);
            itemDetail.setXId(xId);
            // The offer strip shows only when an offer object exists with a positive count. A null
            // title with a positive count still leaves offertext null and hides the strip.
            if (itemDetail.getOfferPd() != null && itemDetail.getOfferPd().getCount() > 0) {
                offertext = itemDetail.getOfferPd().getTitle();
            }

            if (offertext != null) {
                offerCountLayout.setVisibility(View.VISIBLE);
                holder.offerText.setText(offertext);
            } else {
                offerCountLayout.setVisibility(View.GONE);
            }

            productName.setText(productNameStr);
            Video preloadItemVideo = itemDetail.getPreloadVideo();
            // Uses a center crop, a color placeholder while loading and a drawable on error. The
            // listener object receives the adapter, the holder and the item's preload video.
            Glide.with(context).asBitmap().load(imagUrl).centerCrop()
                    .placeholder(R.color.placeholder_color)
                    .error(R.drawable.blush_purplle_image_placeholder)
                    .listener(new VideoThumbnailTarget(this, holder, preloadItemVideo))
                    .into(productImage);

            // Null-checked because the holder finds these views by id and some grid layouts may
            // not contain them. For this type, both offer rows are always hidden.
            if (holder.specialOfferText != null)
                holder.specialOfferText.setVisibility(View.GONE);

            // An integer discount of 0 becomes "0" and then null, so bindPrice hides the off
            // label. A discount of 15 stays "15" and is shown with the off-percent suffix.
            String discount = String.valueOf(totalDiscount);
            if (discount.trim().equalsIgnoreCase("0"))
                discount = null;

            if (holder.youSave != null)
                holder.youSave.setVisibility(View.GONE);

            bindPrice(mrp, myPrice, discount, holder);

            // Only the first variant's text is shown. With a null or empty variant list the text
            // view is not touched.
            if (multipleVariantsArrayList != null && !multipleVariantsArrayList.isEmpty()) {
                holder.variantText.setText(multipleVariantsArrayList.get(0).getItemVariantText());
            }
            holder.itemView.setOnClickListener(new QuantityClickListener(this, position, holder));

            // Inside ProductDetailActivity the in-cart label is go-to-cart, and elsewhere it is
            // item-in-cart. A null stock status counts as "1", while a non-numeric status makes
            // parseInt throw NumberFormatException.
            if (showCart) {
                String itemInCart = context instanceof ProductDetailActivity ? context.getString(R.string.go_to_cart)
                        : context.getString(R.string.item_in_cart);
                bindAddToCart(holder, position, isInCart, items.get(position), productNameStr, pId,
                        Integer.parseInt((stockStatus != null ? stockStatus : "1")), itemInCart);
            }
        } else if (viewType == 42) {
            // Image-only recommendation cards: this branch loads the picture and sets the click
            // handler, with no price, name or cart binding.
            RecoWidgetItem productItem = (RecoWidgetItem) items.get(position);

            String imgUrl = productItem.getPrimaryImageUrl();
            if (this.viewType == 42) {
                Glide.with(context).asBitmap().load(imgUrl)
                        .placeholder(R.color.placeholder_color)
                        .listener(new RecoImageLoadListener2(this, productItem, holder))
                        .into(productImage);
            } else {
                loadImage(imgUrl, productImage, holder, productItem.getPreloadVideo());
            }

            // Third-party parameters are flattened with toString for the click listener, or passed
            // as null when absent.
            String thirdPartyEventParams = productItem.getThirdPartyEventParams() != null
                    ? productItem.getThirdPartyEventParams().toString() : null;
            String mrp = productItem.getOfferPrice();
            String price = productItem.getPrice();

            // Meta supplies the target type, target value and our-price, with missing fields
            // turned into empty strings. Without meta, the offer price falls back to the item's
            // offer price and both target strings are empty.
            Meta meta = productItem.getMeta();
            String store;
            String associatedId;
            String offerPrice;
            if (meta != null) {
                store = meta.getTargetType() != null ? meta.getTargetType() : "";
                associatedId = meta.getTargetTypeValue() != null ? meta.getTargetTypeValue() : "";
                offerPrice = meta.getOurPrice() != null ? meta.getOurPrice() : "";
            } else {
                offerPrice = mrp;
                store = "";
                associatedId = "";
            }

            // Every value the click needs is captured now, so the listener does not read the list
            // again when tapped.
            holder.itemView.setOnClickListener(
                    new RecoWidgetClickListener3(this, productItem, holder, position, price, offerPrice, mrp,
                            store, associatedId, thirdPartyEventParams));
        } else if (viewType == 28) {
            // Cart recommendation rows build their price as one spanned string in a single
            // TextView, instead of using bindPrice.
            Items productItem = (Items) items.get(position);

            if (productItem.getIsElite() == 1) {
                holder.eliteImage.setVisibility(View.VISIBLE);
            } else {
                holder.eliteImage.setVisibility(View.GONE);
            }
            String productNameStr = productItem.getName();
            // Same first-image rule as types 20 and 25. Loading goes through loadImage, which
            // rounds the corners and keeps the bitmap when the video is playable.
            String imagUrl = productItem.getDataImage().get(0).getSmallImageUrl();
            String mrpPrice = productItem.getDataPricing().getOfferPrice();
            String myPrice = productItem.getDataPricing().getPrice();
            int totalDiscount = productItem.getDataPricing().getTotalDiscount();
            String productId = productItem.getId();
            String stockStatus = productItem.getStockStatus();
            productItem.setIsLiked(CartManager.getInstance().isSaved(productId));
            productItem.setIsInCart(CartManager.getInstance().isInCart(productId));
            int isInCart = productItem.getIsInCart();
            productItem.setWidgetId(widgetId);
            productItem.setXId(xId);

            productName.setText(productNameStr);
            loadImage(imagUrl, productImage, holder, productItem.getPreloadVideo());

            // A discount of 0 becomes null, which leaves only trailing spaces after the regular
            // price in the spanned text.
            String discount = String.valueOf(totalDiscount);
            if (discount.trim().equalsIgnoreCase("0"))
                discount = null;

            String mrpPriceText;
            SpannableString spannableString;
            // When the prices are equal (compared ignoring case), a single symbol-prefixed figure
            // is shown with no spans.
            if (mrpPrice.equalsIgnoreCase(myPrice)) {
                mrpPriceText = context.getResources().getString(R.string.rupee_symbol) + myPrice;
                spannableString = new SpannableString(mrpPriceText);
            } else {
                // The text is the symbol, the offer price, two spaces, the regular price, two
                // spaces, then the discount with its suffix. The span offsets below count the
                // symbol as one character. For example, offer "499", price "599" and discount 17
                // put the offer at indexes 0 to 3, the regular price at 6 to 8 and the discount
                // from 11.
                mrpPriceText = context.getResources().getString(R.string.rupee_symbol)
                        + mrpPrice + "  " + myPrice + "  "
                        + (discount != null ? discount + context.getString(R.string.off_with_percent_symbol) : "");
                spannableString = new SpannableString(mrpPriceText);

                // Price
                ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(
                        ContextCompat.getColor(context, R.color.vampire_black));
                // The symbol and offer price, end index mrpPrice.length() + 1 (4 in the example),
                // get a dark color and, on the next span, the medium font.
                spannableString.setSpan(foregroundSpan, 0, mrpPrice.length() + 1, 0);

                PurplleTypefaceSpan purplleTypefaceSpan = new PurplleTypefaceSpan(
                        FontUtils.getMediumTypeface(PurplleApplication.instance));
                spannableString.setSpan(purplleTypefaceSpan, 0, mrpPrice.length() + 1, 0);

                // MRP
                StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                // Strikes the regular price, which starts after the symbol, the offer price and
                // two spaces (index 6 to 9 in the example).
                spannableString.setSpan(strikethroughSpan, mrpPrice.length() + 3,
                        mrpPrice.length() + 3 + myPrice.length(), 0);

                // Discount
                int discountIndex = myPrice.length() + 4 + mrpPrice.length();
                // discountIndex is the offer length plus the regular length plus 4, which is 10 in
                // the example. This grey span covers the gap, the regular price and one space
                // between the end of the offer price and discountIndex.
                ForegroundColorSpan discountForegroundSpnn = new ForegroundColorSpan(
                        ContextCompat.getColor(context, R.color.blush_light_grey));
                spannableString.setSpan(discountForegroundSpnn, mrpPrice.length() + 1, discountIndex, 0);

                ForegroundColorSpan discountGreenForegroundSpnn = new ForegroundColorSpan(
                        ContextCompat.getColor(context, R.color.primary_green_color_revamp));
                // Green medium text runs from discountIndex to the end, covering one space and
                // then the discount label, or only spaces when the discount is null.
                spannableString.setSpan(discountGreenForegroundSpnn, discountIndex,
                        spannableString.length(), 0);

                PurplleTypefaceSpan purplleTypefacePriceSpan = new PurplleTypefaceSpan(
                        FontUtils.getMediumTypeface(PurplleApplication.instance));
                spannableString.setSpan(purplleTypefacePriceSpan, discountIndex,
                        spannableString.length(), 0);

                // Bold starts at index 1, so it skips the symbol and covers only the offer digits.
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(boldSpan, 1, mrpPrice.length() + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // For this layout the holder bound offerPrice to the item_price view, so the whole
            // spanned string lands in that one TextView.
            holder.offerPrice.setText(spannableString);

            // The whole card gets a listener built from the adapter, position and holder.
            holder.itemView.setOnClickListener(new NetworkCheckClickListener(this, position, holder));

            // This type always uses the short item-in-cart label, and a null stock status counts
            // as in stock.
            if (showCart) {
                bindAddToCart(holder, position, isInCart, (T) productItem, productNameStr, productId,
                        Integer.parseInt(stockStatus == null ? "1" : stockStatus),
                        context.getString(R.string.item_in_cart_small));
            }
        } else if (viewType == 30 || viewType == 33) {
            // Recommendation grid cards: type 30 keeps the grid styling, and type 33 restyles the
            // same layout below.
            String price;
            String mrp;
            RecoWidgetItem productItem = (RecoWidgetItem) items.get(position);

            String thirdPartyEventParams = productItem.getThirdPartyEventParams() != null
                    ? productItem.getThirdPartyEventParams().toString() : null;
            String imgUrl = productItem.getPrimaryImageUrl();
            String productId = productItem.getId();
            mrp = productItem.getOfferPrice();
            price = productItem.getPrice();
            // Unlike the Items branches, this discount string goes to bindPrice as given, without
            // turning "0" into null.
            String label = productItem.getDiscount();
            bindPrice(mrp, price, label, holder);
            TextView itemPrice = holder.itemPrice;

            Meta meta = productItem.getMeta();
            String store;
            String associatedId;
            String offerPrice;
            if (meta != null) {
                store = meta.getTargetType() != null ? meta.getTargetType() : "";
                associatedId = meta.getTargetTypeValue() != null ? meta.getTargetTypeValue() : "";
                offerPrice = meta.getOurPrice() != null ? meta.getOurPrice() : "";
            } else {
                offerPrice = mrp;
                store = "";
                associatedId = "";
            }

            // The in-cart flag is refreshed from CartManager. The saved flag is not refreshed for
            // this type.
            productItem.setIsInCart(CartManager.getInstance().isInCart(productId));
            int isInCart = productItem.getIsInCart();

            String stockStatus = productItem.getStockStatus();
            String productNameStr = productItem.getName();
            // The current ids are stamped onto the item, as in the Items branches.
            productItem.setxId(xId);
            productItem.setWidgetId(widgetId);

            Glide.with(context).asBitmap().load(imgUrl)
                    .placeholder(R.color.placeholder_color)
                    .error(R.drawable.blush_purplle_image_placeholder)
                    .listener(new RecoWidgetImageLoadListener(this, productItem, holder))
                    .into(productImage);

            productName.setText(productItem.getName());

            // Type 33 restyles the shared grid layout on every bind: an 11sp bold black name and
            // price, an 11sp regular gray struck price, and hidden rating and shades rows. Since
            // one adapter has one type, every holder it recycles gets the same styling.
            if (this.viewType == 33) {
                productName.setTypeface(FontUtils.getMediumTypeface(PurplleApplication.instance), Typeface.BOLD);
                productName.setTextSize(11);
                productName.setTextColor(ContextCompat.getColor(context, R.color.black));
                productName.setMinLines(2);
                holder.offerPrice.setTypeface(FontUtils.getBoldTypeface(PurplleApplication.instance), Typeface.BOLD);
                holder.offerPrice.setTextSize(11);
                holder.offerPrice.setTextColor(ContextCompat.getColor(context, R.color.black));
                itemPrice.setTypeface(FontUtils.getRegularTypeface(PurplleApplication.instance), Typeface.NORMAL);
                itemPrice.setTextSize(11);
                itemPrice.setTextColor(ContextCompat.getColor(context, R.color.ash_gray));
                holder.newRatingLayout.setVisibility(View.GONE);
                holder.shadesText.setVisibility(View.GONE);

                RelativeLayout.LayoutParams imageFrameLayout = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                imageFrameLayout.setMargins(0, 0, 0, 0);
                holder.imageFrame.setLayoutParams(imageFrameLayout);

                // Image height is (screen width minus the 20dp dimension) / 2.6. If the width is
                // 1080 pixels and the dimension 60 pixels, 1020 / 2.6 gives 392 pixels.
                int width = KeyboardUtils.getScreenWidth() - ((int) context.getResources().getDimension(R.dimen._20dp));
                double itemHeight = width / 2.6;

                RelativeLayout.LayoutParams productImageLayout = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, (int) itemHeight);
                productImage.setLayoutParams(productImageLayout);

                // The cast assumes the price view's parent supplies margin layout params. The 9dp
                // top margin is converted to pixels before it is set.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.offerPrice.getLayoutParams();
                layoutParams.topMargin = KeyboardUtils.dpToPx(9);
                holder.offerPrice.setLayoutParams(layoutParams);
            }

            // The listener gets the id, position, stock status, prices, store target and
            // parameters resolved above, fixed at bind time.
            holder.itemView.setOnClickListener(
                    new RecoWidgetClickListener2(this, productItem, holder, productId, position,
                            stockStatus, price, offerPrice, mrp, store, associatedId,
                            thirdPartyEventParams));

            // Type 33 uses the short go-to-cart label and type 30 the regular one. A null stock
            // status counts as "1".
            if (showCart) {
                int indexOfItemInCart = isInCart;
                String goToCart;
                if (this.viewType == 33) {
                    goToCart = context.getString(R.string.go_to_cart_small);
                } else {
                    goToCart = context.getString(R.string.go_to_cart);
                }
                bindAddToCart(holder, position, indexOfItemInCart, (T) productItem, productNameStr,
                        productId, Integer.parseInt(stockStatus != null ? stockStatus : "1"), goToCart);
            }
        } else if (viewType == 34) {
            // A position at or past the list size hides the row instead of indexing out of range.
            if (items.size() <= position) {
                holder.itemView.setVisibility(View.GONE);
                return;
            }

            Items itemDetail = (Items) items.get(position);

            // Rows with no item, name, pricing or price are hidden. The next line restores VISIBLE
            // because a recycled holder may arrive hidden from an earlier row.
            if (itemDetail == null || TextUtils.isEmpty(itemDetail.getName())
                    || itemDetail.getDataPricing() == null || TextUtils.isEmpty(itemDetail.getDataPricing().getPrice())) {
                holder.itemView.setVisibility(View.GONE);
                return;
            }

            holder.itemView.setVisibility(View.VISIBLE);
            TextView productTitle = holder.titleTv;
            ImageView productImagee = holder.productImage;
            TextView offerPriceAlt = holder.offerPriceAlt;
            TextView itemPriceAlt = holder.itemPriceAlt;

            productTitle.setText(itemDetail.getName());
            String imgUrl = itemDetail.getThumbImageUrl();
            // A missing or blank thumbnail URL loads a plain color resource, centered, instead of
            // an image.
            if (imgUrl != null && !imgUrl.trim().isEmpty()) {
                Uri uri = Uri.parse(imgUrl);
                Picasso.get().load(uri).into(productImagee, null);
            } else {
                Picasso.get().load(R.color.dim_gray_id).centerInside().into(productImagee, null);
            }

            String mrp = itemDetail.getDataPricing().getOfferPrice();
            String myPrice = itemDetail.getDataPricing().getPrice();
            int totalDiscount = itemDetail.getDataPricing().getTotalDiscount();
            // An empty offer price, or one equal to the price, shows only the price. The second
            // line is set to INVISIBLE so it keeps its space.
            if (TextUtils.isEmpty(mrp) || myPrice.equalsIgnoreCase(mrp)) {
                offerPriceAlt.setText(context.getString(R.string.rupee_symbol) + myPrice);
                itemPriceAlt.setVisibility(View.INVISIBLE);
            } else {
                offerPriceAlt.setText(context.getString(R.string.rupee_symbol) + mrp);
                // For example, offer "299", price "399" and discount 25 show the symbol and 299 on
                // the main line, and the symbol, "399 (25", the suffix and ")" below. The first
                // four characters, the symbol and 399, are struck when the symbol is one
                // character.
                itemPriceAlt.setText(context.getString(R.string.rupee_symbol) + myPrice
                        + " (" + totalDiscount + context.getString(R.string.off_with_percent_symbol) + ")", TextView.BufferType.SPANNABLE);
                // BufferType.SPANNABLE makes getText return a Spannable, so this cast works and
                // the span is added in place.
                Spannable spannable = (Spannable) itemPriceAlt.getText();
                spannable.setSpan(new StrikethroughSpan(), 0, myPrice.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                itemPriceAlt.setVisibility(View.VISIBLE);
            }
            offerPriceAlt.setVisibility(View.VISIBLE);

            holder.itemView.setOnClickListener(new ProductDetailClickListener(this, position, holder));
        } else if (viewType == 35) {
            // A position past the end binds nothing, and the holder keeps its previous content.
            if (items.size() > position) {
                // This local named items hides the list field, so the list is reached through
                // this.items.
                Items items = (Items) this.items.get(position);

                TextView productActualOfferLabel = holder.offerTextAlt;

                holder.productName.setText(items.getName());
                String imagUrl = items.getThumbImageUrl();

                Glide.with(context).asBitmap().load(imagUrl).centerCrop()
                        .placeholder(R.color.placeholder_color)
                        .error(R.color.placeholder_color)
                        .listener(new ItemPreloadListener(this, items, holder))
                        .into(holder.productImage);

                String mrp = items.getDataPricing().getOfferPrice();
                String myPrice = items.getDataPricing().getPrice();
                String rating = null;
                int totalDiscount = items.getDataPricing().getTotalDiscount();

                DataSocialAction socialActions = items.getDataSocialaction();
                // The social action object must be non-null here, because both its rating count
                // and average are read directly.
                String ratingCount = items.getDataSocialaction().getRatingCount();

                String offerLabel = null;
                if (items.getOfferPd() != null && items.getOfferPd().getCount() > 0) {
                    offerLabel = items.getOfferPd().getTitle();
                }

                // The average comes from the same social action object, and the singular or plural
                // count string is chosen below.
                rating = socialActions.getRatingAvg();

                // When the average is non-zero but the count is empty or "0", the rating layout is
                // hidden as well.
                if (rating == null || rating.trim().equalsIgnoreCase("0")) {
                    holder.ratingLayout.setVisibility(View.INVISIBLE);
                } else {
                    if (ratingCount != null && !ratingCount.trim().isEmpty() && !ratingCount.equalsIgnoreCase("0")) {
                        holder.ratingLayout.setVisibility(View.VISIBLE);
                        holder.avgRating.setText(rating);
                        // A count of exactly "1" uses the singular string, and any other count
                        // uses the plural. Both are formatted with the count text.
                        if (ratingCount.equalsIgnoreCase("1")) {
                            holder.ratingCount.setText(context.getString(R.string.rating_count, ratingCount));
                        } else {
                            holder.ratingCount.setText(context.getString(R.string.ratings_count, ratingCount));
                        }
                    } else {
                        holder.ratingLayout.setVisibility(View.INVISIBLE);
                    }
                }
                // A total discount of 0 becomes null so bindPrice hides the off label, as in types
                // 20 and 25.
                String discount = String.valueOf(totalDiscount);
                if (discount.trim().equalsIgnoreCase("0"))
                    discount = null;

                // Fills the offer price, struck price and off label for this layout, which the
                // holder found under the same ids as the grid.
                bindPrice(mrp, myPrice, discount, holder);
                // An elite flag other than 1 uses INVISIBLE rather than GONE, so the badge's space
                // stays and cards line up.
                if (items.getIsElite() == 1) {
                    holder.eliteFrame.setVisibility(View.VISIBLE);
                } else {
                    holder.eliteFrame.setVisibility(View.INVISIBLE);
                }
                // Modes 38 and 39 rebind the rating through bindRating, which keeps the row
                // visible with the count hidden when the count is empty. That overrides the
                // stricter check above, while mode 37 hides the row outright.
                if (variantMode == 37) {
                    holder.ratingLayout.setVisibility(View.GONE);
                    bindCartButton(holder, items, position);
                } else if (variantMode == 38) {
                    holder.soldOutTv.setVisibility(View.GONE);
                    holder.addToCart.setVisibility(View.GONE);
                    bindRating(holder, items);
                } else if (variantMode == 39) {
                    bindRating(holder, items);
                    bindCartButton(holder, items, position);
                } else {
                    holder.addToCart.setVisibility(View.GONE);
                    holder.soldOutTv.setVisibility(View.GONE);
                }
                // A missing offer title uses INVISIBLE so the card height does not change between
                // rows.
                if (offerLabel != null) {
                    productActualOfferLabel.setVisibility(View.VISIBLE);
                    productActualOfferLabel.setText(offerLabel);
                } else {
                    productActualOfferLabel.setVisibility(View.INVISIBLE);
                }
                // The card gets a listener built from the adapter, position and holder.
                holder.itemView.setOnClickListener(
                        new ProductClickListener(this, position, holder));
            }
        } else if (viewType == 40 || viewType == 44 || viewType == 48) {
            // More-product cards: all three types share the price, image, wishlist, elite,
            // sold-out and cart binding, and type 44 adds a rating row.
            RecoWidgetItem productItem = (RecoWidgetItem) items.get(position);

            String thirdPartyEventParams = productItem.getThirdPartyEventParams() != null
                    ? productItem.getThirdPartyEventParams().toString() : null;
            String productId = productItem.getId();
            String mrp = productItem.getOfferPrice();
            String price = productItem.getPrice();
            // The item's own discount string is passed as given, as for types 30 and 33.
            bindPrice(mrp, price, productItem.getDiscount(), holder);
            ImageView wishListButton = holder.wishlistButton;

            Meta meta = productItem.getMeta();
            String store;
            String associatedId;
            String offerPrice;
            if (meta != null) {
                store = meta.getTargetType() != null ? meta.getTargetType() : "";
                associatedId = meta.getTargetTypeValue() != null ? meta.getTargetTypeValue() : "";
                offerPrice = meta.getOurPrice() != null ? meta.getOurPrice() : "";
            } else {
                offerPrice = mrp;
                store = "";
                associatedId = "";
            }

            productItem.setIsInCart(CartManager.getInstance().isInCart(productId));
            int isInCart = productItem.getIsInCart();

            String stockStatus = productItem.getStockStatus();
            String productNameStr = productItem.getName();
            productItem.setxId(xId);
            productItem.setWidgetId(widgetId);

            // bindOfferTitle also hides the rating row. For type 44, the block below turns it back
            // to VISIBLE or INVISIBLE depending on the rating.
            bindOfferTitle(holder, productItem);

            if (viewType == 44) {

                String rating = null;
                String ratingCount = null;
                // The rating prefers getRating and falls back to getAvgRating when it is null or
                // blank. The count likewise prefers getRatingCount and falls back to
                // getTotalRating.
                if (productItem.getRating() != null && !productItem.getRating().trim().isEmpty()) {
                    rating = productItem.getRating();
                } else {
                    rating = productItem.getAvgRating();
                }

                if (productItem.getRatingCount() != null && !productItem.getRatingCount().trim().isEmpty()) {
                    ratingCount = productItem.getRatingCount();
                } else {
                    ratingCount = productItem.getTotalRating();
                }

                // A null or "0" rating keeps an invisible placeholder. Otherwise the average
                // shows, and the count is hidden when it is null or "0".
                if (rating == null || rating.equalsIgnoreCase("0")) {
                    holder.ratingLayout.setVisibility(View.INVISIBLE);
                } else {
                    holder.ratingLayout.setVisibility(View.VISIBLE);
                    holder.avgRating.setText(rating);
                    if (ratingCount == null || ratingCount.equalsIgnoreCase("0")) {
                        holder.ratingCount.setVisibility(View.GONE);
                    } else {
                        holder.ratingCount.setVisibility(View.VISIBLE);
                        if (ratingCount.equalsIgnoreCase("1")) {
                            holder.ratingCount.setText(context.getString(R.string.rating_count, ratingCount));
                        } else {
                            holder.ratingCount.setText(context.getString(R.string.ratings_count, ratingCount));
                        }

                        int textColor = ContextCompat.getColor(context, R.color.ash_gray);
                        holder.ratingCount.setTextColor(textColor);
                    }
                }
            }

            String imgUrl = productItem.getPrimaryImageUrl();

            Glide.with(context).asBitmap().load(imgUrl).centerCrop()
                    .placeholder(R.color.placeholder_color)
                    .error(R.drawable.blush_purplle_image_placeholder)
                    .listener(new RecoImageLoadListener3(this, productItem, holder))
                    .into(productImage);
            productName.setText(productItem.getName());
            holder.itemView.setOnClickListener(
                    new RecoWidgetClickListener4(this, productItem, holder, productId, position,
                            stockStatus, price, offerPrice, mrp, store, associatedId,
                            thirdPartyEventParams));

            // Stores the position as the wishlist button's tag on every bind, since holders are
            // reused for other positions.
            wishListButton.setTag(position);

            // CartManager's isSaved returns 1 for a saved product, which selects the filled icon.
            // Any other value selects the outline icon.
            if (CartManager.getInstance().isSaved(productItem.getId()) == 1) {
                wishListButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_blush_wishlisted));
            } else {
                wishListButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_blush_wishlist));
            }

            wishListButton.setOnClickListener(new RecoWidgetClickListener(this, productItem));

            // Elite status is read from this item class's own getter.
            if (productItem.getIselite() == 1) {
                eliteFrame.setVisibility(View.VISIBLE);
            } else {
                eliteFrame.setVisibility(View.GONE);
            }

            // A stock status of "0" shows the out-of-stock label, while a null status hides it. A
            // non-numeric status makes parseInt throw NumberFormatException.
            if (productItem.getStockStatus() != null && Integer.parseInt(productItem.getStockStatus()) == 0) {
                soldOutTv.setText(R.string.out_of_stock_lower);
                soldOutTv.setVisibility(View.VISIBLE);
            } else {
                soldOutTv.setVisibility(View.GONE);
            }

            // All three types use the short go-to-cart label, and bindAddToCart then decides the
            // text and colors for these types.
            if (showCart) {
                String indexOfItemInCart = context.getString(R.string.go_to_cart_small);
                bindAddToCart(holder, position, isInCart, (T) productItem, productNameStr, productId,
                        Integer.parseInt(stockStatus != null ? stockStatus : "1"), indexOfItemInCart);
            }
        } else if (viewType == 45) {

            // Blush recommendation cards use their own holder fields, the ones with the Tv and Iv
            // suffixes, and a text cart button wired here rather than through bindAddToCart.
            Items itemDetail = (Items) items.get(position);

            if (itemDetail.getIsElite() == 1) {
                holder.eliteLayout.setVisibility(View.VISIBLE);
            } else {
                holder.eliteLayout.setVisibility(View.GONE);
            }

            String productTitle = itemDetail.getName();
            String productId = itemDetail.getId();
            String imgUrl = itemDetail.getThumbImageUrl();
            String mrp;
            String myPrice;
            // Pricing is optional for this type. Without it, the price and off-label views keep
            // whatever a recycled holder last showed.
            if (itemDetail.getDataPricing() != null) {
                mrp = itemDetail.getDataPricing().getOfferPrice();
                myPrice = itemDetail.getDataPricing().getPrice();
                int totalDiscount = itemDetail.getDataPricing().getTotalDiscount();

                // Equal prices show only the offer price and hide the regular one. Otherwise both
                // show, with the regular price in itemPriceTv.
                if (mrp != null && mrp.equalsIgnoreCase(myPrice)) {
                    holder.offerPriceTv.setText(context.getString(R.string.rupee_symbol) + mrp);
                    holder.itemPriceTv.setVisibility(View.GONE);
                } else {
                    holder.offerPriceTv.setText(context.getString(R.string.rupee_symbol) + mrp);
                    holder.itemPriceTv.setText(context.getString(R.string.rupee_symbol) + myPrice);
                    holder.itemPriceTv.setVisibility(View.VISIBLE);
                }

                // The off label needs a non-blank offer price other than "0" and a positive total
                // discount. For example, an offer price of "0" hides it even when the discount is
                // 20.
                if (mrp == null || mrp.trim().isEmpty() || mrp.trim().equalsIgnoreCase("0")) {
                    holder.offerLabelTv.setVisibility(View.GONE);
                } else {
                    if (totalDiscount > 0) {
                        holder.offerLabelTv.setText(
                                totalDiscount + context.getString(R.string.off_with_percent_symbol));
                        holder.offerLabelTv.setVisibility(View.VISIBLE);
                    } else {
                        holder.offerLabelTv.setVisibility(View.GONE);
                    }
                }
            }

            TextView productNameTv = holder.productNameTv;
            ImageView productIv = holder.productIv;
            TextView addToCartTv = holder.addToCartTv;

            productNameTv.setText(productTitle);
            Glide.with(context).asBitmap().load(imgUrl)
                    .placeholder(R.drawable.blush_purplle_image_placeholder)
                    .error(R.drawable.blush_purplle_image_placeholder)
                    .listener(new RecoImageLoadListener(this, itemDetail, holder))
                    .into(productIv);

            // The in-cart flag is refreshed from CartManager before it picks the button text.
            itemDetail.setIsInCart(CartManager.getInstance().isInCart(productId));

            int indexOfItemInCart = itemDetail.getIsInCart();

            String stockStatus = itemDetail.getStockStatus();
            // A null or "0" stock status turns the button into an out-of-stock label and removes
            // its listener. Otherwise it reads in-your-cart or add-to-cart from the fresh in-cart
            // flag.
            if (stockStatus != null && !stockStatus.equalsIgnoreCase("0")) {
                addToCartTv.setText(indexOfItemInCart == 1 ? context.getString(R.string.in_your_cart)
                        : context.getString(R.string.add_to_cart_v2));
                addToCartTv.setOnClickListener(new AddToCartClickListener(position, itemDetail, holder, this));
            } else {
                addToCartTv.setText(context.getString(R.string.out_of_stock_lower));
                addToCartTv.setOnClickListener(null);
            }

            // The image and the rest of the card get separate listeners, each built from the
            // adapter, position and holder.
            productIv.setOnClickListener(new ItemActionClickListener(this, position, holder));
            holder.itemView.setOnClickListener(new RetryClickListener(this, position, holder));

        } else if (viewType == 46) {

            // Freebie cards show a name, an optional struck-through MRP and the first image, and
            // set no click handling.
            OfferProducts offerProduct = (OfferProducts) items.get(position);

            if (offerProduct != null) {

                TextView freebieName = holder.freebieName;
                TextView productPriceOld = holder.freebiePrice;

                freebieName.setText(offerProduct.getName());
                // A hide flag of 1 keeps the price's space but hides it. A null MRP leaves the
                // view's previous text in place.
                if (offerProduct.getIsHide() == 1) {
                    productPriceOld.setVisibility(View.INVISIBLE);
                } else {
                    productPriceOld.setVisibility(View.VISIBLE);
                    if (offerProduct.getMrp() != null) {
                        productPriceOld.setText(context.getString(R.string.rupee_symbol) + offerProduct.getMrp());
                    }
                }

                // Only the first image's small URL is loaded. With a null or empty image list, the
                // image view is not touched.
                if (offerProduct.getImages() != null
                        && offerProduct.getImages().size() > 0) {
                    Glide.with(context)
                            .load(offerProduct.getImages().get(0).getSmallImage())
                            .placeholder(R.drawable.blush_purplle_image_placeholder)
                            .error(R.drawable.blush_purplle_image_placeholder)
                            .into(holder.freebieImage);
                }

            }
        }
    }

    /**
     * update the Items list contains in adapter
     */
    public final void updateItems(List<T> Items, int columnCount, String widgetID, String xID) {
        // Stores the caller's list reference itself, so later edits by the caller appear after the
        // next notify call.
        this.items = Items;
        this.columnCount = columnCount;
        this.widgetId = widgetID;
        this.xId = xID;
        // Rebinds every row. The view type does not change, so existing holders stay valid for the
        // new list.
        notifyDataSetChanged();
    }

    /**
     * Bind Rating information with view.
     */
    public final void bindRating(ItemViewHolder holder, Items itemDetail) {
        // Both strings come from the item's social action object, which must be non-null. A null
        // or "0" average hides the row but keeps its space, and a null or "0" count hides only the
        // count.
        String ratingText = itemDetail.getDataSocialaction().getRatingAvg();
        String ratingCountText = itemDetail.getDataSocialaction().getRatingCount();
        if (ratingText == null || ratingText.equalsIgnoreCase("0")) {
            holder.ratingLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.ratingLayout.setVisibility(View.VISIBLE);
            holder.avgRating.setText(ratingText);
            if (ratingCountText == null || ratingCountText.equalsIgnoreCase("0")) {
                holder.ratingCount.setVisibility(View.GONE);
            } else {
                holder.ratingCount.setVisibility(View.VISIBLE);
                // A count of exactly "1" uses the singular string, and any other count uses the
                // plural, with the count text inserted and ash gray color.
                if (ratingCountText.equalsIgnoreCase("1")) {
                    holder.ratingCount.setText(context.getString(R.string.rating_count, ratingCountText));
                } else {
                    holder.ratingCount.setText(context.getString(R.string.ratings_count, ratingCountText));
                }
                holder.ratingCount.setTextColor(ContextCompat.getColor(context, R.color.ash_gray));
            }
        }
    }

    /**
     * Binds the offer price, the struck-through item price and the discount label.
     */
    public final void bindPrice(String mrpPrice, String myPrice, String discount, ItemViewHolder holder) {
        // Used by types 20, 25, 30, 33, 35, 40, 44 and 48, whose holders set offerPrice,
        // itemPrice, offerLabel and productName.
        Context context = this.context;
        // A missing item price counts as "0", and a missing offer price falls back to the item
        // price, so a single figure is shown.
        if (myPrice == null) {
            myPrice = "0";
        }
        if (mrpPrice == null) {
            mrpPrice = myPrice;
        }
        // The first argument is the main price. The second is shown in itemPrice, which the holder
        // constructor gave a strike-through paint flag.
        String mrpPriceText = context.getResources().getString(R.string.rupee_symbol) + mrpPrice;

        TextView productName = holder.productName;
        TextView itemPrice = holder.itemPrice;
        TextView offerPrice = holder.offerPrice;
        TextView offerLabel = holder.offerLabel;

        // Backgrounds on the name and price are cleared and the name is capped at two lines on
        // every bind, whatever styling the view had before.
        productName.setBackground(null);
        offerPrice.setBackground(null);
        holder.productName.setMaxLines(2);

        // The comparison is plain text: "499" and "499.00" count as different, so both figures
        // show. For example, ("499", "599", "17") shows the symbol and 499, a struck symbol and
        // 599, and 17 with the off-percent suffix.
        if (mrpPrice.equalsIgnoreCase(myPrice)) {
            offerPrice.setText(mrpPriceText);
            itemPrice.setVisibility(View.GONE);
            offerLabel.setVisibility(View.GONE);
        } else {
            itemPrice.setText(context.getResources().getString(R.string.rupee_symbol) + myPrice);
            offerPrice.setText(mrpPriceText);
            itemPrice.setVisibility(View.VISIBLE);
            // The off label appears only when prices differ and a discount string was given. Equal
            // prices hide it whatever the discount.
            if (discount != null) {
                offerLabel.setText(discount + context.getString(R.string.off_with_percent_symbol));
                offerLabel.setVisibility(View.VISIBLE);
            } else {
                offerLabel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Bind Cart Button
     */
    public final void bindCartButton(ItemViewHolder holder, Items product, int position) {
        // A stock status of "0" shows the sold-out label. A non-numeric status makes parseInt
        // throw, and the cart button is made visible in every case.
        if (product.getStockStatus() != null && Integer.parseInt(product.getStockStatus()) == 0) {
            holder.soldOutTv.setVisibility(View.VISIBLE);
        } else {
            holder.soldOutTv.setVisibility(View.GONE);
        }
        holder.addToCart.setVisibility(View.VISIBLE);

        String stockStatus = product.getStockStatus();
        Context context = this.context;
        // In stock, the button reads go-to-cart when CartManager reports 1 and add-to-cart
        // otherwise. With a null or "0" status it reads notify-me.
        if (stockStatus != null && !product.getStockStatus().equalsIgnoreCase("0")) {
            if (CartManager.getInstance().isInCart(product.getId()) == 1) {
                holder.addToCart.setText(context.getString(R.string.go_to_cart_small));
            } else {
                holder.addToCart.setText(context.getString(R.string.add_to_cart2));
            }
        } else {
            holder.addToCart.setText(context.getString(R.string.notify_me_text));
        }

        // The listener is attached whether or not the item is in stock, so notify-me taps reach it
        // too.
        holder.addToCart.setOnClickListener(
                new AddToCartClickListener(position, product, holder, this));
    }

    /**
     * Binds the add to cart button.
     */
    public final void bindAddToCart(ItemViewHolder holder, int position, int isInCart, T item,
                                    String productName, String productId, int stockStatus, String itemInCart) {

        // Re-enables the button and tags it with the position on every bind, since holders move
        // between positions.
        holder.addToCart.setEnabled(true);
        TextView addToCart = holder.addToCart;
        addToCart.setTag(position);
        addToCart.setVisibility(View.VISIBLE);
        int viewType = this.viewType;

        // Types 33, 40, 44 and 48 keep their layout's text color, and all others use the accent
        // color.
        if (viewType != 33 && viewType != 40 && viewType != 44 && viewType != 48) {
            addToCart.setTextColor(accentColor);
        }
        Context context = this.context;

        // The caller has already parsed the status, with null counted as 1, so only an exact 0
        // means out of stock.
        boolean isOutOfStock = (stockStatus == 0);

        // Types 40, 44 and 48 read notify-me with their own colors, while others show a gray
        // out-of-stock label on a bordered background. Either way the listener is removed and the
        // method returns before isInCart is read.
        if (isOutOfStock) {
            if (viewType == 40 || viewType == 44 || viewType == 48) {
                addToCart.setText(context.getString(R.string.notify_me_text));
            } else {
                addToCart.setText(context.getString(R.string.out_of_stock_lower));
                addToCart.setTextColor(grayColor);
                Resources r = context.getResources();
                addToCart.setBackground(r.getDrawable(R.drawable.out_of_stock_empty_border_6dp));
            }
            addToCart.setOnClickListener(null);
            return;
        }
        // An in-cart flag of 1 shows the label the calling branch chose, such as go-to-cart or
        // item-in-cart. Any other value shows add-to-cart.
        if (isInCart == 1) {
            addToCart.setText(itemInCart);
        } else {
            if (viewType != 33 && viewType != 40 && viewType != 44) {
                addToCart.setText(context.getString(R.string.add_to_cart));
            } else {
                addToCart.setText(context.getString(R.string.add_to_cart));
            }
        }
        // The listener receives the in-cart flag as it was at bind time, together with the product
        // id and name.
        addToCart.setOnClickListener(new AddToCartClickListener2(this, position, item, holder, isInCart
                , productId, productName));

    }

    /**
     * Builds a minimal ItemDetails for the product screen from list data: id, type, name, a
     * one-entry image list holding the URL, and an Availability with the two prices and stock
     * status fixed at "1".
     */
    public static ItemDetails buildItemDetails(String productId, String itemType, String title,
                                               String imageUrl, String mrp, String myPrice) {
        ItemDetails itemDetails = new ItemDetails();
        itemDetails.setItemId(productId);
        itemDetails.setItemType(itemType);
        itemDetails.setName(title);
        Images images = new Images();
        images.setPrimaryImage(imageUrl);
        ArrayList<ProductImages> productImages = new ArrayList<>();
        ProductImages image1 = new ProductImages();
        image1.setPrimaryImage(imageUrl);
        productImages.add(image1);
        itemDetails.setImages(productImages);

        Availability availability = new Availability();
        availability.setMrp(mrp);
        availability.setOfferPrice(myPrice);
        availability.setStockStatus("1");
        itemDetails.setAvailability(availability);

        SocialActions socialActions = new SocialActions();
        Rating rating = new Rating();
        rating.setCount(0);
        rating.setAverageRating("0");
        socialActions.setRatings(rating);
        socialActions.setIsLiked(-1);
        return itemDetails;
    }

    /**
     * Static, so it needs no adapter instance. The item's offer object must be non-null or this
     * throws NullPointerException. A null or empty title hides the offer row but keeps its space,
     * and the rating row is always hidden, so callers wanting it must show it afterwards, as type
     * 44 does.
     */
    public static void bindOfferTitle(InnerProductAdapter.ItemViewHolder holder, RecoWidgetItem productItem) {
        String offerTitle = productItem.getOfferPd().getTitle();
        if (offerTitle == null || offerTitle.isEmpty()) {
            holder.offerText.setVisibility(View.INVISIBLE);
        } else {
            holder.offerText.setVisibility(View.VISIBLE);
            holder.offerText.setText(offerTitle);
        }
        holder.ratingLayout.setVisibility(View.GONE);
    }

    /**
     * Casts the row to Items, so it suits only Items-backed types. It sends a widget_click event
     * with section "product_view" and subsection "default", then starts ProductDetailActivity with
     * a minimal ItemDetails and the id, type and title as extras.
     */
    public final void openProductDetail(int position, ItemViewHolder holder) {
        Items recoWidgetItem = (Items) items.get(position);
        String title = recoWidgetItem.getName();

        String mrp = "";
        String myPrice = "";
        String productPrice = "";
        // Without pricing, all three prices stay empty strings. mrp and myPrice both take the
        // offer price, and productPrice takes the regular price.
        if (recoWidgetItem.getDataPricing() != null) {
            mrp = recoWidgetItem.getDataPricing().getOfferPrice();
            myPrice = recoWidgetItem.getDataPricing().getOfferPrice();
            productPrice = recoWidgetItem.getDataPricing().getPrice();
        }
        String stockStatus = recoWidgetItem.getStockStatus();
        String productType = recoWidgetItem.getItemType();

        String productId = recoWidgetItem.getId();
        String imageUrl = recoWidgetItem.getThumbImageUrl();
        // The item's checked flag is cleared and the current widget id stamped on before the event
        // is built.
        recoWidgetItem.setIdChecked(false);
        recoWidgetItem.setWidgetId(widgetId);
        ProductDetails2 eventData;
        String thirdPartyEventParams = recoWidgetItem.getThirdPartyEventParams() != null
                ? recoWidgetItem.getThirdPartyEventParams().toString() : null;
        String xid = xId;
        String categoryId = recoWidgetItem.getCategory_id();
        String categoryName = recoWidgetItem.getCategory_name();
        String brandId = recoWidgetItem.getBrandId();
        String brandName = recoWidgetItem.getBrandName();
        // Position is reported one-based, so the first card is sent as 1.
        eventData = AnalyticsTracker.newDetailedItemEvent(productId, listName, sourceName, sourceId,
                position + 1, widgetId, xid, stockStatus, productPrice,
                myPrice, mrp, "product_view", "default", 1,
                pageSource, null, thirdPartyEventParams,
                categoryId, categoryName, brandId, brandName);
        AnalyticsTracker.dispatchEvent(context.getApplicationContext(), eventData, "widget_click");

        Runtime runtime = Runtime.getRuntime();
        long usedMemInMB = (runtime.totalMemory() - runtime.freeMemory()) / 1048576L;
        long maxHeapSizeInMB = runtime.maxMemory() / 1048576L;
        Context context = this.context;
        Intent intent = new Intent(context, ProductDetailActivity.class);

        ItemDetails item = buildItemDetails(productId, productType, title, imageUrl, myPrice, mrp);

        intent.putExtra(context.getString(R.string.items_untranslatable), item);
        intent.putExtra(context.getString(R.string.item_type), productType);
        intent.putExtra(context.getString(R.string.item_id), productId);
        intent.putExtra(context.getString(R.string.title), title);
        // The bitmap is handed over only when the preload video is playable, a holder with a
        // bitmap exists and the cache is available. The product id is the cache key, and the video
        // travels as an extra.
        if (VideoBundleUtilsKt.isVideoPlayable(context, recoWidgetItem.getPreloadVideo()) && holder != null
                && holder.bitmap != null && BitmapCache.getInstance() != null) {
            BitmapCache.getInstance().putBitmap(productId, holder.bitmap);
            intent.putExtra(context.getString(R.string.video_item), recoWidgetItem.getPreloadVideo());
        }
        // The transition bundle always comes from the video helper here. onProductClick instead
        // chooses between it and a shared-element animation.
        Bundle bundle = VideoBundleUtilsKt.buildVideoTransitionBundle(context, recoWidgetItem.getPreloadVideo());
        context.startActivity(intent, bundle);
    }

    /**
     * Always sends a PRODUCT_CLICK event, then a listing_click event when fromListing is set or a
     * widget_click event otherwise. The product screen opens only when isImageOpen is true, and
     * the view_more handler calls this with a null holder and isImageOpen false.
     */
    public final void onProductClick(int position, ItemViewHolder holder, boolean isImageOpen,
                                     String sectionName, String subsectionName) {
        Items recoWidgetItem = (Items) items.get(position);
        String title = recoWidgetItem.getName();
        // Pricing must be non-null here, unlike in openProductDetail, which falls back to empty
        // strings.
        String mrp = recoWidgetItem.getDataPricing().getOfferPrice();
        String price = recoWidgetItem.getDataPricing().getOfferPrice();
        String productPrice = recoWidgetItem.getDataPricing().getPrice();

        String stockStatus = recoWidgetItem.getStockStatus();
        String productType = recoWidgetItem.getItemType();

        String productId = recoWidgetItem.getId();
        String imageUrl = recoWidgetItem.getThumbImageUrl();
        recoWidgetItem.setIdChecked(false);
        recoWidgetItem.setWidgetId(widgetId);

        ProductDetails2 eventData;
        String thirdPartyEventParams = recoWidgetItem.getThirdPartyEventParams() != null
                ? recoWidgetItem.getThirdPartyEventParams().toString() : null;
        // The simple event carries only id, title, offer price, type and list name.
        eventData = AnalyticsTracker.newSimpleEvent(productId, title, price,
                productType, listName);

        // This event goes through the adapter's context, and the later events through the
        // application context.
        AnalyticsTracker.dispatchEvent(context, eventData, "PRODUCT_CLICK");

        // Listing clicks send section and subsection with x id and page source, but no widget id.
        if (fromListing) {
            String categoryId = recoWidgetItem.getCategory_id();
            String categoryName = recoWidgetItem.getCategory_name();
            String brandId = recoWidgetItem.getBrandId();
            String brandName = recoWidgetItem.getBrandName();
            AnalyticsTracker.dispatchEvent(context.getApplicationContext(), AnalyticsTracker.newBasedItemEvent(productId, listName, sourceName, sourceId,
                    position + 1, stockStatus, productPrice, price, mrp, xId, sectionName, subsectionName, pageSource,
                    thirdPartyEventParams, categoryId, categoryName, brandId, brandName), "listing_click");
        } else {
            String xid = xId;
            String categoryId = recoWidgetItem.getCategory_id();
            String categoryName = recoWidgetItem.getCategory_name();
            String brandId = recoWidgetItem.getBrandId();
            String brandName = recoWidgetItem.getBrandName();
            eventData = AnalyticsTracker.newDetailedItemEvent(productId, listName, sourceName, sourceId,
                    position + 1, widgetId, xid, stockStatus, productPrice,
                    price, mrp, sectionName, subsectionName, 1,
                    pageSource, null, thirdPartyEventParams,
                    categoryId, categoryName, brandId, brandName);
            AnalyticsTracker.dispatchEvent(context.getApplicationContext(), eventData, "widget_click");
        }

        // Builds the same intent and extras as openProductDetail.
        if (isImageOpen) {
            Runtime runtime = Runtime.getRuntime();
            long usedMemInMB = (runtime.totalMemory() - runtime.freeMemory()) / 1048576L;
            long maxHeapSizeInMB = runtime.maxMemory() / 1048576L;
            Context context = this.context;
            Intent intent = new Intent(context, ProductDetailActivity.class);

            ItemDetails item = buildItemDetails(productId, productType, title, imageUrl, price, mrp);

            intent.putExtra(context.getString(R.string.items_untranslatable), item);
            intent.putExtra(context.getString(R.string.item_type), productType);
            intent.putExtra(context.getString(R.string.item_id), productId);
            intent.putExtra(context.getString(R.string.title), title);
            if (VideoBundleUtilsKt.isVideoPlayable(context, recoWidgetItem.getPreloadVideo()) && holder != null
                    && holder.bitmap != null && BitmapCache.getInstance() != null) {
                BitmapCache.getInstance().putBitmap(productId, holder.bitmap);
                intent.putExtra(context.getString(R.string.video_item), recoWidgetItem.getPreloadVideo());
            }
            // A playable video uses the video transition bundle. Otherwise a shared-element
            // animation runs from the product image, named by the title, which needs an Activity
            // context and a non-null holder.
            Bundle bundle = VideoBundleUtilsKt.isVideoPlayable(context, recoWidgetItem.getPreloadVideo())
                    ? VideoBundleUtilsKt.buildVideoTransitionBundle(context, recoWidgetItem.getPreloadVideo())
                    : ActivityOptionsCompat.makeSceneTransitionAnimation(
                    (Activity) context, holder.productImage, title).toBundle();
            context.startActivity(intent, bundle);
        }
    }

    /**
     * Loads the URL into the target as a bitmap with a color placeholder and error fallback. When
     * a holder is given and the video is playable, the ready bitmap is kept on holder.bitmap so
     * the product screen can reuse it.
     */
    public final void loadImage(String url, ImageView target, ItemViewHolder holder, Video video) {
        RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap()
                .load(url)
                .placeholder(R.color.placeholder_color);
        // Glide's RoundedCorners radius is in pixels, so the corners are 10 pixels whatever the
        // screen density.
        RoundedCorners roundedCorners = new RoundedCorners(10);
        requestBuilder.apply(new RequestOptions().transform(roundedCorners))
                .error(R.color.placeholder_color)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public final boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> requestTarget, DataSource dataSource, boolean isFirstResource) {
                        if (holder != null && VideoBundleUtilsKt.isVideoPlayable(context, video)) {
                            holder.bitmap = resource;
                        }
                        // Returning false lets Glide still put the bitmap into the target, so the
                        // listener only observes.
                        return false;
                    }

                    @Override
                    public final boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> requestTarget, boolean isFirstResource) {
                        // Returning false lets Glide show the error placeholder as usual.
                        return false;
                    }
                })
                .into(target);
    }

    /**
     * One holder class serves every layout. Its constructor fills only the fields for the
     * adapter's current view type and leaves the rest null, and onClick reacts only to the
     * view_more id.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Written by image-load listeners and read when opening the product screen, where it is
         * stored in BitmapCache under the product id.
         */
        public Bitmap bitmap;
        public ImageView freebieImage;
        public TextView freebieName;
        public TextView freebiePrice;
        public TextView productName;
        public TextView shadesText;
        public TextView offerPrice;
        public TextView variantText;
        public TextView addToCart;
        public TextView soldOutTv;
        public ImageView productImage;
        public RelativeLayout imageFrame;
        public LinearLayout newRatingLayout;
        public LinearLayout ratingLayout;
        public TextView ratingCount;
        public TextView avgRating;
        public TextView specialOfferText;
        public TextView youSave;
        public TextView itemPrice;
        public FrameLayout eliteFrame;
        public ImageView wishlistButton;
        public ImageView eliteImage;
        public TextView offerLabel;
        public TextView offerText;
        public TextView offerTextAlt;
        public TextView itemPriceAlt;
        public TextView offerPriceAlt;
        public TextView titleTv;
        public LinearLayout offerCountLayout;

        // Blush
        public TextView productNameTv;
        public TextView offerPriceTv;
        public TextView itemPriceTv;
        public TextView offerLabelTv;
        public TextView addToCartTv;
        public ImageView productIv;
        public FrameLayout eliteLayout;

        /**
         * Reads the adapter's fields through the outer instance, and picks its branch from the
         * viewType field rather than the inflated layout. Each type-specific branch looks up its
         * views, sets sizes or placeholder styling, and returns early. Only types 20, 25, 30 and
         * 33 reach the shared grid setup at the bottom.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            String listName = InnerProductAdapter.this.listName;
            int viewType = InnerProductAdapter.this.viewType;
            int backgroundColor = InnerProductAdapter.this.backgroundColor;
            int screenWidth = InnerProductAdapter.this.screenWidth;
            Context context = InnerProductAdapter.this.context;
            // The add_to_cart id is used for the grid's cart button unless the type is 33, which
            // uses the rounded button id.
            int parallaxDimen = R.id.add_to_cart;
            if (viewType == 27 || viewType == 28) {

                productImage = (ImageView) itemView.findViewById(R.id.item_image);
                eliteImage = (ImageView) itemView.findViewById(R.id.elite_image);
                productName = (TextView) itemView.findViewById(R.id.item_name);
                offerPrice = (TextView) itemView.findViewById(R.id.item_price);
                addToCart = (TextView) itemView.findViewById(R.id.add_to_cart_btn);

                // Type 27 is drawn as a placeholder: strings of spaces give the text views width,
                // gray fills stand in for content, and the cart button is removed.
                if (viewType == 27) {
                    int smokeyGray = ContextCompat.getColor(context, R.color.smokey_white);
                    productName.setText("                              ");
                    offerPrice.setText("          ");
                    productName.setLines(2);

                    productName.setBackgroundColor(smokeyGray);
                    offerPrice.setBackgroundColor(smokeyGray);
                    productImage.setBackgroundColor(smokeyGray);
                    addToCart.setVisibility(View.GONE);
                }
                return;
            } else if (viewType == 34) {
                titleTv = (TextView) itemView.findViewById(R.id.sponsored_reco_item_title);
                productImage = (ImageView) itemView.findViewById(R.id.sponsored_reco_item_image);
                offerPriceAlt = (TextView) itemView.findViewById(R.id.sponsored_reco_item_offer_price);
                itemPriceAlt = (TextView) itemView.findViewById(R.id.sponsored_reco_item_item_price);

                // Width is (screen width minus the 16dp dimension) / 1.5. With a 1080-pixel screen
                // and a 40-pixel dimension this gives 693 pixels.
                int width = (int) (((screenWidth) - (int) (context.getResources().getDimension(R.dimen._16dp))) / 1.50);
                itemView.getLayoutParams().width = width;
                return;
            } else if (viewType == 35 || viewType == 36) {
                productImage = (ImageView) itemView.findViewById(R.id.product_image);
                productName = (TextView) itemView.findViewById(R.id.product_name);
                offerTextAlt = (TextView) itemView.findViewById(R.id.offer_text);
                offerPrice = (TextView) itemView.findViewById(R.id.offer_price);
                offerLabel = (TextView) itemView.findViewById(R.id.offer_label);
                itemPrice = (TextView) itemView.findViewById(R.id.item_price);
                // The strike-through paint flag is set once here, so every price later written
                // into itemPrice is struck.
                itemPrice.setPaintFlags(itemPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                eliteFrame = (FrameLayout) itemView.findViewById(R.id.elite_layout);
                ratingCount = (TextView) itemView.findViewById(R.id.rating_count);
                avgRating = (TextView) itemView.findViewById(R.id.avg_rating);
                newRatingLayout = (LinearLayout) itemView.findViewById(R.id.new_rating_layout);
                ratingLayout = (LinearLayout) itemView.findViewById(R.id.rating_layout);
                addToCart = (TextView) itemView.findViewById(R.id.add_to_cart);
                soldOutTv = (TextView) itemView.findViewById(R.id.sold_out_tv);

                // For a 1080-pixel screen this is 432.0, used as the card width for both types.
                double itemWidth = screenWidth / 2.5;
                // Type 36 uses a fixed size of width by width + 50 and an image of itemWidth /
                // 1.5. For example, 1080 pixels gives a 432 by 482 root and a 288-pixel image.
                if (viewType == 36) {
                    productName.setBackgroundColor(ContextCompat.getColor(context, R.color.placeholder_color));
                    PercentVisibleLayout rootLayout = itemView.findViewById(R.id.product_list_item_root);
                    int width = (int) itemWidth;
                    RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(width, width + 50);
                    int margin = (int) context.getResources().getDimension(R.dimen._1dp);
                    rootParams.setMargins(margin, 0, margin, 0);
                    rootLayout.setLayoutParams(rootParams);
                    productImage.getLayoutParams().height = (int) (itemWidth / 1.5);
                    productImage.setBackgroundColor(ContextCompat.getColor(context, R.color.placeholder_color));
                    return;
                }
                // Type 35 keeps the same width but lets the height wrap its content.
                PercentVisibleLayout rootLayout = itemView.findViewById(R.id.product_list_item_root);
                RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams((int) itemWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                int margin = (int) context.getResources().getDimension(R.dimen._1dp);
                rootParams.setMargins(margin, 0, margin, 0);
                rootLayout.setLayoutParams(rootParams);
                return;
            } else if (viewType == 40 || viewType == 41 || viewType == 44 || viewType == 48) {
                // The offer text starts hidden, and bindOfferTitle shows it during bind when the
                // item has a title.
                offerText = itemView.findViewById(R.id.offer_text);
                offerText.setVisibility(View.GONE);

                productImage = (ImageView) itemView.findViewById(R.id.product_image);
                productName = (TextView) itemView.findViewById(R.id.product_name);
                offerPrice = (TextView) itemView.findViewById(R.id.offer_price);
                offerLabel = (TextView) itemView.findViewById(R.id.offer_label);
                itemPrice = (TextView) itemView.findViewById(R.id.item_price);
                itemPrice.setPaintFlags(itemPrice.getPaintFlags()
                        | Paint.STRIKE_THRU_TEXT_FLAG);

                eliteFrame = (FrameLayout) itemView.findViewById(R.id.elite_layout);
                addToCart = (TextView) itemView.findViewById(R.id.add_to_cart);
                wishlistButton = (ImageView) itemView.findViewById(R.id.add_to_wishlist);
                soldOutTv = (TextView) itemView.findViewById(R.id.sold_out_tv);

                ratingCount = (TextView) itemView.findViewById(R.id.rating_count);
                avgRating = (TextView) itemView.findViewById(R.id.avg_rating);
                newRatingLayout = (LinearLayout) itemView.findViewById(R.id.new_rating_layout);
                ratingLayout = (LinearLayout) itemView.findViewById(R.id.rating_layout);
                itemView.findViewById(R.id.variant_Layout)
                        .setVisibility(View.GONE);
                CardView productItemCard = (CardView) itemView.findViewById(R.id.product_item_card);
                FrameLayout.LayoutParams productItemCardParam =
                        new FrameLayout.LayoutParams((int) (screenWidth / 2.5),
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                int margin = (int) context.getResources().getDimension(
                        R.dimen._1dp);
                // Also-bought lists get top and bottom margins with no right margin, while other
                // lists get side margins only.
                if (listName.equalsIgnoreCase("also_bought")) {
                    productItemCardParam.setMargins(margin, margin, 0, margin);
                } else {
                    productItemCardParam.setMargins(margin, 0, margin, 0);
                }
                productItemCard.setLayoutParams(productItemCardParam);

                // Type 41 is a placeholder: rounded grey and colored blocks replace the image,
                // name, price and cart text, and the wishlist button keeps its space but is
                // hidden.
                if (viewType == 41) {
                    ratingLayout.setVisibility(View.GONE);
                    productImage.setBackground(KeyboardUtils.createRoundedBackground(context
                            .getResources()
                            .getDimension(R.dimen._9dp), ContextCompat.getColor(context, R.color.shade_grey)));
                    addToCart.setBackground(KeyboardUtils.createRoundedBackground(context
                            .getResources()
                            .getDimension(R.dimen._3dp), ContextCompat.getColor(context, R.color.try_on_bg)));

                    offerPrice.setBackground(KeyboardUtils.createRoundedBackground(context
                            .getResources()
                            .getDimension(R.dimen._3dp), ContextCompat.getColor(context, R.color.try_on_bg)));

                    wishlistButton.setVisibility(View.INVISIBLE);
                    productName.setTextColor(ContextCompat.getColor(context, R.color.try_on_bg));
                    productName.setBackground(KeyboardUtils.createRoundedBackground(context
                            .getResources()
                            .getDimension(R.dimen._3dp), ContextCompat.getColor(context, R.color.try_on_bg)));
                    addToCart.setText("");
                }
                return;
            } else if (viewType == 42) {

                // The image view id comes from a separate library's R class rather than the app's
                // own.
                productImage = itemView.findViewById(com.obmelin.sdk.R.id.image);
                PercentVisibleLayout frame = itemView.findViewById(R.id.product_list_item_root);
                return;

            } else if (viewType == 43) {

                MaterialCardView materialCardView = itemView.findViewById(R.id.image_card_1);
                // Type 43 removes the card's stroke and elevation before it is shown.
                materialCardView.setStrokeWidth(0);
                materialCardView.setElevation(0);

                productImage = itemView.findViewById(com.obmelin.sdk.R.id.image);
                PercentVisibleLayout frame = itemView.findViewById(R.id.product_list_item_root);
                return;

            } else if (viewType == 45) {
                productNameTv = (TextView) itemView.findViewById(R.id.product_name_tv);
                offerPriceTv = (TextView) itemView.findViewById(R.id.offer_price);
                itemPriceTv = (TextView) itemView.findViewById(R.id.item_price);
                offerLabelTv = (TextView) itemView.findViewById(R.id.offer_label);
                addToCartTv = (TextView) itemView.findViewById(R.id.add_to_cart);
                productIv = (ImageView) itemView.findViewById(R.id.product_iv);
                eliteLayout = (FrameLayout) itemView.findViewById(R.id.elite_layout);

                // Width is (screen width minus the 29dp dimension) / 1.2. With 1080 pixels and an
                // 80-pixel dimension this gives 833 pixels.
                int width = (int) (((screenWidth) - (int) (context.getResources().getDimension(R.dimen._29dp))) / 1.20);
                itemView.getLayoutParams().width = width;
                return;

            } else if (viewType == 46) {
                freebieImage = (ImageView) itemView.findViewById(R.id.elite_gift_image);
                freebieName = (TextView) itemView.findViewById(R.id.product_name_tv);
                freebiePrice = (TextView) itemView.findViewById(R.id.freebie_price_tv);
                freebiePrice.setPaintFlags(freebiePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                // Width is (screen width minus the 48dp dimension) / 1.5, and the MRP view gets a
                // strike-through flag once.
                int width = (int) (((screenWidth) - (int) (context.getResources().getDimension(R.dimen._48dp))) / 1.50);
                itemView.getLayoutParams().width = width;
                return;

            } else if (viewType == 47) {

                freebieImage = (ImageView) itemView.findViewById(R.id.elite_gift_image);
                freebieName = (TextView) itemView.findViewById(R.id.product_name_tv);

                // Both the fill and the text color use backgroundColor, so the tag shows as a
                // solid bar.
                TextView infoText = (TextView) itemView.findViewById(R.id.freebie_tag);
                infoText.setBackgroundColor(backgroundColor);
                infoText.setMaxLines(1);
                infoText.setTextColor(backgroundColor);

                freebieImage.setImageResource(R.drawable.blush_purplle_image_placeholder);

                View shadeLayout = itemView.findViewById(R.id.locked_view);
                shadeLayout.setVisibility(View.GONE);

                freebieName.setBackgroundColor(backgroundColor);
                freebieName.setMaxLines(1);
                freebieName.setLines(1);
                freebieName.setText("      ");

                int width = (int) (((screenWidth) - (int) (context.getResources().getDimension(R.dimen._48dp))) / 1.50);
                itemView.getLayoutParams().width = width;
                return;

            } else if (viewType != 20 && viewType != 25 && viewType != 30 && viewType != 33) {
                return;
            }

            // Shared setup for types 20, 25, 30 and 33, which use the grid layout.
            productImage = itemView.findViewById(R.id.product_image);
            eliteImage = itemView.findViewById(R.id.elite_image);
            productName = itemView.findViewById(R.id.product_name);
            offerPrice = itemView.findViewById(R.id.offer_price);
            offerLabel = itemView.findViewById(R.id.offer_label);
            imageFrame = itemView.findViewById(R.id.image_frame);
            // Type 33 uses the rounded cart button, and the others use the add_to_cart view.
            addToCart = (TextView) itemView.findViewById(viewType == 33 ? R.id.add_to_cart_rounded : parallaxDimen);
            itemPrice = itemView.findViewById(R.id.item_price);
            itemPrice.setPaintFlags(itemPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // offers
            specialOfferText = itemView.findViewById(R.id.special_offer_text);
            youSave = itemView.findViewById(R.id.you_save);

            shadesText = (TextView) itemView.findViewById(R.id.shades_available_text);
            newRatingLayout = (LinearLayout) itemView
                    .findViewById(R.id.rating_root_layout);
            variantText = (TextView) itemView
                    .findViewById(R.id.variant_text);

            // Story-detail lists flatten the card, except for type 25. Type 33 gets a width of
            // (screen width minus 48dp) / 2.4, for example (1080 - 132) / 2.4 = 395 pixels, with
            // radius 20 and elevation 7.
            if (listName.equalsIgnoreCase("story_detail")
                    && viewType != 25) {
                CardView productItemCard = (CardView) itemView.findViewById(R.id.product_item_card);
                productItemCard.setRadius(0);
                productItemCard.setElevation(0);
            } else if (viewType == 33) {

                int width = (int) (((screenWidth) - (int) (context.getResources().getDimension(R.dimen._48dp))) / 2.40);
                itemView.getLayoutParams().width = width;

                CardView productItemCard = (CardView) itemView.findViewById(R.id.product_item_card);
                productItemCard.setRadius(20);
                productItemCard.setElevation(7);
                productName.setPadding(0, 0, (int) context.getResources().getDimension(R.dimen._10dp), 0);
            } else if (viewType != 25) {
                // Every remaining type except 25 uses the fixed recommendation child width.
                itemView.getLayoutParams().width = (int) context
                        .getResources().getDimension(
                                R.dimen.recommendation_child_width);
            }

            offerCountLayout = (LinearLayout) itemView
                    .findViewById(R.id.offer_count_layout);
            offerText = (TextView) itemView.findViewById(R.id.offer_text);

            // Types 25 and 33 keep their layout's height, and all others get the default
            // recommendation height and right padding on the name.
            if (viewType != 25
                    && viewType != 33) {
                itemView.findViewById(R.id.product_layout).getLayoutParams().height = (int) (context.getResources().getDimension(
                        R.dimen.default_recommendation_child_height));
                productName.setPadding(0, 0, (int) context.getResources().getDimension(R.dimen._10dp), 0);
            }

            // Only type 20 with showCart starts with the cart button visible. For type 30 or 33
            // with showCart, bindAddToCart shows it again during bind.
            if (InnerProductAdapter.this.showCart && viewType == 20) {
                addToCart.setVisibility(View.VISIBLE);
            } else
                addToCart.setVisibility(View.GONE);
        }

        /**
         * The clicked view's tag must hold the position as an Integer. It notifies the listener,
         * records a variant_view/plus_icon product click without opening the screen, and sends a
         * CLICK_STREAM event with the product's id and name.
         */
        @Override
        public final void onClick(View v) {

            int clickedId = v.getId();
            if (clickedId == R.id.view_more) {
                int position = (int) v.getTag();
                listener.onItemClick(v, position, items.get(position));
                onProductClick(position, null, false, "variant_view",
                        "plus_icon");
                // The element is cast to Items, and the null checks pass null id and name when the
                // list holds a null element.
                Items items = (Items) InnerProductAdapter.this.items.get(position);
                String productId = items != null ? items.getId() : null;
                String productName = items != null ? items.getName() : null;
                ProductDetails2 eventData = AnalyticsTracker.newMetaTrackingEvent(productId, productName,
                        listName, sourceName, sourceId, "variant_click", "variant_text", null, null);
                AnalyticsTracker.dispatchEvent(context, eventData, "CLICK_STREAM");
            }
        }
    }
}
