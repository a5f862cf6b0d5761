/*
 * Builds a ProductDetailResponse from the item-details Resource held in a source LiveData and
 * posts it, with the source's tag, to a result LiveData. run copies top-level item fields and maps
 * the first range widget. It then walks the item's section sequence, using a default one when
 * absent, and appends one ProductOverViewList per section with data to the repository's widgets
 * list. Position fields such as delivery-info and review index into that list, so they follow the
 * visit order. Banner ad settings and promotions feed the top, middle and bottom slots, and
 * nothing is posted unless the source succeeded with data and carries an item.
 */
package com.zalvilix.purplle.repository;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.compose.views.range.dto.RangeWidgetDto;
import com.zalvilix.purplle.model.ItemDetail.ItemDetails;
import com.zalvilix.purplle.model.ItemDetail.ItemDetailsResponse;
import com.zalvilix.purplle.model.ItemDetail.OfferNudge;
import com.zalvilix.purplle.model.ItemDetail.OfferWidget;
import com.zalvilix.purplle.model.ItemDetail.PDOffers;
import com.zalvilix.purplle.model.ItemDetail.ProductOverViewList;
import com.zalvilix.purplle.model.ItemDetail.PromotionsItem;
import com.zalvilix.purplle.model.ProductDetailResponse;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.cart.Status;
import com.zalvilix.purpllebase.PurplleApplication;
import app.range.RangeWidgetView;
import app.ui.widgets2.RangeWidgetMapper;
import app.http.VolleyClient;
import app.prefs.AppPreferences;
import app.prefs.AppPreferences2;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.helpers.TaggedString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Runnable that does all its work in run; beyond the three references passed in it keeps no state
 * of its own, but it overwrites the repository's widgets list and isLoaded flag.
 */
public final class ProductDetailBuilder implements Runnable {
    /**
     * Supplies the application for the request queue, the banner query and promotion helpers, and
     * the widgets list and isLoaded flag that run overwrites.
     */
    public final HomeWidgetRepository repository;
    /**
     * Holds a Pair whose first is a Resource of ItemDetailsResponse and whose second is a
     * TaggedString; run casts its value to these types, so the value must be set and shaped this
     * way before run.
     */
    public final MutableLiveData sourceLiveData;
    /**
     * Receives a Pair of a success Resource wrapping the built ProductDetailResponse and the tag
     * taken from the source pair.
     */
    public final MutableLiveData resultLiveData;

    /**
     * Only stores the references; no work happens until run is called.
     */
    public ProductDetailBuilder(HomeWidgetRepository repository, MutableLiveData sourceLiveData, MutableLiveData resultLiveData) {
        this.repository = repository;
        this.sourceLiveData = sourceLiveData;
        this.resultLiveData = resultLiveData;
    }

