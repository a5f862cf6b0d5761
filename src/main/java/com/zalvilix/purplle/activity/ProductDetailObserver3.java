/*
 * Handles the product detail load result and drives the rest of the product page from it. On
 * success it copies the response into the activity's fields, grows or fills the media gallery, and
 * builds or refreshes the detail list. It then starts follow-up requests: price, pincode check,
 * also-viewed, listing variants and an async range widget. Each request is observed by its own
 * observer tied to the activity's lifecycle. On error it hides the loaders and shows any message.
 * Work is shared through activity fields, so the order matters: productId and sellerId are set
 * before request params are built, and widgetPositionToRefresh before the range widget is placed.
 */
package com.zalvilix.purplle.activity;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.compose.views.range.dto.RangeWidgetDto;
import com.zalvilix.purplle.model.ItemDetail.ItemDetails;
import com.zalvilix.purplle.model.ItemDetail.ItemDetailsResponse;
import com.zalvilix.purplle.model.ItemDetail.ProductImages;
import com.zalvilix.purplle.model.ItemDetail.ProductOverViewList;
import com.zalvilix.purplle.model.ItemDetail.RecommendationAsysnc;
import com.zalvilix.purplle.model.ProductDetailResponse;
import com.zalvilix.purplle.model.RecoWidget;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.video.Video;
import com.zalvilix.purplle.repository.PincodeRequest;
import com.zalvilix.purplle.repository.HomeWidgetRepository;
import com.zalvilix.purplle.repository.DefaultApiRequest;
import com.zalvilix.purplle.repository.RangeWidgetMapper;
import com.zalvilix.purplle.repository.RecoWidgetRequest;
import com.zalvilix.purplle.repository.AlsoViewedRunnable;
import com.zalvilix.purplle.repository.RecommendationRequest;
import com.zalvilix.purplle.repository.RecommendationTransform;
import com.zalvilix.purplle.repository.ItemDetailsRequest2;
import com.zalvilix.purplle.repository.RetrievePriceTransform;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.model.common.user.PostalCodeResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ui.ProductDetailAdapter;
import app.ui.ProductGalleryAdapter;
import callback.ComposeCallback;
import app.helpers.MediaTypeUtils;
import app.helpers.StringUtils2;
import app.helpers.TaggedString;
import app.helpers.VideoBundleUtilsKt;
import range.ImpressionCallback;
import app.prefs.AppPreferences;
import app.prefs.AppPreferences2;
import app.range.RangeItemUi;
import app.range.RangeWidgetView;
import app.tooltip.TooltipPlacement;
import app.viewmodels.WishlistViewModel;
import app.compose.layout.ProductWidgetCallback;

/**
 * Only the Pair's first element is read. It must be a Resource, and its status ordinal selects
 * success (0) or error (1).
 */
public final class ProductDetailObserver3 implements Observer {
    public final ProductDetailActivity activity;
    /**
     * When true, and the activity's video is playable, the media gallery is extended in place
     * rather than handed to showProductImages.
     */
    public final boolean autoPlayVideo;

    public ProductDetailObserver3(ProductDetailActivity productDetailActivity, boolean autoPlayVideo) {
        this.activity = productDetailActivity;
        this.autoPlayVideo = autoPlayVideo;
    }

