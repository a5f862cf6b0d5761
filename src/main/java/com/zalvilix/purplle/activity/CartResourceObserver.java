/*
 * Applies each cart load result to ShopBagActivity. As a LiveData observer, it receives a Resource
 * of the cart response paired with a TaggedString and branches on the resource status. LOADING and
 * the failure statuses drive the progress indicator and the error views. SUCCESS copies response
 * values into many activity and view-model fields, builds an analytics list id, dispatches
 * page-view and cart-view events, refreshes the adapter and the stored cart count, and posts
 * CART_UPDATED. A CymeVia URL in the response starts a follow-up request handled by
 * ShopBagCymeViaObserver, and a price-drop flag starts one handled by CartPriceDropObserver.
 * Several one-shot view-model values are read and cleared here, so their effect depends on what
 * set them before the emission.
 */
package com.zalvilix.purplle.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import app.helpers.ApiUtils;
import app.helpers.StringUtils2;
import app.helpers.TaggedString;
import app.model2.ProductDetails2;
import app.model2.ProductOption;
import app.prefs.AppPreferences;
import app.prefs.AppPreferences2;

import com.google.gson.Gson;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.data.dto.cymevia.CymeViaResponseDto;
import com.zalvilix.purplle.dialog.CouponGratificationDialog;
import com.zalvilix.purplle.fragment.ChooseGiftBottomSheet;
import com.zalvilix.purplle.fragment.EliteProBottomSheetFragment;
import com.zalvilix.purplle.model.cart.CartItem;
import com.zalvilix.purplle.model.cart.CartItemList;
import com.zalvilix.purplle.model.cart.GetCartResponse;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.cartPriceDrop.CartPriceDropResponse;
import com.zalvilix.purplle.model.coupon.PopupNotification;
import com.zalvilix.purplle.model.gst.GstInvoice;
import com.zalvilix.purplle.repository.CartPriceDropRequest;
import com.zalvilix.purplle.repository.RecoWidgetHelper;
import com.zalvilix.purplle.repository.ResourceLoader;
import com.zalvilix.purplle.repository.UntypedApiRequest;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.model.EventBusMessage;

import java.util.HashMap;
import java.util.List;

/**
 * Holds no state of its own beyond the three constructor values; everything it reads or writes
 * lives on the activity or its cartViewModel.
 */
public final class CartResourceObserver implements Observer<Pair<Resource<GetCartResponse>, TaggedString>> {
    public final ShopBagActivity activity;
    /**
     * Forwarded to showProgress only for LOADING; every other showProgress call in this class
     * passes false in its place.
     */
    public final boolean isRefresh;
    /**
     * Passed unchanged to each showProgress call in this class.
     */
    public final boolean showLoader;

    public CartResourceObserver(ShopBagActivity activity, boolean isRefresh, boolean showLoader) {
        this.activity = activity;
        this.isRefresh = isRefresh;
        this.showLoader = showLoader;
    }