    /**
     * run reads sourceLiveData.getValue() several times, so the value should not change while it
     * runs.
     */
    @Override
    public final void run() {
        ProductDetailResponse productDetailResponse = new ProductDetailResponse();
        // A failed or loading Resource, or a success without data, leaves the result LiveData
        // untouched, so observers keep their previous value.
        if (((Resource) ((Pair) sourceLiveData.getValue()).first).status == Status.SUCCESS &&
                ((Resource) ((Pair) sourceLiveData.getValue()).first).data != null)
        {
            List bottomSlotPromotions;
            ItemDetailsResponse itemDetailsResponse = (ItemDetailsResponse) ((Resource) ((Pair) sourceLiveData.getValue()).first).data;
            // Only the first widget whose type equals "range" ignoring case is mapped; widgets
            // with a null type are skipped, later range widgets are ignored, and with none found
            // the response keeps no range widget.
            if (itemDetailsResponse.getWidgets() != null && !itemDetailsResponse.getWidgets().isEmpty()) {
                RangeWidgetView rangeWidgetView = null;
                for (RangeWidgetDto rangeWidgetDto : itemDetailsResponse.getWidgets()) {
                    if (rangeWidgetDto.getWidgetType() != null && rangeWidgetDto.getWidgetType().equalsIgnoreCase("range")) {
                        rangeWidgetView = RangeWidgetMapper.toRangeWidget(rangeWidgetDto);
                        break;
                    }
                }
                if (rangeWidgetView != null) {
                    productDetailResponse.setRangeWidget(rangeWidgetView);
                }
            }
            ItemDetails itemDetails = itemDetailsResponse.getItem();
            // Cancels every request tagged "async_request" on the shared request queue before the
            // new page is built, whether or not an item is present.
            VolleyClient.getInstance(repository.application).getRequestQueue().cancelAll("async_request");
            // Everything below, including the post to resultLiveData, depends on the item; a
            // response without one posts nothing.
            if (itemDetails != null) {
                productDetailResponse.setProductId(itemDetails.getItemId());
                productDetailResponse.setExperimentalId(itemDetailsResponse.getxId());
                productDetailResponse.setStatus(itemDetailsResponse.getStatus());
                productDetailResponse.setMessage(itemDetailsResponse.getMessage());
                // Marks recommendations as not yet loaded for this fresh response.
                productDetailResponse.setRecoListLoaded(false);
                productDetailResponse.setPdpStripLink(itemDetailsResponse.getPdpStripLink());
                productDetailResponse.setAplusContent(itemDetailsResponse.getaPlusContent());
                // The ratings URL and seller id are set only when present, so a missing ratings
                // block or seller leaves those fields at their defaults.
                if (itemDetails.getGetRatings() != null && itemDetails.getGetRatings().getApiUrl() != null) {
                    productDetailResponse.setGetRatingsApiUrl(itemDetails.getGetRatings().getApiUrl());
                }
                if (itemDetails.getSeller() != null) {
                    String sellerId = itemDetails.getSeller().getSellerId();
                    if (sellerId != null) {
                        productDetailResponse.setSellerId(sellerId);
                    }
                }
                // A new list replaces the repository's widgets on every build; it is later set as
                // the response's overview list, so the positions recorded below are indices into
                // this same list.
                repository.widgets = new ArrayList();
                if (itemDetailsResponse.getItem() != null) {
                    ItemDetails item = itemDetailsResponse.getItem();
                    PromotionsItem promotions = itemDetailsResponse.getPromotion();
                    String str = "";
                    String slotName = "";
                    // Banner ad settings are used only when the ad exists, its OS flag is 1, and
                    // both slot name and API path are non-empty; the query string is built only
                    // when additional params are non-empty, so str can stay "" while slotName is
                    // set.
                    if (itemDetailsResponse.getBannerAd() != null && itemDetailsResponse.getBannerAd().getOsFlag() == 1 && itemDetailsResponse.getBannerAd().getSlotName() != null && !itemDetailsResponse.getBannerAd().getSlotName().isEmpty() && itemDetailsResponse.getBannerAd().getApiPath() != null && !itemDetailsResponse.getBannerAd().getApiPath().isEmpty()) {
                        slotName = itemDetailsResponse.getBannerAd().getSlotName();
                        if (itemDetailsResponse.getBannerAd().getAdditionalParams() != null && !itemDetailsResponse.getBannerAd().getAdditionalParams().isEmpty()) {
                            str = repository.buildQueryString(itemDetailsResponse.getBannerAd().getAdditionalParams(), itemDetailsResponse.getBannerAd().getApiPath());
                        }
                    }

                    // Default section order, used when the response does not provide one
                    ArrayList<String> sequence = new ArrayList<String>();
                    sequence.add("BLUSH_VIEW_TYPE_BASIC_PRODUCT_INFO");
                    sequence.add("BLUSH_VIEW_TYPE_BEST_SELLER");
                    sequence.add("BLUSH_VIEW_TYPE_BANNER_TOP");
                    sequence.add("BLUSH_VIEW_TYPE_PRODUCT_EXPIRY");
                    sequence.add("BLUSH_VIEW_TYPE_OFFER");
                    sequence.add("ROUTINE_WIDGET");
                    sequence.add("BLUSH_VIEW_TYPE_PRODUCT_INFORMATION");
                    sequence.add("FBT_WIDGET");
                    sequence.add("BLUSH_VIEW_TYPE_ELITE_STRIP");
                    sequence.add("BLUSH_VIEW_TYPE_PRODUCT_GALLERY");
                    sequence.add("BLUSH_VIEW_TYPE_BANNER_MIDDLE");
                    sequence.add("BLUSH_VIEW_TYPE_PRODUCT_REVIEW");
                    sequence.add("BLUSH_VIEW_TYPE_PURPLLE_PROMISE");
                    sequence.add("BLUSH_VIEW_FAQ_AND_OTHER_DEEPLINKS");

                    // A null or empty sequence from the response is replaced by the default order,
                    // written back into the item so the item later stored in the response carries
                    // that order too.
                    if (itemDetailsResponse.getItem().getAbSequenceSectionValue() == null || itemDetailsResponse.getItem().getAbSequenceSectionValue().isEmpty()) {
                        itemDetailsResponse.getItem().setAbSequenceSectionValue(sequence);
                    }

                    if (itemDetailsResponse.getItem().getAbSequenceSectionValue() != null) {
                        Iterator it = itemDetailsResponse.getItem().getAbSequenceSectionValue().iterator();
                        // Names are handled in sequence order; a name matching no case is skipped,
                        // and a repeated name runs its case again, adding a second widget and
                        // moving any recorded position to the later one.
                        while (it.hasNext()) {
                            String type = (String) it.next();
                            switch (type) {
                                case "BLUSH_VIEW_TYPE_BASIC_PRODUCT_INFO":
                                    String pinCode = null;
                                    if (PurplleApplication.T.getApplicationContext() != null) {
                                        // The stored postal code defaults to null and gates the
                                        // serviceability message, while the delivery pincode shown
                                        // defaults to "" when none is saved.
                                        pinCode = AppPreferences2.getInstance(PurplleApplication.T.getApplicationContext()).preferences.getString("postal_code", null);
                                    }
                                    String deliveryPinCode = AppPreferences2.getInstance(PurplleApplication.T.getApplicationContext()).preferences.getString("pd_postal_code", "");
                                    ProductOverViewList basicinfoList = new ProductOverViewList();
                                    if (pinCode != null && item.getShippingInfo() != null) {
                                        basicinfoList.setServiceAbelMsg(item.getShippingInfo().getDeliveryStatusMessage());
                                        // The error flag is true for any delivery status code
                                        // other than 1; for example code 1 gives false and code 0
                                        // gives true.
                                        basicinfoList.setServiceAbleErrorCode(item.getShippingInfo().getDeliveryStatusCode() != 1);
                                    }
                                    basicinfoList.setIsElite(item.getIselite());
                                    basicinfoList.setAvgRating(item.getAvgRating());
                                    basicinfoList.setRatingCount(item.getRatingCount());
                                    basicinfoList.setMinOrderQuantity(itemDetailsResponse.getMinOrderQuantityWidget());
                                    basicinfoList.setPincode(deliveryPinCode);
                                    basicinfoList.setShowDelivery(true);
                                    basicinfoList.setShowServices(true);
                                    basicinfoList.setTypes(R.layout.blush_product_basic_info_layout);
                                    // Passes the repository's isLoaded flag to
                                    // setProductIdFromTryOn and then clears it, so only the first
                                    // basic-info widget built after it is set sees true.
                                    basicinfoList.setProductIdFromTryOn(repository.isLoaded);
                                    repository.isLoaded = false;
                                    basicinfoList.setItem(item);
                                    productDetailResponse.setmToolTipText(item.getToolTipText());
                                    repository.widgets.add(basicinfoList);
                                    // Records this widget's index; with the default order basic
                                    // info is added first, so the position is 0.
                                    productDetailResponse.setDeliveryInfoPosition(repository.widgets.size() - 1);
                                    break;
                                case "BLUSH_VIEW_TYPE_BEST_SELLER":
                                    // The best-seller widget is added only when the list's first
                                    // entry exists and its in-product text is not blank.
                                    if (item.getTopRankBestSellers() != null && !item.getTopRankBestSellers().isEmpty() && item.getTopRankBestSellers().get(0) != null) {
                                        if (item.getTopRankBestSellers().get(0).getInProduct() != null && !item.getTopRankBestSellers().get(0).getInProduct().trim().isEmpty()) {
                                            ProductOverViewList bestSellerList = new ProductOverViewList();
                                            bestSellerList.setTopRankBestSellers(item.getTopRankBestSellers());
                                            bestSellerList.setTypes(R.layout.blush_best_seller_view);
                                            repository.widgets.add(bestSellerList);
                                        }
                                    }
                                    break;
                                case "BLUSH_VIEW_TYPE_PRODUCT_EXPIRY":
                                    // The section is shown only when the seller's expiry date is
                                    // non-empty; the widget is given the value of
                                    // getProductExpiryDate.
                                    if (item.getSeller() != null && item.getSeller().getExpiryDate() != null && !item.getSeller().getExpiryDate().isEmpty()) {
                                        String productExpiryDate = item.getSeller().getProductExpiryDate();
                                        ProductOverViewList expirylist = new ProductOverViewList();
                                        expirylist.setProductExpiryDate(productExpiryDate);
                                        expirylist.setTypes(R.layout.blush_product_expiry_view);
                                        repository.widgets.add(expirylist);
                                    }
                                    break;
                                case "ROUTINE_WIDGET":
                                    ProductOverViewList pdpRoutineWidgetLists = new ProductOverViewList();
                                    pdpRoutineWidgetLists.setTypes(300);
                                    // The routine widget is added only when the stored
                                    // pdp_routine_widget_ab value is something other than "a",
                                    // ignoring case; a missing key falls back to "a" and hides it.
                                    if (AppPreferences2.getInstance(PurplleApplication.T).preferences.getString("pdp_routine_widget_ab", "a") != null && !AppPreferences2.getInstance(PurplleApplication.T).preferences.getString("pdp_routine_widget_ab", "a").equalsIgnoreCase("a")) {
                                        repository.widgets.add(pdpRoutineWidgetLists);
                                    }
                                    break;
                                case "BLUSH_VIEW_TYPE_BANNER_TOP":
                                    // With no promotions a null slot list is passed; slotName and
                                    // str are the banner ad values found above, or "" when the ad
                                    // conditions failed.
                                    repository.addPromotionWidgets(promotions, slotName, str, promotions != null ? promotions.getTopSlot() : null, R.string.top_slot);
                                    break;
                                case "BLUSH_VIEW_TYPE_BANNER_MIDDLE":
                                    repository.addPromotionWidgets(promotions, slotName, str, promotions != null ? promotions.getMiddleSlot() : null, R.string.middle_slot);
                                    break;
                                case "BLUSH_VIEW_TYPE_PRODUCT_INFORMATION":
                                    if (itemDetailsResponse.getItem().getDescriptionApi() != null && itemDetailsResponse.getItem().getDescriptionApi().getApiUrl() != null && !itemDetailsResponse.getItem().getDescriptionApi().getApiUrl().trim().isEmpty()) {
                                        ProductOverViewList infoList = new ProductOverViewList();
                                        infoList.setUrl(itemDetailsResponse.getItem().getDescriptionApi().getApiUrl());
                                        infoList.setTypes(101);
                                        repository.widgets.add(infoList);
                                    }
                                    break;
                                case "BLUSH_VIEW_TYPE_OFFER":
                                    // Offers from all offer widgets are flattened into one list,
                                    // each tagged with its parent widget's elite flag, and the
                                    // section is added only when that list is non-empty.
                                    if (item.getOffersWidget() != null && item.getOffersWidget().size() > 0) {
                                        ProductOverViewList offerList = new ProductOverViewList();
                                        offerList.setOffersLoaded(true);
                                        ArrayList<PDOffers> offers = new ArrayList<>();
                                        OfferNudge offerNudge = null;
                                        for (OfferWidget offerWidget : item.getOffersWidget()) {
                                            if (offerWidget.getOffersArrayList() != null && !offerWidget.getOffersArrayList().isEmpty()) {
                                                // The nudge is taken once, from the first non-elite
                                                // widget whose first offer has a nudge, and is given
                                                // that offer's id; for widgets [elite 1 with a
                                                // nudge, elite 0 with a nudge] it comes from the
                                                // second.
                                                if (offerNudge == null && offerWidget.getIsElite() == 0 && offerWidget.getOffersArrayList().get(0) != null && offerWidget.getOffersArrayList().get(0).getOfferNudge() != null) {
                                                    offerNudge = offerWidget.getOffersArrayList().get(0).getOfferNudge();
                                                    offerNudge.setOfferId(offerWidget.getOffersArrayList().get(0).getOfferId());
                                                }
                                                // Runs for every widget with offers, so the response
                                                // ends with the nudge found so far, or null when
                                                // none qualifies.
                                                productDetailResponse.setOfferNudge(offerNudge);
                                                for (PDOffers offer : offerWidget.getOffersArrayList()) {
                                                    offer.setIsElite(offerWidget.getIsElite());
                                                    offers.add(offer);
                                                }
                                            }
                                        }
                                        if (!offers.isEmpty()) {
                                            offerList.setProductOffers(offers);
                                            offerList.setTypes(R.layout.product_offers_layout);
                                            repository.widgets.add(offerList);
                                        }
                                    }
                                    break;
                                case "FBT_WIDGET":
                                    // The FBT section needs stock status "1" (ignoring case) and a
                                    // non-blank FBT reco URL.
                                    if (itemDetailsResponse.getItem().getAvailability() != null && itemDetailsResponse.getItem().getAvailability().getStockStatus() != null
                                            && itemDetailsResponse.getItem().getAvailability().getStockStatus().equalsIgnoreCase("1") &&
                                            itemDetailsResponse.getItem().getFbtRecoUrl() != null && !itemDetailsResponse.getItem().getFbtRecoUrl().trim().isEmpty()) {
                                        ProductOverViewList fbtList = new ProductOverViewList();
                                        fbtList.setFbtUrl(itemDetailsResponse.getItem().getFbtRecoUrl());
                                        fbtList.setTypes(R.layout.placeholder);
                                        repository.widgets.add(fbtList);
                                    }
                                    break;
                                case "BLUSH_VIEW_TYPE_ELITE_STRIP":
                                    // Uses the same strip link already copied to the response
                                    // above, adding a widget only when it is non-blank.
                                    if (itemDetailsResponse.getPdpStripLink() != null && !itemDetailsResponse.getPdpStripLink().trim().isEmpty()) {
                                        ProductOverViewList pdStrip = new ProductOverViewList();
                                        pdStrip.setPdpStripLink(itemDetailsResponse.getPdpStripLink());
                                        pdStrip.setTypes(R.layout.blush_elite_strip);
                                        repository.widgets.add(pdStrip);
                                    }
                                    break;
                                case "BLUSH_VIEW_TYPE_PRODUCT_REVIEW":
                                    String productPage = PurplleApplication.T.getString(R.string.product_detail_key);
                                    ProductOverViewList reviewList = new ProductOverViewList();
                                    // The review widget is always added; its params carry the item
                                    // id, the page type from resources and the reviews AB value
                                    // from preferences.
                                    reviewList.setUrl("neo/catalog/reviews");
                                    HashMap<String, String> reviewParams = new HashMap<>();
                                    reviewParams.put(PurplleApplication.T.getString(R.string.productId), itemDetailsResponse.getItem().getItemId());
                                    reviewParams.put(PurplleApplication.T.getString(R.string.pageType), productPage);
                                    reviewParams.put(PurplleApplication.T.getString(R.string.pdpReviewsABexperiment), AppPreferences.getPdpReviewsAb());
                                    reviewList.setParams(reviewParams);
                                    reviewList.setTypes(R.layout.blush_product_overview_review_layout);
                                    repository.widgets.add(reviewList);
                                    // The scroll position is set only when the item asks for the
                                    // review footer, while the review position is recorded every
                                    // time; both equal this widget's index.
                                    if (item.isShowReviewFooter()) {
                                        productDetailResponse.setScrollToPosition(repository.widgets.size() - 1);
                                    }
                                    productDetailResponse.setProductReviewPosition(repository.widgets.size() - 1);
                                    break;
                                case "BLUSH_VIEW_TYPE_PRODUCT_GALLERY":
                                    // These four strings serve as parameter keys, not values; the
                                    // gallery widget is always added, with module type, item id,
                                    // platform, build number and a user segment read from Firebase
                                    // Remote Config.
                                    String mode = PurplleApplication.T.getString(R.string.mode_device);
                                    String platform = PurplleApplication.T.getString(R.string.android);
                                    String versionCode = PurplleApplication.T.getString(R.string.build_number);
                                    String userSegment = PurplleApplication.T.getString(R.string.user_fragment);

                                    ProductOverViewList productGalleryWidgetList = new ProductOverViewList();
                                    productGalleryWidgetList.setUrl("module_stories");
                                    HashMap<String, String> productGalleryWidgetParams = new HashMap<>();
                                    productGalleryWidgetParams.put(PurplleApplication.T.getString(R.string.module_type), PurplleApplication.T.getString(R.string.product));
                                    productGalleryWidgetParams.put(PurplleApplication.T.getString(R.string.module_id), itemDetailsResponse.getItem().getItemId());
                                    productGalleryWidgetParams.put(mode, platform);
                                    productGalleryWidgetParams.put(versionCode, String.valueOf(615));
                                    productGalleryWidgetParams.put(userSegment, FirebaseRemoteConfig.getInstance().getString(PurplleApplication.T.getString(R.string.user_segment)));
                                    productGalleryWidgetList.setParams(productGalleryWidgetParams);
                                    productGalleryWidgetList.setTypes(R.layout.blush_product_gallery_widget);
                                    repository.widgets.add(productGalleryWidgetList);
                                    break;

                                case "BLUSH_VIEW_FAQ_AND_OTHER_DEEPLINKS":
                                    if (itemDetailsResponse.getItem().getAdditionalDeeplinks() != null && !itemDetailsResponse.getItem().getAdditionalDeeplinks().isEmpty()) {
                                        ProductOverViewList additionalDeeplinksList = new ProductOverViewList();
                                        additionalDeeplinksList.setTypes(R.layout.blush_faq_and_additional_deeplinks);
                                        additionalDeeplinksList.setAdditionalDeeplinks(itemDetailsResponse.getItem().getAdditionalDeeplinks());
                                        repository.widgets.add(additionalDeeplinksList);
                                    }
                                    break;

                            }
                        }
                    }
                    // The bottom slot is built when promotions have a non-empty bottom slot or the
                    // banner ad targets the bottom slot, compared ignoring case.
                    if ((promotions != null && promotions.getBottomSlot() != null && !promotions.getBottomSlot().isEmpty()) || slotName.equalsIgnoreCase(PurplleApplication.T.getString(R.string.bottom_slot))) {
                        if (slotName.equalsIgnoreCase(PurplleApplication.T.getString(R.string.bottom_slot))) {
                            // When the ad targets the bottom slot its query string goes with the
                            // bottom promotions, which may be null; otherwise promotions is
                            // non-null here because the outer test could only pass through its
                            // first part.
                            bottomSlotPromotions = repository.createWidgetList(str, promotions != null ? promotions.getBottomSlot() : null);
                        } else {
                            bottomSlotPromotions = repository.createWidgetList(null, promotions.getBottomSlot());
                        }
                        // An empty widget list leaves the response's bottom-slot banners unset.
                        if (!bottomSlotPromotions.isEmpty()) {
                            productDetailResponse.setBannerListBottomSlot(bottomSlotPromotions);
                        }
                    }
                    // Only out-of-stock items, stock status "0", with a non-blank reco URL get the
                    // AV reco URL and deeplink; others leave them unset.
                    if (item.getAvailability() != null && item.getAvailability().getStockStatus() != null && item.getAvailability().getStockStatus().equals("0") && item.getAvRecoUrl() != null && !item.getAvRecoUrl().trim().isEmpty()) {
                        productDetailResponse.setAvRecoUrl(item.getAvRecoUrl());
                        productDetailResponse.setAvRecoDeeplink(item.getLinkDeeplink());
                    }
                    productDetailResponse.setItemDetails(item);
                    productDetailResponse.setProductOverViewList(repository.widgets);
                }
                // Pairs the success Resource with the same TaggedString as the source pair;
                // postValue lets run execute off the main thread, since LiveData delivers posted
                // values there.
                Pair pair = Pair.create(Resource.success(productDetailResponse), (TaggedString) ((Pair) sourceLiveData.getValue()).second);
                this.resultLiveData.postValue(pair);
            }
        }
    }
}