    @Override
    public final void onChanged(Object obj) {
        Pair pair = (Pair) obj;
        int requestCode = ProductDetailActivity.DEFAULT_INDEX;
        int ordinal = ((Resource) pair.first).status.ordinal();
        ProductDetailActivity productDetailActivity = this.activity;
        switch (ordinal) {
            case 0:
                ProductDetailResponse productDetailResponse = (ProductDetailResponse) ((Resource) pair.first).data;
                // A success carrying no payload leaves the screen as it is: no fields change and
                // no follow-up requests start.
                if (productDetailResponse != null) {
                    productDetailActivity.productId = productDetailResponse.getProductId();
                    productDetailResponse.getPdpStripLink();
                    if (productDetailResponse.getItemDetails() != null) {
                        productDetailResponse.getItemDetails().getIsTryOn();
                        productDetailActivity.productName = productDetailResponse.getItemDetails().getName();
                        if (productDetailResponse.getItemDetails().getAvailability() != null) {
                            productDetailResponse.getItemDetails().getAvailability().getMrp();
                            productDetailResponse.getItemDetails().getAvailability().getOurPrice();
                            productDetailResponse.getItemDetails().getAvailability().getOfferPrice();
                        }
                    }
                    productDetailActivity.sellerId = productDetailResponse.getSellerId();
                    productDetailActivity.offerNudge = productDetailResponse.getOfferNudge();
                    productDetailActivity.experimentalId = productDetailResponse.getExperimentalId();
                    productDetailResponse.getAplusContent();
                    // The bottom banner slot is replaced only when present, so a null in a later
                    // response keeps the earlier banners.
                    if (productDetailResponse.getBannerListBottomSlot() != null) {
                        productDetailActivity.bannerListBottomSlot = productDetailResponse.getBannerListBottomSlot();
                    }
                    // A null or blank ratings URL keeps any URL already stored on the activity.
                    if (productDetailResponse.getGetRatingsApiUrl() != null && !productDetailResponse.getGetRatingsApiUrl().trim().isEmpty()) {
                        productDetailActivity.starRatingsUrl = productDetailResponse.getGetRatingsApiUrl();
                    }
                    // Ratings load from whatever URL the activity holds, including one kept from
                    // an earlier response. starRatingsUrl must not be null here.
                    if (!productDetailActivity.starRatingsUrl.trim().isEmpty()) {
                        productDetailActivity.loadStarRatings(productDetailActivity.starRatingsUrl);
                    }
                    // Everything that depends on item details, including creating the list
                    // adapter, is skipped when they are missing.
                    if (productDetailResponse.getItemDetails() != null) {
                        List<ProductOverViewList> productOverViewList = productDetailResponse.getProductOverViewList();
                        ItemDetails itemDetails = productDetailResponse.getItemDetails();
                        // The flag is the inverse of the response's show flag, so a product
                        // without add-to-wishlist shows as hidden.
                        productDetailActivity.wishlistHidden = !itemDetails.isShowAddToWishlist();
                        productDetailActivity.itemDetails = itemDetails;
                        productDetailActivity.itemType = itemDetails.getItemType();
                        productDetailActivity.productName = itemDetails.getName();
                        productDetailActivity.itemBrand = itemDetails.getItembrand();
                        productDetailActivity.subCategoryName = itemDetails.getCategoryL2();
                        // Both conditions are needed to take the in-place gallery path. Otherwise
                        // the full image list goes to showProductImages.
                        if (VideoBundleUtilsKt.isVideoPlayable(productDetailActivity, productDetailActivity.video) && this.autoPlayVideo) {
                            // With no gallery adapter or no images, nothing at all is done to the
                            // gallery on this path, not even the showProductImages fallback.
                            if (productDetailActivity.pagerAdapter != null && itemDetails.getImages() != null) {
                                ArrayList<ProductImages> images = itemDetails.getImages();
                                // Work on a copy so the removals below do not alter the list held
                                // by itemDetails.
                                ArrayList arrayList = new ArrayList(images);
                                // Only index 0 is checked. A leading entry of type "video_vimeo",
                                // or of the autoplay type from resources, is dropped before
                                // appending.
                                if (!arrayList.isEmpty() && ("video_vimeo".equalsIgnoreCase(((ProductImages) arrayList.get(0)).getType()) || productDetailActivity.getString(R.string.autoplay_video).equalsIgnoreCase(((ProductImages) arrayList.get(0)).getType()))) {
                                    arrayList.remove(0);
                                }
                                Video video = productDetailActivity.video;
                                String videoPlayUrl;
                                if (video != null) {
                                    String type = video.getType();
                                    // Vimeo videos play the 360p rendition, all others the 1080p one
                                    if (type != null && type.length() != 0 && type.equalsIgnoreCase("video_vimeo")) {
                                        videoPlayUrl = video.getDef_360();
                                    } else {
                                        videoPlayUrl = video.getDef_1080();
                                    }
                                } else {
                                    videoPlayUrl = null;
                                }
                                // If the gallery marked this video URL as failed, the first entry
                                // flagged as the autoplay thumbnail is removed. The loop breaks at
                                // once, so the index shift caused by the removal never matters.
                                if (videoPlayUrl != null && productDetailActivity.pagerAdapter.isUrlFailed(videoPlayUrl)) {
                                    for (int index = 0; index < arrayList.size(); index++) {
                                        if (arrayList.get(index) != null && Boolean.TRUE.equals(((ProductImages) arrayList.get(index)).getThumbnailForAutoplayVideo())) {
                                            arrayList.remove(index);
                                            break;
                                        }
                                    }
                                }
                                ProductGalleryAdapter productGalleryAdapter = productDetailActivity.pagerAdapter;
                                ArrayList galleryImages = productGalleryAdapter.images;
                                // New items go after the existing ones. For example, with 1 item
                                // already present and 3 added, notifyItemRangeInserted(1, 3) is
                                // sent.
                                if (!arrayList.isEmpty()) {
                                    int size = galleryImages.size();
                                    galleryImages.addAll(arrayList);
                                    productGalleryAdapter.notifyItemRangeInserted(size, arrayList.size());
                                }
                                // Remember where the videos sit among the added media
                                for (int index = 0; index < arrayList.size(); index++) {
                                    ProductImages productImages = (ProductImages) arrayList.get(index);
                                    if (productImages != null && productImages.getType() != null) {
                                        String mediaType = productImages.getType();
                                        if (MediaTypeUtils.Companion.isVideoAutoplayType(mediaType)) {
                                            // The stored indices count from the start of the
                                            // appended list, not from the adapter's position. A
                                            // video at appended index 2 is recorded as 2 whatever
                                            // the gallery already held.
                                            productDetailActivity.reviewSet.add(index);
                                            // -1 means no video index is recorded yet, so only the
                                            // first video found is kept as the scroll target.
                                            if (productDetailActivity.scrollCounter == -1) {
                                                productDetailActivity.scrollCounter = index;
                                            }
                                        }
                                    }
                                }
                                productDetailActivity.pagerAdapter.listingSource = productDetailActivity.experimentalId;
                                RecyclerView.Adapter recyclerAdapter = productDetailActivity.pagerAdapter;
                                if (recyclerAdapter != null) {
                                    // A full refresh also runs after the range insert, so rows
                                    // bound before listingSource changed are rebound with the new
                                    // value.
                                    recyclerAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            productDetailActivity.showProductImages(itemDetails.getImages());
                        }
                        if (productDetailResponse.getItemDetails().getAvailability() != null && productDetailResponse.getItemDetails().getAvailability().getStockStatus() != null && !productDetailResponse.getItemDetails().getAvailability().getStockStatus().trim().isEmpty()) {
                            productDetailResponse.getItemDetails().getAvailability().getStockStatus().equalsIgnoreCase("1");
                        }
                        // stockStatus is overwritten only when availability is present.
                        // updateAddToCartButton then runs with the newest known value.
                        if (itemDetails.getAvailability() != null) {
                            productDetailActivity.stockStatus = itemDetails.getAvailability().getStockStatus();
                        }
                        productDetailActivity.updateAddToCartButton();
                        productDetailActivity.isLoading = false;
                        // The try-on deeplink set here can be replaced by the v2 deeplink further
                        // down when try-on v2 is available.
                        productDetailActivity.productImageUrl = productDetailResponse.getmTryOnDeeplink();
                        productDetailActivity.tooltipText = productDetailResponse.getmToolTipText();
                        productDetailResponse.getInfoPosition();
                        productDetailResponse.getProductReviewPosition();
                        // This position is the adapter row that an inline range widget is written
                        // into further down.
                        productDetailActivity.widgetPositionToRefresh = productDetailResponse.getDeliveryInfoPosition();
                        productDetailActivity.ratingSectionPosition = productDetailResponse.getProductReviewPosition();
                        productDetailActivity.scrollToPosition = productDetailResponse.getScrollToPosition();
                        // A second load reuses the adapter and only swaps its list. The first load
                        // hides the loading view, shows the app bar and creates the adapter.
                        if (productDetailActivity.productAdapter != null) {
                            if (itemDetails.getItemCategoryId() != null && !itemDetails.getItemCategoryId().isEmpty()) {
                                itemDetails.getItemCategoryId();
                            }
                            productDetailActivity.productAdapter.updateList(productDetailActivity.experimentalId, productOverViewList);
                        } else {
                            productDetailActivity.loadingLayout.setVisibility(View.GONE);
                            productDetailActivity.appBarLayout.setVisibility(View.VISIBLE);
                            String itemId = itemDetails.getItemId();
                            String name = itemDetails.getName();
                            itemDetails.getItemCategoryId();
                            String str = productDetailActivity.experimentalId;
                            FragmentManager supportFragmentManager = productDetailActivity.getSupportFragmentManager();
                            ComposeCallback composeCallbacks = productDetailActivity.composeCallback;
                            ImpressionCallback impressionCallback = productDetailActivity.impressionCallback;
                            ProductWidgetCallback productWidgetCallback = productDetailActivity.widgetCallback;
                            // The activity is passed twice, once as the context and once in a
                            // second role expected by the adapter. The callbacks come from the
                            // activity's fields.
                            ProductDetailAdapter productDetailAdapter = productDetailActivity.productAdapter = new ProductDetailAdapter(productDetailActivity, productOverViewList, productDetailActivity, itemId, name, str, supportFragmentManager, composeCallbacks, impressionCallback, productWidgetCallback);
                            productDetailActivity.recyclerView.setAdapter(productDetailAdapter);
                        }
                        // Try-on UI is touched only when isTryOn is exactly 1. Any other value
                        // leaves the try-on layout's visibility unchanged.
                        if (itemDetails.getIsTryOn() == 1) {
                            if (itemDetails.getIsTryOnDeeplinkV2() != null && !itemDetails.getIsTryOnDeeplinkV2().trim().isEmpty()) {
                                productDetailActivity.tryOnVersion = "v2";
                                productDetailActivity.tryOnLayout.setVisibility(View.VISIBLE);
                                productDetailActivity.productImageUrl = itemDetails.getIsTryOnDeeplinkV2();
                                // The tooltip is shown at most once per "v1" key, and never while
                                // another is already held in pdpTooltip. Dismissal is routed
                                // through a ProductDetailClickListener.
                                if (!StringUtils2.wasShown(productDetailActivity.getApplicationContext(), "v1") && productDetailActivity.pdpTooltip == null) {
                                    int tooltipWidth = (int) productDetailActivity.getResources().getDimension(R.dimen._190dp);
                                    productDetailActivity.pdpTooltip = StringUtils2.showTooltip(productDetailActivity, productDetailActivity.tryOnLayout, productDetailActivity.tooltipText, tooltipWidth, "v1", TooltipPlacement.TOP, R.style.ToolTipTryOnLayoutBlush, new ProductDetailClickListener(productDetailActivity), 500, Integer.MAX_VALUE, true);
                                }
                            } else {
                                productDetailActivity.tryOnLayout.setVisibility(View.GONE);
                            }
                        }
                        itemDetails.getItemCategory();
                        // Infinite scrolling is stored only when it has an API URL, so an earlier
                        // apiDetail survives a response without one.
                        if (productDetailResponse.getItemDetails().getInfiniteScrolling() != null && productDetailResponse.getItemDetails().getInfiniteScrolling().getApiUrl() != null) {
                            productDetailActivity.apiDetail = productDetailResponse.getItemDetails().getInfiniteScrolling();
                        }
                    }
                    // Price params start from a map built by the helper, then receive the product
                    // and seller ids set earlier in this method.
                    HashMap priceParams = androidx.compose.ui.graphics.vector.ViewRequestParams.start(productDetailActivity.networkErrorContainer, 8);
                    priceParams.put(productDetailActivity.getString(R.string.productId), productDetailActivity.productId);
                    priceParams.put(productDetailActivity.getString(R.string.seller_id_key), productDetailActivity.sellerId);
                    WishlistViewModel wishlistViewModel = productDetailActivity.viewModel;
                    TaggedString retrievePricePath = new TaggedString("neo/catalog/retrieveprice");
                    HomeWidgetRepository priceRepository = wishlistViewModel.wishlistRepository;
                    Context priceContext = priceRepository.context.getApplicationContext();
                    ItemDetailsRequest2 retrievePriceRequest = new ItemDetailsRequest2("get", priceContext, priceParams, retrievePricePath, ItemDetailsResponse.class, 0);
                    RetrievePriceTransform retrievePriceTransform = new RetrievePriceTransform(priceRepository, retrievePriceRequest);
                    // switchMap maps each emission of the request's LiveData through the
                    // transform. The result is observed for the activity's lifetime by
                    // ProductDetailObserver6.
                    wishlistViewModel.productLiveData = Transformations.switchMap(retrievePriceRequest.liveData, retrievePriceTransform);
                    productDetailActivity.viewModel.productLiveData.observe(productDetailActivity, new ProductDetailObserver6(productDetailActivity));
                    // A non-blank saved postal code starts a pincode check. Without one, the page
                    // is shown straight away and the view is tracked with a "0" tracking flag.
                    if (!AppPreferences2.get(productDetailActivity.getApplicationContext()).prefs.getString("pd_postal_code", "").trim().isEmpty()) {
                        String pincode = AppPreferences2.get(productDetailActivity.getApplicationContext()).prefs.getString("pd_postal_code", "");
                        HashMap pincodeParams = new HashMap();
                        pincodeParams.put(productDetailActivity.getString(R.string.pincode_str), pincode);
                        pincodeParams.put(productDetailActivity.getString(R.string.page_type), "pd");
                        pincodeParams.put(productDetailActivity.getString(R.string.productid), productDetailActivity.productId);
                        // The derived-pincode flag is sent only when a cached pincode response
                        // exists.
                        if (AppPreferences.getPinCodeResponse() != null) {
                            pincodeParams.put(productDetailActivity.getString(R.string.is_derived_pincode), String.valueOf(AppPreferences.getPinCodeResponse().isDerivedPincode()));
                        }
                        // The experiment flag defaults to "a" when it has never been stored. The
                        // same value is passed to the observer for its tracking.
                        String etaFlag = AppPreferences2.get(PurplleApplication.instance).prefs.getString("eta_on_pdp_ab", "a");
                        if (etaFlag != null) {
                            pincodeParams.put(productDetailActivity.getString(R.string.eta_on_pdp_flag), etaFlag);
                        }
                        WishlistViewModel pincodeViewModel = productDetailActivity.viewModel;
                        TaggedString pincodeCheckPath = new TaggedString("v3/pincode-check");
                        Context pincodeContext = pincodeViewModel.wishlistRepository.context.getApplicationContext();
                        pincodeViewModel.pincodeLiveData = new PincodeRequest("get", pincodeContext, pincodeParams, pincodeCheckPath, PostalCodeResponse.class).liveData;
                        // The observer also gets the pincode and flag used in this request, so it
                        // can build its own tracking from them.
                        productDetailActivity.viewModel.pincodeLiveData.observe(productDetailActivity, new PincodeResponseObserver(productDetailActivity, etaFlag, pincode));
                    } else {
                        productDetailActivity.showContentState();
                        String etaFlag = AppPreferences2.get(PurplleApplication.instance).prefs.getString("eta_on_pdp_ab", "a");
                        // The suffix is appended to the existing experimentalId, so each
                        // successful load adds it again to the current value.
                        productDetailActivity.experimentalId = productDetailActivity.experimentalId + productDetailActivity.buildTrackingUrl(etaFlag, "0");
                        productDetailActivity.setPageInfo("product_detail", productDetailActivity.productId, productDetailActivity.pageTitle);
                        productDetailActivity.trackProductView(productDetailActivity.itemDetails);
                    }
                    // The also-viewed request runs only when the response supplies its URL. It is
                    // sent with no extra params.
                    if (productDetailResponse.getAvRecoUrl() != null) {
                        String avRecoUrl = productDetailResponse.getAvRecoUrl();
                        TaggedString avRecoPath = new TaggedString(avRecoUrl);
                        HomeWidgetRepository recoRepository = productDetailActivity.viewModel.wishlistRepository;
                        Context recoContext = recoRepository.context.getApplicationContext();
                        RecoWidgetRequest recoWidgetRequest = new RecoWidgetRequest("get", recoContext, null, avRecoPath, RecoWidget.class, 0);
                        // The lambda ignores the emitted value and passes the request's LiveData
                        // to AlsoViewedRunnable on a fresh single-thread executor. shutdown() lets
                        // that one task finish and then ends the thread, so no executor lives on.
                        Transformations.switchMap(recoWidgetRequest.liveData, reco -> {
                            MutableLiveData similarLiveData = new MutableLiveData();
                            ExecutorService similarExecutor = Executors.newSingleThreadExecutor();
                            similarExecutor.execute(new AlsoViewedRunnable((MutableLiveData) recoWidgetRequest.liveData, similarLiveData));
                            similarExecutor.shutdown();
                            return similarLiveData;
                        }).observe(productDetailActivity, new ProductDetailSimilarObserver(productDetailActivity));
                    }
                    // Listing params start the same way as the price params, then add product
                    // type, id, version "v2", segment and experiment flags.
                    HashMap listingParams = androidx.compose.ui.graphics.vector.ViewRequestParams.start(productDetailActivity.networkErrorContainer, 8);
                    listingParams.put(productDetailActivity.getString(R.string.type), productDetailActivity.getString(R.string.product));
                    listingParams.put(productDetailActivity.getString(R.string.type_id), productDetailActivity.productId);
                    listingParams.put(productDetailActivity.getString(R.string.version), "v2");
                    listingParams.put(productDetailActivity.getString(R.string.segment), productDetailActivity.pdpAbExperiment);
                    listingParams.put(productDetailActivity.getString(R.string.atc_popup_recos_experiment), AppPreferences2.get(PurplleApplication.instance).prefs.getString("atc_popup_recos_experiment", "a"));
                    // Optional experiment keys are added only when set: the routine widget flag
                    // when non-null, the media order flag when non-empty.
                    if (productDetailActivity.routineWidgetAb != null) {
                        listingParams.put(productDetailActivity.getString(R.string.pdp_routine_widget_ab_experiment), productDetailActivity.routineWidgetAb);
                    }
                    String pdpVideoAb = AppPreferences.getPdpVideoAb(productDetailActivity);
                    if (pdpVideoAb != null && !pdpVideoAb.isEmpty()) {
                        listingParams.put(productDetailActivity.getString(R.string.pdp_media_order_ab_experiment), pdpVideoAb);
                    }
                    WishlistViewModel listingViewModel = productDetailActivity.viewModel;
                    TaggedString listingPath = new TaggedString("listing");
                    HomeWidgetRepository listingRepository = listingViewModel.wishlistRepository;
                    Context listingContext = listingRepository.context.getApplicationContext();
                    RecommendationRequest recommendationRequest = new RecommendationRequest("get", listingContext, listingParams, listingPath, RecommendationAsysnc.class, 0);
                    RecommendationTransform recommendationTransform = new RecommendationTransform(listingRepository, recommendationRequest);
                    listingViewModel.variantLiveData = Transformations.switchMap(recommendationRequest.liveData, recommendationTransform);
                    // Listing and variant results are handled by ProductDetailObserver5, bound to
                    // the activity's lifecycle.
                    productDetailActivity.viewModel.variantLiveData.observe(productDetailActivity, new ProductDetailObserver5(productDetailActivity));
                    RangeWidgetView rangeWidget = productDetailResponse.getRangeWidget();
                    if (rangeWidget != null) {
                        String apiUrl = rangeWidget.getApiUrl();
                        // A range widget is fetched separately only when it is flagged async and
                        // has a non-empty URL. Otherwise its inline items, if any, are placed
                        // directly.
                        if (rangeWidget.isAsyncView() && apiUrl != null && !apiUrl.isEmpty()) {
                            WishlistViewModel rangeViewModel = productDetailActivity.viewModel;
                            TaggedString rangeWidgetPath = new TaggedString(apiUrl);
                            HomeWidgetRepository rangeRepository = rangeViewModel.wishlistRepository;
                            Context rangeContext = rangeRepository.context.getApplicationContext();
                            DefaultApiRequest rangeWidgetRequest = new DefaultApiRequest("get", rangeContext, null, rangeWidgetPath, RangeWidgetDto.class);
                            RangeWidgetMapper rangeWidgetTransform = new RangeWidgetMapper(rangeRepository, rangeWidgetRequest);
                            Transformations.switchMap(rangeWidgetRequest.liveData, rangeWidgetTransform).observe(productDetailActivity, new RangeWidgetObserver(productDetailActivity, rangeWidget));
                        } else {
                            List<RangeItemUi> itemsUi = rangeWidget.getItemsUi();
                            if (itemsUi != null && !itemsUi.isEmpty()) {
                                // productAdapter must exist here; it is created above only when
                                // item details were present. widgetPositionToRefresh must also be
                                // a valid index into its items.
                                productDetailActivity.productAdapter.items.get(productDetailActivity.widgetPositionToRefresh).setRangeWidgetView(rangeWidget);
                                productDetailActivity.productAdapter.notifyItemChanged(productDetailActivity.widgetPositionToRefresh);
                            }
                        }
                    }
                    // isFetching is cleared before the content state is chosen, whichever branch
                    // follows.
                    productDetailActivity.isFetching = false;
                    // This reads the same postal code preference again. With none saved, content
                    // is shown and the method returns, skipping the scroll-to-top step.
                    if (AppPreferences2.get(productDetailActivity.getApplicationContext()).prefs.getString("pd_postal_code", "").trim().isEmpty()) {
                        productDetailActivity.showContentState();
                        return;
                    }
                    // A pending scroll to top is used once: the flag is cleared before the app bar
                    // expands and the list scrolls.
                    if (productDetailActivity.pendingScrollToTop) {
                        productDetailActivity.showContentState();
                        productDetailActivity.pendingScrollToTop = false;
                        productDetailActivity.expandAppBarAndScrollToTop();
                    }
                    productDetailActivity.showContentState();
                }
                return;
            // Error: the loaders are hidden whatever the message. A toast appears only for a
            // non-blank UI message.
            case 1:
                productDetailActivity.progressBar.setVisibility(View.GONE);
                productDetailActivity.loadingLayout.setVisibility(View.GONE);
                String uiMessage = ((Resource) pair.first).getUiMessage();
                if (StringUtils2.isNotBlank(uiMessage)) {
                    Toast.makeText(productDetailActivity.getApplicationContext(), uiMessage, Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            // Any other status, such as a loading one, is ignored.
            default:
                return;
        }
    }
}