    @Override
    public final void onChanged(Pair<Resource<GetCartResponse>, TaggedString> pair) {
        final boolean shippingDialogShown = ShopBagActivity.isShippingDialogOpen;
        switch (pair.first.status) {
            case LOADING:
                activity.showProgress(isRefresh, showLoader);
                break;

            case SUCCESS:
                // The two retry-disable entries are dropped on every SUCCESS, including one with
                // null data, before any other handling.
                AppPreferences2.getInstance(activity.getApplicationContext()).primaryStore.remove("cart_page_retry_disabled_time");
                AppPreferences2.getInstance(activity.getApplicationContext()).primaryStore.remove("cart_page_retry_disable_adder");

                GetCartResponse getCartResponse = pair.first.data;

                // True only for a non-null response whose CymeVia block has a non-empty URL. The
                // same value later decides whether this method calls updateStickyWidgets at all.
                boolean cymeViaPresent = getCartResponse != null && getCartResponse.getCymeVia() != null &&
                        getCartResponse.getCymeVia().getApiUrl() != null &&
                        !getCartResponse.getCymeVia().getApiUrl().isEmpty();

                if (cymeViaPresent) {
                    // The previous observer is detached before a new one is attached. Without
                    // this, each SUCCESS emission would add another observer to cymeViaResult.
                    if (activity.cartObserver != null) {
                        activity.cartViewModel.cymeViaStatusLiveData.removeObserver(activity.cartObserver);
                        activity.cartObserver = null;
                    }

                    // A GET with empty params goes to the URL from the response. The resulting
                    // LiveData replaces cymeViaLiveData on the view model, so the view model holds
                    // only the newest request.
                    String cymeViaUrl = getCartResponse.getCymeVia().getApiUrl();
                    TaggedString cymeViaRequest = new TaggedString(cymeViaUrl);
                    RecoWidgetHelper repository = activity.cartViewModel.recoWidgetHelper;
                    HashMap<String, String> params = new HashMap<>();
                    activity.cartViewModel.cymeViaLiveData = new UntypedApiRequest("get", repository.application.getApplicationContext(),
                            params, cymeViaRequest, CymeViaResponseDto.class).liveData;
                    // observeForever is not tied to a lifecycle, so cymeViaObserver stays
                    // attached until it is removed explicitly.
                    activity.cartViewModel.cymeViaLiveData.observeForever(activity.cartViewModel.cymeViaObserver);

                    // Unlike the forever observer above, the status observer is bound to the
                    // activity's lifecycle. It is kept in cartObserver so the next SUCCESS can
                    // remove it.
                    activity.cartObserver = new ShopBagCymeViaObserver(activity, getCartResponse);
                    activity.cartViewModel.cymeViaStatusLiveData.observe(activity, activity.cartObserver);
                } else {
                    // Without CymeVia, progress is turned off here; with it, this method leaves
                    // the progress state as it was.
                    activity.showProgress(false, showLoader);
                }

                // True only when slotted delivery details exist and report slots; a null response
                // sets it false.
                activity.isFirstLoad = getCartResponse != null && getCartResponse.getSlottedDeliveryDetails() != null && getCartResponse.getSlottedDeliveryDetails().getHasSlots();
                // A malformed stored value is ignored and leaves the previous activity.gstInvoiceData
                // in place.
                String gstInvoiceJson = AppPreferences2.getInstance(activity).secondaryStore.getString("gst_invoice_data", "");
                if (StringUtils2.isNotEmpty(gstInvoiceJson)) {
                    try {
                        Gson gson = new Gson();
                        activity.gstInvoiceData = gson.fromJson(gstInvoiceJson, GstInvoice.class);
                    } catch (Exception e) {
                    }
                }

                // gstInvoicePosition here still holds the position from the previous response. It
                // is reassigned from getGstInvoicePos only later, in the non-empty-cart branch.
                if (activity.cartAdapter != null) {
                    activity.cartAdapter.gstInvoice = activity.gstInvoiceData;
                    activity.cartAdapter.notifyItemChanged(activity.gstInvoicePosition);
                }

                // When neither condition holds, the button text and isDeliverySlotShown keep their
                // earlier values.
                if (AppPreferences.isSlottedDeliveryEnabled() && AppPreferences.getSelectedSlot() != null) {
                    activity.nextButton.setText(activity.getString(R.string.proceed_to_pay));
                    activity.isDeliverySlotShown = false;
                } else if (getCartResponse != null && getCartResponse.getProceedCTAText() != null) {
                    activity.nextButton.setText(getCartResponse.getProceedCTAText());
                    activity.isDeliverySlotShown = true;
                }

                // Main branch: it runs only for a non-null response with at least one entry in
                // getCartItemList, and that is what makes the get(0) calls on cartItemList further
                // down valid.
                if (getCartResponse != null && getCartResponse.getCartItemList() != null && !getCartResponse.getCartItemList().isEmpty()) {
                    activity.addressId = getCartResponse.getSubTotalCart();

                    // showEliteSheet is cleared after use, so the toast and sheet appear on one
                    // refresh only. pendingElitePro can be filled by the pendingEliteSource branch
                    // further down on an earlier emission.
                    if (activity.cartViewModel.showEliteSheet) {
                        activity.delayShippingWidget = true;
                        Toast.makeText(activity, activity.getResources().getString(R.string.added_to_cart), Toast.LENGTH_SHORT).show();
                        activity.cartViewModel.showEliteSheet = false;
                        if (activity.cartViewModel.pendingElitePro != null) {
                            EliteProBottomSheetFragment bottomSheetFragment = EliteProBottomSheetFragment.newInstance(activity.cartViewModel.pendingElitePro, "cart");
                            bottomSheetFragment.show(activity.getSupportFragmentManager(), "");
                            // The text is read before pendingElitePro is cleared on the next line,
                            // because LifecycleDestroyObserver needs it after the field is gone.
                            String freegiftAddedText = activity.cartViewModel.pendingElitePro.getFreegiftAddedText();
                            activity.cartViewModel.pendingElitePro = null;
                            bottomSheetFragment.getLifecycle().addObserver(new LifecycleDestroyObserver(activity, freegiftAddedText));
                        }
                    }

                    // A null or blank AB flag falls back to variant "b", which the coupon branch
                    // below compares against.
                    if (getCartResponse.getStickyUpsellABFlag() != null && !getCartResponse.getStickyUpsellABFlag().trim().isEmpty()) {
                        activity.upsellVariant = getCartResponse.getStickyUpsellABFlag();
                    } else {
                        activity.upsellVariant = "b";
                    }

                    // extraText changes only when the membership type matches one of the two
                    // resource strings, ignoring case; any other type keeps the earlier value.
                    if (getCartResponse.getElitePro() != null && getCartResponse.getElitePro().getMembershipType() != null && !getCartResponse.getElitePro().getMembershipType().isEmpty()) {
                        if (getCartResponse.getElitePro().getMembershipType().equalsIgnoreCase(activity.getApplicationContext().getString(R.string._elite_pro))) {
                            activity.extraText = "elite:b";
                        } else if (getCartResponse.getElitePro().getMembershipType() != null && getCartResponse.getElitePro().getMembershipType().equalsIgnoreCase(activity.getApplicationContext().getString(R.string.elite_untranslatable))) {
                            activity.extraText = "elite:a";
                        }
                    }

                    // Worked example: a blank xId, variant "b", extraText "elite:a" and no stored
                    // bogo value give "/api/shop/cart", then "/api/shop/cart/cyf:b", then
                    // "/api/shop/cart/cyf:b/elite:a", and finally
                    // "/api/shop/cart/cyf:b/elite:a/bogo:a".
                    activity.cartXId = (getCartResponse.getxId() != null && !getCartResponse.getxId().trim().isEmpty()) ? getCartResponse.getxId() : "/api/shop/cart";
                    activity.preferredPayment = getCartResponse.getExpressPaymentAB();
                    activity.cartXId = activity.cartXId + "/cyf:" + activity.upsellVariant;

                    // extraText must be non-null here, since isEmpty is called on it directly.
                    if (!activity.extraText.isEmpty()) {
                        activity.cartXId = activity.cartXId + "/" + activity.extraText;
                    }
                    String bogo = AppPreferences2.getInstance(PurplleApplication.appContext).primaryStore.getString("bogo_ab_testing", "a");
                    activity.cartXId = activity.cartXId + "/bogo:" + bogo;
                    // A missing cart id becomes "default" for cartSource and the page info, but
                    // "-1" for reportPageType and valueV below.
                    activity.cartSource = getCartResponse.getCartId() != null ? getCartResponse.getCartId() : "default";
                    activity.cartViewModel.oosPopUp = getCartResponse.getOosPopUp();
                    activity.cartViewModel.eliteUrl = getCartResponse.getEliteApiUrl();
                    activity.upsellStickyWidget = getCartResponse.getUpsellStickyWidget();
                    activity.updatedUpsellWidget = getCartResponse.getTempUpsellStickyWidget();
                    activity.freeShippingWidget = getCartResponse.getShippingWidget();
                    // smallCartWidget is overwritten only when the response carries one, so an
                    // earlier widget survives a response without it.
                    if (getCartResponse.getSmallCartWidget() != null) {
                        activity.smallCartWidget = getCartResponse.getSmallCartWidget().getWidget();
                    }
                    activity.lastIndex = getCartResponse.getRecoPosition();
                    activity.setPageInfo("cart", getCartResponse.getCartId() != null ? getCartResponse.getCartId() : "default", "");
                    String couponCode = getCartResponse.getCoupon() != null ? getCartResponse.getCoupon().getKey() : "";
                    activity.reportPageType = getCartResponse.getCartId() != null ? getCartResponse.getCartId() : "-1";
                    String shoppingGroupValue = activity.cartXId;
                    // The page-view event is built from response totals and current activity
                    // state. actionType records actionText before it is reset to "cart-visit"
                    // further down.
                    ProductDetails2 m = new ProductDetails2();
                    m.pageType = "cart";
                    m.pageTypeValue = activity.reportPageType;
                    m.xId = shoppingGroupValue;
                    m.valueV0b = PurplleApplication.instance.valueV0b;
                    m.valueW0 = PurplleApplication.instance.valueW0;
                    m.total = getCartResponse.getTotal();
                    m.couponCode = couponCode;
                    m.textJ = "";
                    m.shippingCost = getCartResponse.getShippingCost();
                    m.outOfStockProducts = String.valueOf(getCartResponse.getOutOfStockCount());
                    m.listTotal = getCartResponse.getTotalMrp();
                    m.subTotal = getCartResponse.getSubTotalCart();
                    m.discount = getCartResponse.getCouponDiscount();
                    m.discountTax = getCartResponse.getCouponTax();
                    m.extra = "";
                    m.actionType = activity.actionText;
                    ProductOption filterOptionM = new ProductOption();
                    filterOptionM.pageName = "";
                    filterOptionM.pageType = "cart";
                    filterOptionM.pageTypeValue = activity.reportPageType;
                    filterOptionM.pageNumber = 0;
                    filterOptionM.eventViewType = null;
                    m.pageData = filterOptionM;

                    // Without a postal-code response, both delivery dates and the pincode are
                    // reported as the string "0".
                    m.startDeliveryDate = String.valueOf(activity.postalCodeResponse != null ? activity.postalCodeResponse.getMinDateEvent() : 0);
                    m.endDeliveryDate = String.valueOf(activity.postalCodeResponse != null ? activity.postalCodeResponse.getMaxDateEvent() : 0);
                    m.eddPincode = String.valueOf((activity.postalCodeResponse != null && activity.postalCodeResponse.getUserPincode() != null) ? activity.postalCodeResponse.getUserPincode().intValue() : 0);
                    AnalyticsTracker.dispatchEvent(activity.getApplicationContext(), m, "PAGE_SCREEN_VIEW");

                    // Each of the five buffers grows item by item, with " , " inserted once a
                    // buffer already holds more than one character. Item names have their commas
                    // removed, and a null or blank name becomes "item name". Example: names "Lip,
                    // Balm" and "Kajal" give "Lip Balm , Kajal". The first item's getOurPrice must
                    // be non-null, since equalsIgnoreCase is called on it.
                    if (getCartResponse.getCartItems() != null) {
                        StringBuffer prices, itemIds, categoryIds, brands, productTitle;
                        prices = new StringBuffer();
                        itemIds = new StringBuffer();
                        categoryIds = new StringBuffer();
                        brands = new StringBuffer();
                        productTitle = new StringBuffer();

                        for (CartItem item : getCartResponse.getCartItems()) {
                            // Add product prices, item ids, categories, brands and names
                            if (prices.length() > 1) {
                                prices.append(" , " + item.getOurPrice());
                            } else {
                                if (item.getOurPrice().equalsIgnoreCase("0")) {
                                    prices.append("0,");
                                } else {
                                    prices.append(item.getOurPrice());
                                }
                            }

                            if (itemIds.length() > 1) {
                                itemIds.append(" , " + item.getItemId());
                            } else {
                                itemIds.append(item.getItemId());
                            }
                            if (categoryIds.length() > 1) {
                                categoryIds.append(" , " + item.getItemCategoryName());
                            } else {
                                categoryIds.append(item.getItemCategoryName());
                            }

                            if (brands.length() > 1) {
                                brands.append(" , " + item.getItemBrandName());
                            } else {
                                brands.append(item.getItemBrandName());
                            }

                            String titleName = (item.getItemName() != null && !item.getItemName().trim().isEmpty()) ? item.getItemName() : "item name";

                            if (productTitle.length() > 1) {
                                if (titleName.contains(",")) {
                                    titleName = titleName.replace(",", "");
                                }

                                titleName = " , " + titleName;
                                productTitle.append(titleName);
                            } else {
                                if (titleName.contains(",")) {
                                    titleName = titleName.replace(",", "");
                                }

                                productTitle.append(titleName);
                            }
                        }

                        m.tertiaryText = prices.toString();
                        m.textA0 = productTitle.toString();
                        m.textB0 = categoryIds.toString();
                        m.textC0 = brands.toString();
                        m.textD0 = itemIds.toString();
                        m.valueV = getCartResponse.getCartId() != null ? getCartResponse.getCartId() : "-1";
                    }
                    // cart_view is dispatched even when getCartItems is null; in that case the
                    // item fields and valueV are left unset.
                    AnalyticsTracker.dispatchEvent(activity.getApplicationContext(), m, "cart_view");

                    // Reset before the branches below, so only the coupon dialog path can set it
                    // during this emission.
                    activity.couponDialogShown = false;

                    // The popup is handled only while couponApplied is set (a coupon came back applied), and the flag is cleared
                    // first so it runs once. It is replaced by a toast only when its coupon
                    // matches the stored new_upsell_coupon and the variant is "b". In that case
                    // couponFlowStarted opens the gift sheet below.
                    if (getCartResponse.getPopupNotification() != null && activity.cartViewModel.couponApplied) {
                        activity.cartViewModel.couponApplied = false;
                        String coupon = AppPreferences2.getInstance(PurplleApplication.appContext).primaryStore.getString("new_upsell_coupon", null);
                        // A missing stored coupon, or a popup without a coupon, always leads to
                        // the dialog rather than the toast.
                        if (getCartResponse.getPopupNotification().getCoupon() != null && coupon != null && getCartResponse.getPopupNotification().getCoupon().equalsIgnoreCase(coupon) && activity.upsellVariant.equalsIgnoreCase("b")) {
                            activity.couponFlowStarted = true;
                            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.coupon_applied, coupon), Toast.LENGTH_SHORT).show();
                        } else {
                            PopupNotification itemList = getCartResponse.getPopupNotification();
                            CouponGratificationDialog myCustomDialog = new CouponGratificationDialog();
                            Bundle bundle1 = new Bundle();
                            bundle1.putParcelable("popup_notification", itemList);
                            myCustomDialog.setArguments(bundle1);
                            myCustomDialog.show(activity.getSupportFragmentManager(), "");
                            activity.couponDialogShown = true;
                            // With a CymeVia URL, no branch here refreshes the sticky widgets.
                            if (!cymeViaPresent) {
                                activity.updateStickyWidgets();
                            }
                        }
                    } else if (activity.cartViewModel.pendingEliteSource != null && !activity.cartViewModel.pendingEliteSource.isEmpty()) {
                        // Stores the response's elite block for the showEliteSheet handling above
                        // on a later emission. pendingEliteSource is cleared only when the
                        // response carried an elite block, so a response without one leaves it set
                        // for the next refresh.
                        if (pair.first.data.getElitePro() != null) {
                            if (activity.cartViewModel.pendingEliteSource != null) {
                                activity.cartViewModel.pendingElitePro = pair.first.data.getElitePro();
                            } else {
                                activity.cartViewModel.pendingElitePro = pair.first.data.getElitePro();
                            }
                            activity.cartViewModel.pendingEliteSource = null;
                        }
                        if(!cymeViaPresent){
                            activity.updateStickyWidgets();
                        }
                    } else if (activity.actionText.equalsIgnoreCase(activity.getString(R.string.apply_coupon_w_dash))) {
                        if (!activity.couponDialogShown) {
                            if(!cymeViaPresent){
                                activity.updateStickyWidgets();
                            }
                        }
                    } else if (!cymeViaPresent) {
                        activity.updateStickyWidgets();
                    }

                    // couponFlowStarted is cleared once the gift sheet is shown, so one setting of
                    // the flag opens one sheet. The sheet gets empty api_url and base_page
                    // arguments.
                    if (activity.couponFlowStarted) {
                        ChooseGiftBottomSheet mModelobj = new ChooseGiftBottomSheet();
                        Bundle dataG = new Bundle();
                        dataG.putString("api_url", "");
                        dataG.putString("base_page", "");
                        mModelobj.setArguments(dataG);
                        mModelobj.show(activity.getSupportFragmentManager(), "");
                        mModelobj.getLifecycle().addObserver(new ShopBagLifecycleObserver(activity));
                        activity.couponFlowStarted = false;
                    }

                    // These positions index adapter rows. selectedPosition is used below for a
                    // pending delivery check, and gstInvoicePosition at the start of the next
                    // SUCCESS.
                    activity.selectedPosition = getCartResponse.getCheckDeliveryPos();
                    final int priceDropPos = getCartResponse.getCartPriceDropPos();
                    activity.gstInvoicePosition = getCartResponse.getGstInvoicePos();
                    // Each SUCCESS with the flag set builds a new price-drop request. switchMap
                    // passes each value of that request's LiveData through ResourceLoader to
                    // produce the LiveData observed here. priceDropPos is captured so
                    // CartPriceDropObserver gets the position read from this response.
                    if (getCartResponse.getCartPriceDropFlag()) {
                        TaggedString priceDropUrl = new TaggedString("/neo/cart/price-drop");
                        RecoWidgetHelper repository = activity.cartViewModel.recoWidgetHelper;
                        CartPriceDropRequest dropRequest = new CartPriceDropRequest("get", repository.application.getApplicationContext(), null,
                                priceDropUrl, CartPriceDropResponse.class);
                        ResourceLoader resourcePriceDrop = new ResourceLoader(repository, dropRequest);
                        activity.cartViewModel.priceDropLiveData = Transformations.switchMap(dropRequest.liveData, resourcePriceDrop);
                        activity.networkErrorContainer.setVisibility(View.GONE);
                        activity.cartViewModel.priceDropLiveData.observe(activity, new CartPriceDropObserver(activity, priceDropPos));
                    }
                    // This reset comes after m.actionType and the apply-coupon branch have read
                    // the incoming action. Moving it earlier would report every visit as
                    // "cart-visit".
                    activity.actionText = "cart-visit";
                    activity.cartViewModel.cartId = getCartResponse.getCartId();

                    // The digit set and zero seed let the total animate digit by digit. On first
                    // display the text is seeded with one zero per character of the total: "1249"
                    // gives "0000", and the view then rolls to "1249" over 2000 ms.
                    activity.orderTotalText.setCharacterLists("0123456789");
                    if (activity.orderTotalText.getText() == null || activity.orderTotalText.getText().isEmpty()) {
                        String init = "";
                        for (int i = 1; i <= getCartResponse.getOrderTotal().length(); i++) {
                            init = init + "0";
                        }
                        activity.orderTotalText.setText(init);
                    }
                    activity.bottomLayout.setVisibility(View.VISIBLE);
                    String symbol = activity.getString(R.string.rupee_symbol);
                    activity.orderTotalText.setAnimationDuration(2000L);
                    activity.orderTotalText.setText(getCartResponse.getOrderTotal());
                    activity.rsSymbol.setText(symbol);
                    // getYouSaved must be a whole-number string, since Integer.parseInt throws on
                    // anything else. A positive value such as "150" shows the save text, zero
                    // hides only that text, and a negative value hides youSaveLayout instead.
                    if (Integer.parseInt(getCartResponse.getYouSaved()) > 0) {
                        String saveAmountString = "  " + activity.getString(R.string.you_save) + " " + symbol + getCartResponse.getYouSaved();
                        activity.youSaveText.setText(saveAmountString);
                        activity.youSaveText.setVisibility(View.VISIBLE);
                    } else if (Integer.parseInt(getCartResponse.getYouSaved()) == 0) {
                        activity.youSaveText.setVisibility(View.GONE);
                    } else {
                        activity.youSaveLayout.setVisibility(View.GONE);
                    }
                    // On each non-empty result the proceed button is re-enabled and restyled, and
                    // the error container is hidden.
                    activity.nextButton.setEnabled(true);
                    Drawable background = ContextCompat.getDrawable(activity, R.drawable.round_corner_atc_ripple_border);
                    activity.nextButton.setBackground(background);
                    activity.networkErrorContainer.setVisibility(View.GONE);
                    activity.pincodeHeader.setVisibility(View.VISIBLE);
                    activity.cartRecyclerView.setVisibility(View.VISIBLE);
                    List<CartItemList> cartItemList = getCartResponse.getCartItemList();
                    // With an adapter present, its current first row must exist for get(0). If
                    // that row has view type 1231, it is carried over as the first row of the new
                    // list in place of the response's first entry; otherwise the new list is used
                    // as it is.
                    if (activity.cartAdapter != null) {
                        CartItemList mobj = activity.cartAdapter.cartItems.get(0);
                        if (mobj.getViewType() == 1231) {
                            cartItemList.set(0, mobj);
                            activity.cartAdapter.cartItems = cartItemList;
                            activity.cartAdapter.typeId = getCartResponse.getCartId();
                            activity.cartAdapter.listId = activity.cartXId;
                            activity.cartAdapter.notifyDataSetChanged();
                        } else {
                            activity.cartAdapter.cartItems = cartItemList;
                            activity.cartAdapter.typeId = getCartResponse.getCartId();
                            activity.cartAdapter.listId = activity.cartXId;
                            activity.cartAdapter.notifyDataSetChanged();
                        }
                        if (activity.cartViewModel.pendingDeliveryCheck != null) {
                            // selectedPosition comes from getCheckDeliveryPos and must be a valid index
                            // into the new list. A pending delivery-check result is copied onto
                            // that row once and then cleared, so it is applied to one refresh
                            // only.
                            CartItemList deliveryCheckXform = activity.cartAdapter.cartItems.get(activity.selectedPosition);
                            deliveryCheckXform.setShowDeliveryProgressbar(activity.cartViewModel.pendingDeliveryCheck.isShowDeliveryProgressbar());
                            deliveryCheckXform.setPincodeServiceAvailable(activity.cartViewModel.pendingDeliveryCheck.isPincodeServiceAvailable());
                            deliveryCheckXform.setPincodeServiceMessage(activity.cartViewModel.pendingDeliveryCheck.getPincodeServiceMessage());
                            deliveryCheckXform.setPincode(activity.cartViewModel.pendingDeliveryCheck.getPincode());
                            activity.cartAdapter.notifyItemChanged(activity.selectedPosition);
                            activity.cartViewModel.pendingDeliveryCheck = null;
                        }
                    }
                    // cartItemList is non-empty on this branch, so get(0) is valid. When the old
                    // first row was carried over above, these values go onto that row. The
                    // auto-add strip also receives the cart id.
                    cartItemList.get(0).setCartPriceDropFlag(getCartResponse.getCartPriceDropFlag());
                    if (getCartResponse.getEliteAutoAddStrip() != null) {
                        cartItemList.get(0).setEliteAutoAddStrip(getCartResponse.getEliteAutoAddStrip());
                        cartItemList.get(0).getEliteAutoAddStrip().setCartId(getCartResponse.getCartId());
                    }

                    //Active API Response Tracking
                    if (getCartResponse.getOutOfStockCount() > 0 && getCartResponse.getAlertMessage() != null) {
                        String msg = getCartResponse.getAlertMessage().getMessage();
                        String moduleType = getCartResponse.getAlertMessage().getModuleType();
                        if (msg != null) {
                            HashMap<String, String> attrs = new HashMap<>();
                            String deviceId = activity.getApplicationContext().getString(R.string.device_id);
                            attrs.put(deviceId, AppPreferences.getDeviceId(activity.getApplicationContext()));
                            activity.trackActivityResponse(0, msg, moduleType, "/api/shop/cart", null, attrs);
                        }
                    }
                } else if (getCartResponse == null) {
                    // A null response shows the generic error view, after the list alpha is
                    // restored to 1.
                    activity.cartRecyclerView.setAlpha(1.0f);
                    activity.hideEddMessage();
                    StringUtils2.showErrorView(activity, activity.networkErrorContainer, activity.getString(R.string.something_went_wrong), "cart", activity);
                } else if (getCartResponse.getCartItemList() == null || getCartResponse.getCartItemList().isEmpty()) {
                    // An empty item list swaps the list and bottom bar for the empty-bag view.
                    // Existing children are removed first, so the container holds only one
                    // empty-bag view.
                    activity.cartRecyclerView.setVisibility(View.GONE);
                    activity.bottomLayout.setVisibility(View.GONE);
                    activity.hideEddMessage();
                    View emptyBag = LayoutInflater.from(activity).inflate(R.layout.empty_bag, activity.networkErrorContainer, false);
                    TextView shopNow = emptyBag.findViewById(R.id.shop_now_button);
                    shopNow.setOnClickListener(activity);
                    if (activity.networkErrorContainer != null) {
                        if (activity.networkErrorContainer.getChildCount() > 0) {
                            activity.networkErrorContainer.removeAllViews();
                        }
                    }
                    activity.networkErrorContainer.addView(emptyBag);
                    activity.networkErrorContainer.setVisibility(View.VISIBLE);
                    activity.pincodeHeader.setVisibility(View.GONE);

                    // isInCart returns a count for the given id, and only a count of exactly 1
                    // removes it and writes a cart_count of 0. The block after this branch then
                    // writes cart_count again from getCartCount, and that later value is the one
                    // left stored.
                    int placingOrderCount = activity.appManager.isInCart("69623");
                    if (placingOrderCount == 1) {
                        activity.appManager.removeFromCart("69623");
                        AppPreferences2.getInstance(activity.getApplicationContext()).primaryStore.putString("cart_count", String.valueOf(0));
                        activity.updateToolbarTitle();
                    }
                }

