/*
 * Product and wishlist state for the product page: many live data fields that callers replace and
 * observe, an image helper built on the application context, and addToWishlist. addToWishlist
 * writes product, variant, sku, seller, list, source and page category into the repository's
 * WishlistRequestParams, then builds a POST request tagged wishlist with the caller's info. It
 * replaces wishlistLiveData with the request's live data switched through a WishListResultMapper.
 * The same params object is filled on every call, so its fields hold the latest call's values.
 */
package app.viewmodels;

import android.app.Application;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.helpers.TaggedString;
import com.zalvilix.purplle.model.ItemDetail.EliteMessageResponse;
import com.zalvilix.purplle.model.ProductDetailResponse;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.user.WishListResponse;
import com.zalvilix.purplle.repository.ApiRequestRepositoryD;
import com.zalvilix.purplle.repository.HomeWidgetRepository;
import com.zalvilix.purplle.repository.WishListResultMapper;
import com.zalvilix.purplle.repository.WishlistRequestParams;
import valmero.ContextHolder;

import java.util.HashMap;

public class WishlistViewModel extends AndroidViewModel {
    /**
     * Built once from the application, so its params object lasts as long as this view model.
     */
    @NonNull
    public final HomeWidgetRepository wishlistRepository;
    /**
     * Given the application context, not an activity, so it does not keep a screen alive.
     */
    public final ContextHolder imageRepository;

    /**
     * Each starts as an empty MutableLiveData and gives no value until a caller assigns a real
     * source. Observers stay on the object they attached to.
     */
    public LiveData<Pair<Resource<ProductDetailResponse>, TaggedString>> productLiveData = new MutableLiveData<>();
    public LiveData<Pair<Resource<ProductDetailResponse>, TaggedString>> similarProductsLiveData = new MutableLiveData<>();
    public LiveData<Pair<Resource<ProductDetailResponse>, TaggedString>> recoLiveData = new MutableLiveData<>();
    public LiveData<Pair<Resource<ProductDetailResponse>, TaggedString>> variantLiveData = new MutableLiveData<>();
    public LiveData<Pair<Resource<ProductDetailResponse>, TaggedString>> bundleLiveData = new MutableLiveData<>();
    public LiveData<Pair<Resource<ProductDetailResponse>, TaggedString>> offersLiveData = new MutableLiveData<>();
    public LiveData<Resource<WishListResponse>> wishlistLiveData = new MutableLiveData<>();
    public MutableLiveData addToWishlistLiveData = new MutableLiveData();
    public LiveData<Resource<ProductDetailResponse>> productDetailLiveData = new MutableLiveData<>();
    public MutableLiveData removeFromWishlistLiveData = new MutableLiveData();
    public MutableLiveData productStockLiveData = new MutableLiveData();
    public MutableLiveData productPriceLiveData = new MutableLiveData();
    public LiveData<Pair<Resource<EliteMessageResponse>, TaggedString>> eliteMessageLiveData = new MutableLiveData<>();
    public LiveData<Pair<Resource<ProductDetailResponse>, TaggedString>> relatedProductLiveData = new MutableLiveData<>();

    // Set and observed by the product page, one request at a time each.
    public LiveData recoWidgetData = new MutableLiveData();
    public LiveData promotionsData = new MutableLiveData();
    public LiveData eliteMessageData = new MutableLiveData();
    public LiveData widgetLiveData = new MutableLiveData();
    public LiveData starRatingsLiveData = new MutableLiveData();
    public LiveData valmeRoLiveData = new MutableLiveData();
    public LiveData itemDetailsLiveData = new MutableLiveData();
    public LiveData multiAddToCartLiveData = new MutableLiveData();
    public LiveData addToCartLiveData = new MutableLiveData();
    public LiveData faqLiveData = new MutableLiveData();
    public LiveData pincodeLiveData = new MutableLiveData();
    public LiveData addressLiveData = new MutableLiveData();
    public LiveData notifyMeLiveData = new MutableLiveData();

    /**
     * Typed as MutableLiveData, so callers can post values into these directly, unlike the
     * LiveData-typed fields.
     */
    public MutableLiveData sizeGuideLiveData = new MutableLiveData();
    public MutableLiveData reviewLiveData = new MutableLiveData();
    public MutableLiveData shareLiveData = new MutableLiveData();

    public WishlistViewModel(@NonNull Application application) {
        super(application);
        wishlistRepository = new HomeWidgetRepository(application);
        imageRepository = new ContextHolder(application.getApplicationContext());
    }

    public final void addToWishlist(HashMap<String, String> info,
                                    String productId,
                                    String variantId,
                                    String skuId,
                                    String sellerId,
                                    String listName,
                                    String source,
                                    String pageCategory) {
        TaggedString tag = new TaggedString("wishlist");
        // The repository's params object is filled in place, not copied, so anything else holding
        // it sees the new values.
        WishlistRequestParams params = wishlistRepository.wishlistParams;
        params.productId = productId;
        params.variantId = variantId;
        params.skuId = skuId;
        params.sellerId = sellerId;
        params.listName = listName;
        params.source = source;
        params.pageCategory = pageCategory;
        // info is sent as the request map, and the context comes from the params' application.
        ApiRequestRepositoryD request = new ApiRequestRepositoryD("post",
                params.application.getApplicationContext(), info, tag, WishListResponse.class);
        // The mapper gets the same params object that was just filled, together with the request.
        WishListResultMapper mapper = new WishListResultMapper(params, request);
        // wishlistLiveData is replaced, so observers must attach after each call. switchMap stays
        // lazy until the new object is observed.
        wishlistLiveData = Transformations.switchMap(request.liveData, mapper);
    }

}
