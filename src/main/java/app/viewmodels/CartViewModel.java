/*
 * Cart screen state. loadCart and loadRecoItems build GET requests through the RecoWidgetHelper
 * bound to the application, then replace cartLiveData or recoLiveData with the new request's live
 * data. The remaining fields hold screen flags, pending items and live data that callers set and
 * read directly. Because each load swaps the field for a new LiveData, callers must observe after
 * loading; an observer on an earlier object gets nothing from later loads. onCleared removes
 * cymeViaObserver from cymeViaLiveData.
 */
package app.viewmodels;

import android.app.Application;
import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.helpers.TaggedString;
import app.prefs.AppPreferences;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.ItemDetail.RecoUrls;
import com.zalvilix.purplle.model.cart.CartItem;
import com.zalvilix.purplle.model.cart.CartItemList;
import com.zalvilix.purplle.model.cart.GetCartResponse;
import com.zalvilix.purplle.model.cart.OosPopUp;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.cart.Status;
import com.zalvilix.purplle.model.cartPriceDrop.CartPriceDropResponse;
import com.zalvilix.purplle.model.common.RecoItem;
import com.zalvilix.purplle.model.cymeVia.CymeVia;
import com.zalvilix.purplle.repository.ApiRequestRepositoryE;
import com.zalvilix.purplle.repository.GetCartRequest;
import com.zalvilix.purplle.repository.RecoWidgetHelper;
import com.zalvilix.purplle.repository.ResourceTaskLauncher;
import com.zalvilix.purpllebase.model.common.ElitePro;

import java.util.HashMap;

public class CartViewModel extends AndroidViewModel {
    public final RecoWidgetHelper recoWidgetHelper;

    /**
     * Passed to every cart request's ResourceTaskLauncher, so each load works with this one map
     * rather than a fresh one.
     */
    public final ArrayMap<String, RecoUrls> recoUrls = new ArrayMap<>();
    /**
     * Starts as an empty MutableLiveData with no value; loadCart replaces it.
     */
    public LiveData<Pair<Resource<GetCartResponse>, TaggedString>> cartLiveData = new MutableLiveData<>();
    public LiveData<Pair<Resource<CartPriceDropResponse>, TaggedString>> priceDropLiveData = new MutableLiveData<>();
    public MutableLiveData addToCartLiveData = new MutableLiveData();
    public MutableLiveData recoLiveData = new MutableLiveData();

    public MutableLiveData removeLiveData = new MutableLiveData();
    public MutableLiveData oosLiveData = new MutableLiveData();
    public MutableLiveData updateLiveData = new MutableLiveData();

    public boolean isLoadingCart;
    public boolean isLoadingReco;
    public CartItem selectedItem;

    /**
     * Starts at 0.
     */
    public int pendingRequest = 0;

    public OosPopUp oosPopUp;
    public String cartId;
    public boolean hasShownPopup;

    public ElitePro elitePro;

    public CartItemList cartItemList;
    public String sourcePage;

    public String pageType;

    /** The elite page the bag opens (from the cart's elite api url or a strip's data). */
    public String eliteUrl;
    public String eliteMessage;
    public boolean couponApplied;
    public boolean cartUpdated;
    public boolean upsellSkeletonShown;
    public boolean isUpsellSheetVisible;
    public boolean showEliteSheet;
    public ElitePro pendingElitePro;
    public String pendingEliteSource;
    public CartItem pendingWishlistItem;
    public int pendingWishlistPosition;
    public CartItemList pendingDeliveryCheck;
    public MutableLiveData pincodeLiveData = new MutableLiveData();
    public MutableLiveData alertActionLiveData = new MutableLiveData();


    public MutableLiveData cartLoadingLiveData;
    public MutableLiveData cymeViaLiveData;

    public final CymeViaObserver cymeViaObserver;
    public final MutableLiveData<Pair<Status, CymeVia>> cymeViaStatusLiveData;


    public CartViewModel(@NonNull Application application) {
        super(application);
        // instance is created but not kept
        new MutableLiveData<>();
        isLoadingCart = false;
        isLoadingReco = false;
        cartLoadingLiveData = new MutableLiveData<>();
        cymeViaLiveData = new MutableLiveData<>();
        // Starts as LOADING with no data, so an observer's first value is a loading state rather
        // than null.
        cymeViaStatusLiveData = new MutableLiveData<>(new Pair<>(Status.LOADING, null));
        // The observer holds this view model. onCleared detaches it from cymeViaLiveData.
        cymeViaObserver = new CymeViaObserver(this);
        RecoWidgetHelper helper = new RecoWidgetHelper();
        helper.application = application;
        recoWidgetHelper = helper;
    }

    public final void loadCart(Context context) {
        TaggedString tag = new TaggedString("cart");
        RecoWidgetHelper helper = this.recoWidgetHelper;
        HashMap map = new HashMap<>();
        Context appContext = helper.application;
        // Parameter keys come from string resources. The values are the stored device id, the
        // fixed version v2 and the slotted-delivery A/B value from preferences.
        map.put(appContext.getApplicationContext().getString(R.string.device_id), AppPreferences.getDeviceId(appContext.getApplicationContext()));
        map.put(appContext.getApplicationContext().getString(R.string.version), "v2");
        map.put(appContext.getApplicationContext().getString(R.string.slottedDeliveryAB), AppPreferences.getSlottedDeliveryAb());
        GetCartRequest request = new GetCartRequest("get",
                appContext.getApplicationContext(), map, tag, GetCartResponse.class);
        // The launcher gets the helper, the request, the shared recoUrls map and the caller's
        // context, not the application.
        ResourceTaskLauncher launcher = new ResourceTaskLauncher(helper, request, recoUrls, context);
        // This is lazy: nothing passes through until the new cartLiveData is observed.
        cartLiveData = Transformations.switchMap(request.liveData, launcher);
    }

    public final void loadRecoItems(int pageCode, String url) {
        // The url serves as the tag text and pageCode is stored in the tag's code field, so the
        // tag carries both.
        TaggedString tag = new TaggedString(url);
        tag.code = pageCode;
        // No parameters are sent, and recoLiveData is replaced rather than updated.
        this.recoLiveData = new ApiRequestRepositoryE("get", recoWidgetHelper.application.getApplicationContext(), null, tag, RecoItem.class).liveData;
    }

    /**
     * Removing the observer on clear stops cymeViaLiveData from holding this model after it is
     * gone.
     */
    @Override
    public final void onCleared() {
        super.onCleared();
        cymeViaLiveData.removeObserver(cymeViaObserver);
    }

}