                // Runs for every non-null response, empty or not. CART_UPDATED goes to the default
                // EventBus so its subscribers see the change.
                if (getCartResponse != null) {
                    AppPreferences2.getInstance(activity.getApplicationContext()).primaryStore.putString("cart_count", String.valueOf(getCartResponse.getCartCount()));
                    activity.updateToolbarTitle();
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusMessage(EventBusMessage.MessageType.CART_UPDATED));
                }
                break;
            case ERROR:
                // Every ERROR turns off progress and calls disableRetryTemporarily before any view
                // is chosen.
                activity.showProgress(false, showLoader);
                int statusCode = pair.first.getStatusCode();
                String msg = pair.first.getMessage();
                activity.disableRetryTemporarily();

                // A 406 shows the tag text through onMessage instead of an error view. A retryable
                // status shows the error view with the server's UI message, or the generic text
                // when that is empty, and uses the tag text as the source. Any other status
                // changes no view here.
                if (statusCode == 406) {
                    activity.hideEddMessage();
                    activity.onMessage(pair.second.text);
                } else if (ApiUtils.isRetryableStatus(statusCode)) {
                    activity.hideEddMessage();
                    String errorMsg = pair.first.getUiMessage();
                    if (!StringUtils2.isNotEmpty(pair.first.getUiMessage())) {
                        errorMsg = activity.getString(R.string.something_went_wrong);
                    }
                    StringUtils2.showErrorView(activity,
                            activity.networkErrorContainer,
                            errorMsg,
                            pair.second.text, activity);
                }
                String response = pair.first.getApiResponse();
                String moduleType = pair.first.getModuleType();

                // Tracking happens for any status, 406 included, as long as the resource carries a
                // message, and the raw API response is sent with it.
                if (msg != null) {
                    HashMap<String, String> attrs = new HashMap<>();
                    String deviceId = activity.getApplicationContext().getString(R.string.device_id);
                    attrs.put(deviceId, AppPreferences.getDeviceId(activity.getApplicationContext()));
                    activity.trackActivityResponse(statusCode, msg, moduleType, "/api/shop/cart", response, attrs);
                }
                break;
            case NETWORK_ERROR:
                // Progress is not touched on NETWORK_ERROR. Only the EDD message is hidden, and
                // the network failure view is shown with source "cart".
                activity.hideEddMessage();
                StringUtils2.showErrorView(activity,
                        activity.networkErrorContainer,
                        activity.getString(R.string.network_failure_msg),
                        "cart", activity);
                break;
            // Any other status leaves the screen unchanged.
            default:
                break;
        }
    }
}
