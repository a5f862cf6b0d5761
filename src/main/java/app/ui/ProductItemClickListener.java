/*
 * Handles a tap on a product row from ProductDetailAdapter. When the network is available, it logs
 * a listing-click analytics event and opens ProductDetailActivity, and otherwise it shows a
 * network-failure toast. It finds the current row through the holder when there is one, then
 * builds a partial ItemDetails from the list item and sends it with the id, type and title as
 * intent extras. A playable preload video selects a video transition bundle and also caches the
 * holder's bitmap under the item id when a bitmap exists. Without such a video, it uses a
 * shared-element transition on the product image, or no transition at all when there is no holder.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;

import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.HmacKeyFactory;
import com.zalvilix.purplle.activity.ProductDetailActivity;
import com.zalvilix.purplle.model.ItemDetail.Availability;
import com.zalvilix.purplle.model.ItemDetail.Images;
import com.zalvilix.purplle.model.ItemDetail.ItemDetails;
import com.zalvilix.purplle.model.ItemDetail.ProductImages;
import com.zalvilix.purplle.model.ItemDetail.Rating;
import com.zalvilix.purplle.model.ItemDetail.SocialActions;
import com.zalvilix.purplle.model.common.MoreProductItem;
import com.zalvilix.purpllebase.PurplleApplication;

import app.notification.BitmapCache;
import app.helpers.ApiUtils;
import app.helpers.VideoBundleUtilsKt;
import app.model2.ProductDetails2;

import java.util.ArrayList;

public final class ProductItemClickListener implements View.OnClickListener {
    public final ProductDetailAdapter adapter;
    public final ProductDetailAdapter.ProductDetailViewHolder holder;
    public final int position;


    public ProductItemClickListener(ProductDetailAdapter productDetailAdapter, int position, ProductDetailAdapter.ProductDetailViewHolder viewHolder) {
        this.adapter = productDetailAdapter;
        this.position = position;
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        Context context = adapter.context;
        if(ApiUtils.isNetworkAvailable(PurplleApplication.appContext)) {
            if (ApiUtils.isNetworkAvailable(PurplleApplication.appContext)) {
                int listSize = adapter.items.size();
                // The position captured when the listener was built is checked against the list
                // size before the holder's current position replaces it.
                if (position < listSize) {
                    int position = this.position;
                    if (holder != null) {
                        // getAdapterPosition gives the holder's current position, which can differ
                        // from the captured one after inserts or removals. It returns -1 when the
                        // holder has no position, and the check below rejects that case.
                        position = holder.getAdapterPosition();
                    }
                    if (position >= 0) {
                        // The entry at this position must be a MoreProductItem, or the cast throws
                        // ClassCastException.
                        MoreProductItem item = (MoreProductItem) adapter.items.get(position);
                        String itemName = item.getName();
                        String BsaleOfferPrice = item.getDataPricing().getOfferPrice();
                        String mrp = item.getDataPricing().getOurPrice();
                        String originalPrice = item.getDataPricing().getPrice();
                        String stockStatus = item.getStockStatus();
                        // A missing or blank stock status is reported to analytics as "1".
                        if (stockStatus == null || stockStatus.trim().isEmpty()) {
                            stockStatus = "1";
                        }
                        final String itemType = item.getItemType();
                        final String itemId = item.getId();
                        String eventParamsString = item.getThirdPartyEventParams() != null ? item.getThirdPartyEventParams().toString() : null;
                        // The hero card id falls back to the adapter's product id when the item
                        // has none.
                        String herocardId = item.getItemXId() != null ? item.getItemXId() : adapter.productId;
                        // The analytics position counts from after the adapter's reco rows
                        // (recoUrlsEndIndex). Example: 3 reco rows and adapter position 5 give 2.
                        int itemPosition = position - adapter.recoUrlsEndIndex;
                        ProductDetails2 productEvent = AnalyticsTracker.newBasedItemEvent(item.getId(), "product_detail", adapter.pageSource, adapter.pageReferrer, itemPosition, stockStatus, originalPrice, mrp, BsaleOfferPrice,
                                herocardId, PurplleApplication.appContext.getString(R.string.product_view_key), PurplleApplication.appContext.getString(R.string.default_str),
                                null, eventParamsString,item.getCategory_id(),item.getCategory_name(), item.getBrandId(),item.getBrandName());
                        AnalyticsTracker.dispatchEvent(PurplleApplication.appContext, productEvent, "listing_click");
                        Intent productIntent = new Intent(context, ProductDetailActivity.class);

                        // itemDetailData is filled only from list data: id, type, name, a
                        // one-entry image list holding the thumbnail URL, and an availability with
                        // the MRP and offer price.
                        ItemDetails itemDetailData = new ItemDetails();
                        itemDetailData.setItemId(itemId);
                        itemDetailData.setItemType(itemType);
                        itemDetailData.setName(itemName);

                        final String primaryImages = item.getThumbImageUrl();
                        Images images = new Images();
                        images.setPrimaryImage(primaryImages);
                        ArrayList<ProductImages> imagesList = new ArrayList<>();
                        ProductImages productImages = new ProductImages();
                        productImages.setPrimaryImage(primaryImages);
                        imagesList.add(productImages);
                        itemDetailData.setImages(imagesList);

                        Availability priceAvailability = new Availability();
                        priceAvailability.setMrp(mrp);
                        priceAvailability.setOfferPrice(BsaleOfferPrice);
                        // Availability always carries stock status "1", whatever the item's own
                        // status used for analytics above.
                        priceAvailability.setStockStatus("1");
                        itemDetailData.setAvailability(priceAvailability);

                        SocialActions actions = new SocialActions();
                        Rating rating = new Rating();
                        rating.setCount(0);
                        rating.setAverageRating("0");
                        actions.setRatings(rating);
                        actions.setIsLiked(-1);

                        // The extra keys come from string resources, so the receiving screen must
                        // read them with the same resource ids.
                        productIntent.putExtra(context.getString(R.string.items_untranslatable), itemDetailData);
                        productIntent.putExtra(context.getString(R.string.item_type), itemType);
                        productIntent.putExtra(context.getString(R.string.item_id), itemId);
                        productIntent.putExtra(context.getString(R.string.title), itemName);
                        if (VideoBundleUtilsKt.isVideoPlayable(context, item.getPreloadVideo())) {
                            // The bitmap is cached and the video extra added only when a holder
                            // exists, it has a bitmap, and a BitmapCache instance is available.
                            // The cache is keyed by item id.
                            if (holder != null && holder.getProductBitmap() != null && BitmapCache.getInstance() != null) {
                                BitmapCache.getInstance().putBitmap(itemId, holder.getProductBitmap());
                                productIntent.putExtra(context.getString(R.string.video_item), item.getPreloadVideo());
                            }
                        }
                        Bundle transitionOption;
                        // Playability is checked again here, so a playable video picks the video
                        // transition even when no bitmap was cached above.
                        if (VideoBundleUtilsKt.isVideoPlayable(context, item.getPreloadVideo())) {
                            transitionOption = VideoBundleUtilsKt.buildVideoTransitionBundle(context, item.getPreloadVideo());
                        } else if (holder != null) {
                            // The context is cast to Activity for the scene transition, so the
                            // adapter's context must be an Activity. The item name becomes the
                            // shared image's transition name.
                            ActivityOptionsCompat sceneOptions = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, holder.getProductImage(), itemName);
                            transitionOption = sceneOptions.toBundle();
                        } else {
                            transitionOption = null;
                        }
                        // A null options bundle starts the activity without a transition.
                        context.startActivity(productIntent, transitionOption);
                    }
                }
            }
            else
            {
                HmacKeyFactory.showToast(context, R.string.network_failure_msg,context, Toast.LENGTH_SHORT);
            }
        }
        else
        {
            HmacKeyFactory.showToast(context, R.string.network_failure_msg, PurplleApplication.appContext, Toast.LENGTH_SHORT);
        }
    }
}
