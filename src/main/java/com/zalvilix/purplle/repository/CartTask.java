/*
 * Turns one cart fetch result into the ordered list of rows for the cart screen, then posts it to
 * the cart LiveData together with the current size tag. run() forwards non-success results
 * unchanged. For a successful, non-empty cart it appends rows in a fixed order: alert, CymeVia,
 * offers strip, elite banner, price drop, grouped cart items, elite auto-add, extras,
 * recommendations, GST invoice and pricing summary. While building, it records several row indexes
 * on the response and rebuilds the freebie lists held on RecoWidgetHelper. It also reads and
 * writes app preferences that carry upsell, shipping and small-cart dismissal state between runs,
 * and removes widgets the user dismissed earlier before posting.
 */
package com.zalvilix.purplle.repository;

import android.content.Context;
import android.util.Pair;

import androidx.collection.ArrayMap;
import androidx.lifecycle.MutableLiveData;

import app.helpers.TaggedString;
import app.helpers.UtilsHolder;
import app.prefs.AppPreferences2;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.ButtonDetails;
import com.zalvilix.purplle.model.Images;
import com.zalvilix.purplle.model.ItemDetail.OfferWidget;
import com.zalvilix.purplle.model.ItemDetail.PDOffers;
import com.zalvilix.purplle.model.cart.CartItem;
import com.zalvilix.purplle.model.cart.CartItemList;
import com.zalvilix.purplle.model.cart.CartOfferMessaging;
import com.zalvilix.purplle.model.cart.CartOfferUI;
import com.zalvilix.purplle.model.cart.ChooseFreebieBanner;
import com.zalvilix.purplle.model.cart.GetCartResponse;
import com.zalvilix.purplle.model.cart.OrderPricing;
import com.zalvilix.purplle.model.cart.Resource;
import com.zalvilix.purplle.model.cart.Status;
import com.zalvilix.purplle.model.stickyupsell.UpsellProductDetail;
import com.zalvilix.purplle.model.stickyupsell.UpsellStickyWidget;
import com.zalvilix.purpllebase.PurplleApplication;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Each instance handles one Resource, with all inputs fixed at construction. run() returns
 * nothing: it mutates the GetCartResponse inside the resource and the lists on recoWidgetHelper,
 * then posts the result.
 */
public final class CartTask implements Runnable {
    /**
     * Holds the freebie item lists built during grouping; its static methods are also used here to
     * group offer items and to build recommendation rows.
     */
    public final RecoWidgetHelper recoWidgetHelper;
    public final Resource resource;
    public final Context context;
    /**
     * Passed unchanged to RecoWidgetHelper.buildRecoList, both for the recommendation URLs and for
     * the tab URLs.
     */
    public final ArrayMap map;
    /**
     * Each run that completes posts to this exactly once, whichever exit it takes.
     */
    public final MutableLiveData getCartLiveData;
    /**
     * Only read here. Its current value must be a Pair whose second element is a TaggedString,
     * because every exit casts it that way and forwards that element.
     */
    public final MutableLiveData sizeLiveData;

    public CartTask(RecoWidgetHelper recoWidgetHelper, Resource resource, Context context, ArrayMap map, MutableLiveData getCartLiveData, MutableLiveData sizeLiveData) {
        this.recoWidgetHelper = recoWidgetHelper;
        this.resource = resource;
        this.context = context;
        this.map = map;
        this.getCartLiveData = getCartLiveData;
        this.sizeLiveData = sizeLiveData;
    }

    /**
     * A SUCCESS with null data, or with an empty item list, is posted with no rows built;
     * otherwise the row list is built and attached first. postValue lets this run on a background
     * thread; the observer gets the value on the main thread, and if several posts land before
     * delivery, only the last is seen.
     */
    @Override
    public final void run() {
        if (resource.status == Status.SUCCESS) {
            GetCartResponse getCartResponse = (GetCartResponse) resource.data;
            if (getCartResponse != null) {
                // With no items, none of the row building, preference updates or widget dismissal
                // below happens, so the response is posted exactly as received.
                if (getCartResponse.getCartItems() == null || getCartResponse.getCartItems().isEmpty()) {
                    getCartLiveData.postValue(Pair.create(Resource.success(getCartResponse), (TaggedString) ((Pair) sizeLiveData.getValue()).second));
                    return;
                }
                // The new offer UI is off only when xId is non-blank and equals "api/shop/cart/b"
                // ignoring case. For example, null, "" or "api/shop/cart/a" give true, while
                // "API/Shop/Cart/B" gives false. Only the blank test trims, so " api/shop/cart/b"
                // with a leading space still gives true.
                getCartResponse.setShowNewOfferUI(getCartResponse.getxId() == null || getCartResponse.getxId().trim().isEmpty() || !getCartResponse.getxId().equalsIgnoreCase("api/shop/cart/b"));
                // Rows are appended in display order. Each position field set below is the list
                // size just before its row is added, so its value depends on which earlier rows
                // were present.
                ArrayList<CartItemList> cartItemList = new ArrayList<>();
                // The alert row, when present, is always index 0.
                if (getCartResponse.getAlertMessage() != null) {
                    CartItemList cartItemList2 = new CartItemList();
                    cartItemList2.setViewType(8);
                    cartItemList2.setAlertMessage(getCartResponse.getAlertMessage());
                    cartItemList.add(cartItemList2);
                }
                if (getCartResponse.getCymeVia() != null && getCartResponse.getCymeVia().getApiUrl() != null && !getCartResponse.getCymeVia().getApiUrl().isEmpty()) {
                    // Index 0 when there is no alert row, 1 when the alert row came first.
                    getCartResponse.setCymeViaPosition(cartItemList.size());
                    CartItemList item = new CartItemList();
                    item.setViewType(1232);
                    item.setCymeViaApi(getCartResponse.getCymeVia().getApiUrl());
                    cartItemList.add(item);
                }
                // A missing preference defaults to "a", so the offers strip is considered unless
                // the stored value is something other than "a" (compared ignoring case).
                boolean isBogoAbActivated = AppPreferences2.getInstance(PurplleApplication.T).store.getString("bogo_ab_testing", "a").equalsIgnoreCase("a");
                if (isBogoAbActivated) {
                    List<OfferWidget> allOffersWidget = getCartResponse.getAllOffersWidget();
                    String availableOffersCount = getCartResponse.getAvailableOffersCount();
                    // The strip needs a positive numeric count and at least one offer widget. For
                    // example, count "3" with two widgets builds it; count "0" or an empty widget
                    // list skips it.
                    if (availableOffersCount != null && !availableOffersCount.trim().isEmpty() && Integer.parseInt(availableOffersCount) > 0 && allOffersWidget != null && !allOffersWidget.isEmpty()) {
                        CartItemList itemList = new CartItemList();
                        itemList.setViewType(12);
                        itemList.setAvailableOffersCount(availableOffersCount);
                        if (getCartResponse.getAvailableOffersMessage() != null && !getCartResponse.getAvailableOffersMessage().trim().isEmpty()) {
                            itemList.setOfferAvailableMessage(getCartResponse.getAvailableOffersMessage());
                        } else {
                            // The fallback text is the localized label followed by the count in
                            // parentheses, e.g. "<label> (3)".
                            itemList.setOfferAvailableMessage(context.getString(R.string.offers_available) + " " + "(" + availableOffersCount + ")");
                        }

                        // Every offer widget in the strip is stamped with this cart's id.
                        String cartId = getCartResponse.getCartId();
                        ArrayList<OfferWidget> myList = new ArrayList<>();
                        for (int j = 0; j < allOffersWidget.size(); j++) {
                            OfferWidget offerWidget = allOffersWidget.get(j);
                            // Offers that are not applied are moved ahead of the applied ones
                            ArrayList<PDOffers> tempOfferList = new ArrayList();
                            for(int k=0;k<offerWidget.getOffersArrayList().size();k++){
                                if(!offerWidget.getOffersArrayList().get(k).isOfferApplied()){
                                    tempOfferList.add(offerWidget.getOffersArrayList().get(k));
                                    // The list is edited in place while it is scanned. Removing
                                    // element k shifts the next element into slot k, so k-- keeps
                                    // it from being skipped. For example, [applied A, unapplied B,
                                    // unapplied C] leaves [A] in place and collects [B, C], giving
                                    // [B, C, A]; the order within each group is kept.
                                    offerWidget.getOffersArrayList().remove(k);
                                    k--;

                                }
                            }
                            tempOfferList.addAll(offerWidget.getOffersArrayList());
                            offerWidget.setOffersArrayList(tempOfferList);
                            offerWidget.setCartId(cartId);
                            // j counts up from 0 and myList starts empty, so add(j, ...) appends
                            // and the widgets keep their server order.
                            myList.add(j, offerWidget);
                        }
                        itemList.setOffersList(myList);
                        cartItemList.add(itemList);
                    }
                }

                // Only the value 1 shows the banner; any other number skips it.
                if (getCartResponse.getShowEliteBanner() == 1) {
                    CartItemList cartItemList3 = new CartItemList();
                    cartItemList3.setViewType(3);
                    cartItemList3.setEliteStrip(getCartResponse.getEliteStrip());
                    cartItemList3.setEliteBannerApi(getCartResponse.getEliteBannerApi());
                    cartItemList.add(cartItemList3);
                }
                // Copied whether or not the banner row was added.
                getCartResponse.setEliteApiUrl(getCartResponse.getEliteBannerApi());


                if(getCartResponse.getCartPriceDropFlag()){
                    // Index of the price-drop row, taken before the row is added. The same flag is
                    // also copied onto the items row near the end.
                    getCartResponse.setCartPriceDropPos(cartItemList.size());
                    CartItemList item = new CartItemList();
                    item.setViewType(10);
                    cartItemList.add(item);
                }

                // The items row is filled after grouping but appended only after the upsell,
                // small-cart and shipping handling. No other row is added in between, so it still
                // directly follows the price-drop row when that row exists.
                CartItemList cartItemList4 = new CartItemList();
                ArrayList<CartItem> mainCartItems = getCartResponse.getCartItems();
                // These helper lists are replaced on every run, so later readers of
                // recoWidgetHelper see only this response's talvavik.
                recoWidgetHelper.cartItems = new ArrayList<>();
                ChooseFreebieBanner chooseFreebieBanner = null;
                if(getCartResponse.getChooseFreebieBanner() != null){
                    chooseFreebieBanner = getCartResponse.getChooseFreebieBanner();
                }
                ArrayList<CartItem> cartItems= new ArrayList<>();
                recoWidgetHelper.secondaryCartItems= new ArrayList<>();
                // Group the cart items by offer; talvavik are collected separately
                while (mainCartItems.size()>0){
                    CartItem cartItem = mainCartItems.get(0);
                    // An item lacking an offer UI, an offer id or an offer type falls to the final
                    // else and is kept as a single entry in arrival order.
                    if(cartItem.getCartOfferUI()!=null&&(cartItem.getCartOfferUI()!=null&&cartItem.getCartOfferUI().getOfferId()!=null&&cartItem.getCartOfferUI().getOfferType()!=null)){
                        ArrayList<CartItem> tmplist;
                        // Freebies are kept out of cartItems at this point. They are held on
                        // recoWidgetHelper and prepended as one block after the loop.
                        if(cartItem.getCartOfferUI().getOfferType().equalsIgnoreCase("freebie")) {
                            recoWidgetHelper.cartItems.add(cartItem);
                            // The value returned by setDisplayType(20) goes into
                            // secondaryCartItems, while the item as read goes into cartItems on
                            // the helper.
                            CartItem item = cartItem.setDisplayType(20);
                            recoWidgetHelper.secondaryCartItems.add(item);
                            mainCartItems.remove(cartItem);
                        }else if(cartItem.getCartOfferUI().getOfferType().equalsIgnoreCase("bxgy_offer") ||
                                cartItem.getCartOfferUI().getOfferType().equalsIgnoreCase("best_offer") ||
                                cartItem.getCartOfferUI().getOfferType().equalsIgnoreCase("discount_offer") ){
                            // For these three offer types, the items filterOfferItems returns for
                            // this offer id are appended together and removed from the remaining
                            // items.
                            tmplist = RecoWidgetHelper.filterOfferItems(cartItem.getCartOfferUI().getOfferId(), mainCartItems);
                            cartItems.addAll(tmplist);
                            mainCartItems.removeAll(tmplist);
                        }else if(cartItem.getCartOfferUI().getOfferType().equals("upsell")){

                            // Upsell items are grouped the same way, but this type test is
                            // case-sensitive, unlike the ones above.
                            tmplist = RecoWidgetHelper.filterOfferItems(cartItem.getCartOfferUI().getOfferId(), mainCartItems);
                            cartItems.addAll(tmplist);
                            mainCartItems.removeAll(tmplist);
                        }else {
                            // Any other offer type is placed alone, in arrival order.
                            cartItems.add(cartItem);
                            mainCartItems.remove(cartItem);
                        }
                    }else {
                        cartItems.add(cartItem);
                        mainCartItems.remove(cartItem);
                    }
                }


                // This header takes its button text, deep link and message from the server banner.
                // The else branch builds the same header with no button and a localized "free
                // products" message.
                if(getCartResponse.getChooseFreebieBanner()!=null) {
                    ChooseFreebieBanner cartFreebieBanner = getCartResponse.getChooseFreebieBanner();
                    CartOfferMessaging cartOfferMessaging = new CartOfferMessaging();
                    CartOfferUI cartOfferUI = new CartOfferUI();
                    cartOfferUI.setAddMoreButtonMessage(cartFreebieBanner.getButtonText());
                    cartOfferUI.setAddMoreButtonLink(cartFreebieBanner.getFreebieDeepLink());
                    cartOfferMessaging.setOfferAppliedMessage(cartFreebieBanner.getFreebieMessageNew());
                    cartOfferUI.setMessaging(cartOfferMessaging);

                    // Only done when talvavik were collected in the grouping loop.
                    if (!recoWidgetHelper.secondaryCartItems.isEmpty()) {
                        // The header's offer id comes from the first freebie's offer UI when that
                        // UI exists; otherwise it stays unset.
                        if (recoWidgetHelper.secondaryCartItems.get(0).getCartOfferUI()!=null

                        )
                            cartOfferUI.setOfferId(recoWidgetHelper.secondaryCartItems.get(0).getCartOfferUI().getOfferId());
                        // Example: cartItems [A, B] with freebies [F1, F2] become [F1, F2, A, B].
                        // F1 carries this header and F2 is flagged last.
                        recoWidgetHelper.secondaryCartItems.get(0).setFirstItemInList(true).setCartOfferUI(cartOfferUI);
                        // With a single freebie, get(0) and get(size - 1) are the same item, so it
                        // is flagged both first and last.
                        recoWidgetHelper.secondaryCartItems.get(recoWidgetHelper.secondaryCartItems.size() - 1).setLastItemInList(true);
                        // Talvavik go to the front of the main items, with the first one carrying
                        // the header built above and the last one flagged as the end of the group.
                        // With no talvavik, the banner fields above are built but not used.
                        cartItems.addAll(0, recoWidgetHelper.secondaryCartItems);
                    }
                }else {
                    CartOfferMessaging cartOfferMessaging = new CartOfferMessaging();
                    CartOfferUI cartOfferUI = new CartOfferUI();
                    cartOfferUI.setAddMoreButtonMessage(null);
                    cartOfferUI.setAddMoreButtonLink(null);
                    cartOfferMessaging.setOfferAppliedMessage(context.getString(R.string.your_free_products));
                    cartOfferUI.setMessaging(cartOfferMessaging);
                    if (!recoWidgetHelper.secondaryCartItems.isEmpty()) {
                        if (recoWidgetHelper.secondaryCartItems.get(0).getCartOfferUI()!=null

                        )
                            cartOfferUI.setOfferId(recoWidgetHelper.secondaryCartItems.get(0).getCartOfferUI().getOfferId());
                        // Same first/last flagging and prepending as in the banner branch, but
                        // with the local header.
                        recoWidgetHelper.secondaryCartItems.get(0).setFirstItemInList(true).setCartOfferUI(cartOfferUI);
                        recoWidgetHelper.secondaryCartItems.get(recoWidgetHelper.secondaryCartItems.size() - 1).setLastItemInList(true);
                        cartItems.addAll(0, recoWidgetHelper.secondaryCartItems);
                    }
                }

                // cartItems now holds the freebies first, followed by the grouped and single
                // items.
                cartItemList4.setCartItems(cartItems);
                cartItemList4.setViewType(13);



                // A blank or "b" flag runs the gift flow below, and "a" runs the coupon flow in
                // the else branch. Any other flag value changes nothing here.
                if (getCartResponse.getUpsellStickyWidget() != null) {
                    UpsellStickyWidget upsellStickyWidget = getCartResponse.getUpsellStickyWidget();
                    AppPreferences2.Store preferenceStore = AppPreferences2.getInstance(PurplleApplication.T).store;
                    if((getCartResponse.getStickyUpsellABFlag() == null || getCartResponse.getStickyUpsellABFlag().isEmpty()) || getCartResponse.getStickyUpsellABFlag().equalsIgnoreCase("b")) {
                        // Saves the shop-more coupon, or clears the saved coupon with null when
                        // the button or its coupon is missing or blank.
                        if (upsellStickyWidget.getShopMore() != null && upsellStickyWidget.getShopMore().getCoupon() != null && !upsellStickyWidget.getShopMore().getCoupon().trim().isEmpty()) {
                            AppPreferences2.getInstance(PurplleApplication.T).store.putString("new_upsell_coupon", upsellStickyWidget.getShopMore().getCoupon());
                        } else {
                            AppPreferences2.getInstance(PurplleApplication.T).store.putString("new_upsell_coupon", null);
                        }
                        // Read before the giftAdded == 0 reset below, so the checks further down
                        // use the value left by earlier runs rather than the reset one.
                        boolean upsellWiddgetDismissed = AppPreferences2.getInstance(PurplleApplication.T).store.getBoolean("dismiss_upsell_widget_after_user_choice", false);

                        // Offer ids are saved only when the list is non-empty, and duplicates
                        // collapse in the set. An empty or missing list leaves the previously
                        // saved set in place.
                        if (upsellStickyWidget.getUpsellOfferIds() != null && upsellStickyWidget.getUpsellOfferIds().size() > 0) {
                            Set<String> upsellOfferIds = new HashSet<>(upsellStickyWidget.getUpsellOfferIds());
                            if (upsellOfferIds.size() > 0) {
                                AppPreferences2.getInstance(PurplleApplication.T).store.putStringSet("upsell_offer_ids", upsellOfferIds);
                            } else {
                                AppPreferences2.getInstance(PurplleApplication.T).store.putStringSet("upsell_offer_ids", new HashSet<>());
                            }
                        }

                        // A response with no gift added clears the dismissal, so a later run where
                        // the gift is added shows the widget again.
                        if (upsellStickyWidget.getGiftAdded() == 0) {
                            AppPreferences2.getInstance(PurplleApplication.T).store.putBoolean("dismiss_upsell_widget_after_user_choice", false);
                        }

                        boolean upselGiftChoice = preferenceStore.getBoolean("upsell_gift_choice", false);
                        // The widget is dropped only when no gift choice is pending, the gift is
                        // added and the user dismissed the widget on an earlier run. The stored
                        // unlocked offer id is cleared at the same time.
                        if (!upselGiftChoice && upsellStickyWidget.getGiftAdded() == 1 && upsellWiddgetDismissed) {
                            getCartResponse.setUpsellStickyWidget(null);
                            AppPreferences2.getInstance(PurplleApplication.T).store.putString("upsell_gift_unlocked_offer_id", null);
                        } else if (upselGiftChoice) {
                            // The gift-choice flag is one-shot: clearing it here means the
                            // gift-added view is built only on the first run after the choice.
                            preferenceStore.putBoolean("upsell_gift_choice", false);
                            ArrayList<UpsellProductDetail> upsellProductDetail = new ArrayList<>();
                            List<String> offerIdList = upsellStickyWidget.getUpsellOfferIds();

                            // Builds one product detail per freebie whose offer id appears in the
                            // upsell offer list. ourPrice is set from the item's MRP, and the
                            // small image becomes the thumbnail when present.
                            if (!recoWidgetHelper.secondaryCartItems.isEmpty() && offerIdList != null && !offerIdList.isEmpty()) {
                                for (CartItem item : recoWidgetHelper.secondaryCartItems) {
                                    if (item.getCartOfferUI()!=null && item.getCartOfferUI().getOfferId() != null && offerIdList.contains(item.getCartOfferUI().getOfferId())) {
                                        UpsellProductDetail detail = new UpsellProductDetail();
                                        detail.setBrandName(item.getItemBrandName());
                                        detail.setName(item.getItemName());
                                        detail.setShowProductMrp(item.getShowMrp());
                                        detail.setOurPrice(item.getMrp());
                                        ArrayList<Images> imagesList = new ArrayList<>();
                                        if (item.getImages() != null && item.getImages().getSmallImage() != null) {
                                            Images images = new Images();
                                            images.setThumbImage(item.getImages().getSmallImage());
                                            imagesList.add(images);
                                        }
                                        detail.setImages(imagesList);
                                        upsellProductDetail.add(detail);
                                    }
                                }
                            }

                            if (upsellProductDetail.size() > 0) {
                                upsellStickyWidget.setShowGiftAddedView(true);
                                int giftAddedCount = upsellProductDetail.size();
                                String giftAddedString;
                                // The singular and plural texts differ only in the trailing
                                // string: a count of 1 gives "<yay>1 <gift added>", a count of 2
                                // gives "<yay>2 <gifts added>". A non-blank server gift-added
                                // message takes precedence over this text.
                                if (giftAddedCount == 1) {
                                    giftAddedString = context.getString(R.string.Yay_text_exclaimation) + giftAddedCount + " " + context.getString(R.string.gift_added_to_cart);
                                } else {
                                    giftAddedString = context.getString(R.string.Yay_text_exclaimation) + giftAddedCount + " " + context.getString(R.string.gifts_added_to_cart);
                                }
                                String addMoreMessageNew = upsellStickyWidget.getGiftAddedMessage();
                                if (addMoreMessageNew == null || addMoreMessageNew.trim().isEmpty()) {
                                    addMoreMessageNew = giftAddedString;
                                }
                                // The coupon line falls back to the widget's applyCouponMessageNew
                                // when the gift-added coupon message is blank.
                                String applyCouponMessageNew = upsellStickyWidget.getGiftAddedCouponMessage();
                                if (applyCouponMessageNew == null || applyCouponMessageNew.trim().isEmpty())
                                    applyCouponMessageNew = upsellStickyWidget.getApplyCouponMessageNew();
                                // The gift-added view is carried by a separate temporary widget on
                                // the response. The original widget stays set and is only marked
                                // to show that view.
                                UpsellStickyWidget upsellStickyWidget1 = new UpsellStickyWidget();
                                upsellStickyWidget1.setOfferId(upsellStickyWidget.getOfferId());
                                upsellStickyWidget1.setAddMoreMessageNew(addMoreMessageNew);
                                upsellStickyWidget1.setApplyCouponMessageNew(applyCouponMessageNew);
                                upsellStickyWidget1.setUpsellProductDetailList(upsellProductDetail);
                                upsellStickyWidget1.setShowTada(1);
                                ButtonDetails buttonDetails = new ButtonDetails();
                                // Choose-gift-unlock state 2 marks the gift-added view; the
                                // unlocking widget below uses 0.
                                buttonDetails.setChooseGiftUnlock(2);
                                if ((upsellStickyWidget.getShopMore() != null && upsellStickyWidget.getShopMore().getGiftAddedButtonText() != null && !upsellStickyWidget.getShopMore().getGiftAddedButtonText().trim().isEmpty())) {
                                    buttonDetails.setGiftAddedButtonText(upsellStickyWidget.getShopMore().getGiftAddedButtonText());
                                } else {
                                    buttonDetails.setGiftAddedButtonText(context.getString(R.string.gift_added));
                                }
                                upsellStickyWidget1.setShopMore(buttonDetails);
                                // Marks the widget for dismissal when the detail count equals the
                                // offer id count. For example, ids [O1, O2] with freebies matching
                                // O1 and O2 give 2 == 2, while matching only O1 gives 1 and leaves
                                // it shown. Entries are counted, not distinct ids, so two freebies
                                // both on O1 also reach 2.
                                if (upsellProductDetail.size() == offerIdList.size()) {
                                    upsellStickyWidget.setDismissStickyWidget(true);
                                }
                                getCartResponse.setTempUpsellStickyWidget(upsellStickyWidget1);
                            }
                        }

                        // Offer id whose unlock animation was last played, kept across runs.
                        String unlockedGiftOffer = preferenceStore.getString("upsell_gift_unlocked_offer_id", null);

                        // The unlock flow needs a widget not dismissed on an earlier run, no
                        // gift-added view, an unlocked offer id and a shop-more button. Otherwise
                        // the stored id is cleared.
                        if (!upsellWiddgetDismissed && !upsellStickyWidget.showGiftAddedView() && upsellStickyWidget.getUnlockedGiftOfferId() != null && upsellStickyWidget.getShopMore() != null) {
                            if (upsellStickyWidget.getShopMore().isChooseGiftUnlocked() == 1) {
                                // Matching the stored id (ignoring case) means the animation
                                // already played, so it is not repeated.
                                if (unlockedGiftOffer != null && unlockedGiftOffer.equalsIgnoreCase(upsellStickyWidget.getUnlockedGiftOfferId())) {
                                    upsellStickyWidget.setShowGiftUnlockAnimation(false);
                                } else {
                                    // First run with this unlocked id: build a temporary unlocking
                                    // widget with state 0, turn the animation on and store the id,
                                    // so the next run with the same id skips it. A blank unlocking
                                    // message falls back to a localized string.
                                    UpsellStickyWidget upsellStickyWidget1 = new UpsellStickyWidget();
                                    String giftUnlockingMsg = upsellStickyWidget.getGiftUnlockingMsg();
                                    if (giftUnlockingMsg == null || giftUnlockingMsg.trim().isEmpty()) {
                                        giftUnlockingMsg = context.getString(R.string.unlocking_free_gift);
                                    }
                                    String giftUnlockSecondaryMsg = upsellStickyWidget.getGiftUnlockSecondaryMsg();
                                    if (giftUnlockSecondaryMsg == null || giftUnlockSecondaryMsg.trim().isEmpty()) {
                                        giftUnlockSecondaryMsg = upsellStickyWidget.getGiftUnlockSecondaryMsg();
                                    }
                                    upsellStickyWidget1.setAddMoreMessageNew(giftUnlockingMsg);
                                    upsellStickyWidget1.setApplyCouponMessageNew(giftUnlockSecondaryMsg);
                                    ButtonDetails buttonDetails = new ButtonDetails();
                                    buttonDetails.setChooseGiftUnlock(0);
                                    upsellStickyWidget1.setShopMore(buttonDetails);
                                    upsellStickyWidget1.setOfferId(upsellStickyWidget.getOfferId());
                                    upsellStickyWidget1.setUpsellProductDetailList(upsellStickyWidget.getUpsellProductDetailList());
                                    getCartResponse.setTempUpsellStickyWidget(upsellStickyWidget1);
                                    upsellStickyWidget.setShowGiftUnlockAnimation(true);
                                    AppPreferences2.getInstance(PurplleApplication.T).store.putString("upsell_gift_unlocked_offer_id", upsellStickyWidget.getUnlockedGiftOfferId());
                                }
                            } else {
                                // Not unlocked: forget the stored id so that a later unlock
                                // animates again.
                                AppPreferences2.getInstance(PurplleApplication.T).store.putString("upsell_gift_unlocked_offer_id", null);
                                upsellStickyWidget.setShowGiftUnlockAnimation(false);
                            }
                        } else {
                            AppPreferences2.getInstance(PurplleApplication.T).store.putString("upsell_gift_unlocked_offer_id", null);
                        }
                    }else {

                        // The "a" flow stores coupon names under the same "upsell_offer_ids" key
                        // that the gift flow uses for offer ids.
                        if(getCartResponse.getStickyUpsellABFlag() != null && !getCartResponse.getStickyUpsellABFlag().trim().isEmpty() && getCartResponse.getStickyUpsellABFlag().equalsIgnoreCase("a")) {
                            Set<String> offerIdSet = new HashSet<>();
                            // Reads SharedPreferences directly in multi-process mode and copies
                            // the result into a new HashSet, because the set returned by
                            // getStringSet must not be modified.
                            Set<String> defaultValue = new HashSet<>(preferenceStore.context.getSharedPreferences(preferenceStore.fileName, Context.MODE_MULTI_PROCESS).getStringSet("upsell_offer_ids", offerIdSet));
                            if (upsellStickyWidget.getShopMore() != null && upsellStickyWidget.getShopMore().getAction() != null) {
                                // The action is compared, ignoring case, to a localized string.
                                if (upsellStickyWidget.getShopMore().getAction().equalsIgnoreCase(PurplleApplication.T.getString(R.string.apply_coupon_str))) {
                                    if (upsellStickyWidget.getUpsellCouponName() != null && !upsellStickyWidget.getUpsellCouponName().trim().isEmpty() && upsellStickyWidget.getCouponUnlocked() == 1) {
                                        // The animation plays once per coupon name: the first
                                        // unlocked response adds the name and shows it, and later
                                        // ones find the name and skip it.
                                        if (defaultValue.contains(upsellStickyWidget.getUpsellCouponName())) {
                                            upsellStickyWidget.setShowAnimation(false);
                                        } else {
                                            defaultValue.add(upsellStickyWidget.getUpsellCouponName());
                                            preferenceStore.putStringSet("upsell_offer_ids", defaultValue);
                                            upsellStickyWidget.setShowAnimation(true);
                                        }
                                    } else {
                                        // A blank coupon name or a locked coupon gives no
                                        // animation and leaves the saved set unchanged.
                                        upsellStickyWidget.setShowAnimation(false);
                                    }
                                    getCartResponse.setUpsellStickyWidget(upsellStickyWidget);
                                } else if (upsellStickyWidget.getUpsellCouponName() != null && !upsellStickyWidget.getUpsellCouponName().trim().isEmpty() && upsellStickyWidget.getCouponUnlocked() == 0) {
                                    // With another action and the coupon locked again, the name is
                                    // removed, so a later unlock animates again.
                                    if (defaultValue.contains(upsellStickyWidget.getUpsellCouponName())) {
                                        defaultValue.remove(upsellStickyWidget.getUpsellCouponName());
                                        preferenceStore.putStringSet("upsell_offer_ids", defaultValue);
                                    }
                                }
                            }
                        }
                    }
                }
                // Dismissal hides the small-cart widget only while no charge is applied. Once the
                // charge applies, the dismissal flag is reset and the widget is kept.
                if (getCartResponse.getSmallCartWidget() != null && getCartResponse.getSmallCartWidget().getWidget() != null && getCartResponse.getSmallCartWidget().getWidget().getType() != null) {
                    getCartResponse.getSmallCartWidget().getWidget().setSmallCartWidget(true);
                    if (!getCartResponse.getSmallCartWidget().getWidget().isSmallCartChargeApplied() && AppPreferences2.getInstance(PurplleApplication.T).store.getBoolean("dismiss_small_cart_widget", false)) {
                        getCartResponse.getSmallCartWidget().setWidget(null);
                    } else if (getCartResponse.getSmallCartWidget().getWidget().isSmallCartChargeApplied() && AppPreferences2.getInstance(PurplleApplication.T).store.getBoolean("dismiss_small_cart_widget", false)) {
                        AppPreferences2.getInstance(PurplleApplication.T).store.putBoolean("dismiss_small_cart_widget", false);
                    }
                    if (getCartResponse.getSmallCartWidget() != null && getCartResponse.getSmallCartWidget().getWidget() != null) {
                        try {
                            // A subtotal that does not parse as a double leaves the widget's
                            // cartSubtotal as it was.
                            getCartResponse.getSmallCartWidget().getWidget().setCartSubtotal(Double.parseDouble(getCartResponse.getSubTotalCart()));
                        } catch (NumberFormatException E) {

                        }
                    }
                }
                // A dismissed shipping widget stays hidden only while shipping is free. When it is
                // not, the dismissal flag is reset and the widget is kept.
                if (getCartResponse.getShippingWidget() != null && getCartResponse.getShippingWidget().getType() != null) {
                    if (getCartResponse.getShippingWidget().isFreeShipping() && AppPreferences2.getInstance(PurplleApplication.T).store.getBoolean("dismiss_shipping_widget", false)) {
                        getCartResponse.setShippingWidget(null);
                    } else if (!getCartResponse.getShippingWidget().isFreeShipping() && AppPreferences2.getInstance(PurplleApplication.T).store.getBoolean("dismiss_shipping_widget", false)) {
                        AppPreferences2.getInstance(PurplleApplication.T).store.putBoolean("dismiss_shipping_widget", false);
                    }
                    if (getCartResponse.getShippingWidget() != null) {
                        try {
                            // Same subtotal parsing as for the small-cart widget; a parse failure
                            // leaves cartSubtotal as it was.
                            getCartResponse.getShippingWidget().setCartSubtotal(Double.parseDouble(getCartResponse.getSubTotalCart()));
                        } catch (NumberFormatException E) {

                        }
                    }
                }
                // The price-drop flag is also copied onto the items row.
                cartItemList4.setCartPriceDropFlag(getCartResponse.getCartPriceDropFlag());
                cartItemList.add(cartItemList4);
                getCartResponse.setCartItemList(cartItemList);
                // The elite auto-add row follows the items row whenever its strip is present.
                if (getCartResponse.getEliteAutoAddStrip() != null) {
                    CartItemList cartItemList5 = new CartItemList();
                    cartItemList5.setViewType(11);
                    cartItemList5.setEliteAutoAddStrip(getCartResponse.getEliteAutoAddStrip());
                    cartItemList.add(cartItemList5);
                }
                // The extras row carries samples, coupon and gift wrap state, plus a fixed gift
                // card id.
                CartItemList cartItemList6 = new CartItemList();
                cartItemList6.setViewType(7);
                cartItemList6.setSample(getCartResponse.getSamples());
                cartItemList6.setCoupon(getCartResponse.getCoupon());
                cartItemList6.setGiftWrapAdded(getCartResponse.isGiftWrapAdded());
                cartItemList6.setIsGiftWrapAvailable(getCartResponse.getIsGiftWrapAvailable());
                cartItemList6.setGiftCardId(69623+"");
                cartItemList.add(cartItemList6);
                // recoPosition is the index of the first recommendation row. For example, with
                // alert, elite, items and extras rows (4 rows), it is 4. Tab recommendation rows
                // follow with no recorded position.
                ArrayList<CartItemList> recoList = RecoWidgetHelper.buildRecoList(getCartResponse.getRecoUrls(), map);
                if (!recoList.isEmpty()) {
                    getCartResponse.setRecoPosition(cartItemList.size());
                    cartItemList.addAll(recoList);
                }
                ArrayList<CartItemList> recoTabResponseItem = RecoWidgetHelper.buildRecoList(getCartResponse.getRecoTabUrls(), map);
                if (!recoTabResponseItem.isEmpty()) {
                    cartItemList.addAll(recoTabResponseItem);
                }
                // A null Boolean counts as false, both for showing the GST row and for its enabled
                // state.
                if(getCartResponse.getShowGstInvoice()!=null && getCartResponse.getShowGstInvoice()) {
                    getCartResponse.setGstInvoicePos(cartItemList.size());
                    CartItemList item = new CartItemList();
                    item.setGstViewEnabled(getCartResponse.getGstApiHealth() != null && getCartResponse.getGstApiHealth());
                    item.setViewType(20);

                    cartItemList.add(item);
                }
                // The pricing summary row is always the last row added on this path.
                CartItemList cartItemList7 = new CartItemList();
                cartItemList7.setViewType(6);
                cartItemList7.setCoupon(getCartResponse.getCoupon());
                cartItemList7.setCouponTax(getCartResponse.getCouponTax());
                cartItemList7.setCouponDiscount(getCartResponse.getCouponDiscount());
                cartItemList7.setOrderTotal(getCartResponse.getOrderTotal());
                cartItemList7.setSavingOnMrp(getCartResponse.getSavingOnMrp());
                cartItemList7.setShippingCost(getCartResponse.getShippingCost());
                cartItemList7.setShippingText(getCartResponse.getShippingText());
                if (getCartResponse.getOrderPricingList() != null) {

                    // The platform fee is looked up by the name "PLATFORM_FEE" and stays unset
                    // when the pricing list or the entry is missing.
                    OrderPricing platformFee = UtilsHolder.findPricingByName("PLATFORM_FEE", getCartResponse.getOrderPricingList());
                    if (platformFee != null) {
                        cartItemList7.setPlatformFee(platformFee);
                    }
                }
                // The small-cart cost, and its text when non-blank, go onto both the summary row
                // and the response's App fields. This still happens after a dismissal above,
                // because dismissal nulls only the inner widget.
                if (getCartResponse.getSmallCartWidget() != null && getCartResponse.getSmallCartWidget().getCost() != null) {
                    cartItemList7.setSmallCartCost(getCartResponse.getSmallCartWidget().getCost());
                    getCartResponse.setSmallCartCostApp(getCartResponse.getSmallCartWidget().getCost());
                    if (getCartResponse.getSmallCartWidget().getText() != null && !getCartResponse.getSmallCartWidget().getText().trim().isEmpty()) {
                        cartItemList7.setSmallCartText(getCartResponse.getSmallCartWidget().getText());
                        getCartResponse.setSmallCartTextApp(getCartResponse.getSmallCartWidget().getText());
                    }
                }
                // Same copying for the shipping-and-other-charges cost and text.
                if(getCartResponse.getShippingAndOtherCharges() != null && getCartResponse.getShippingAndOtherCharges().getCost() != null) {
                    cartItemList7.setShippingAndOtherChargesCost(getCartResponse.getShippingAndOtherCharges().getCost());
                    getCartResponse.setShippingAndOtherChargesCostApp(getCartResponse.getShippingAndOtherCharges().getCost());
                    if (getCartResponse.getShippingAndOtherCharges().getText() != null && !getCartResponse.getShippingAndOtherCharges().getText().trim().isEmpty()) {
                        cartItemList7.setShippingAndOtherChargesText(getCartResponse.getShippingAndOtherCharges().getText());
                        getCartResponse.setShippingAndOtherChargesTextApp(getCartResponse.getShippingAndOtherCharges().getText());
                    }
                }
                cartItemList7.setEliteBannerApi(getCartResponse.getEliteBannerApi());
                cartItemList7.setSubTotalCart(getCartResponse.getSubTotalCart());
                cartItemList7.setTotalMrp(getCartResponse.getTotalMrp());
                cartItemList7.setTaxText(getCartResponse.getTaxText());
                cartItemList7.setViews(getCartResponse.getViews());
                cartItemList7.setEliteCue(getCartResponse.getStickyEliteCue());
                cartItemList.add(cartItemList7);
                // Posts the fully built response with the current size tag.
                getCartLiveData.postValue(Pair.create(Resource.success(getCartResponse), (TaggedString) ((Pair) sizeLiveData.getValue()).second));
                return;
            }
            // A SUCCESS with null data is still posted as a success, carrying null.
            getCartLiveData.postValue(Pair.create(Resource.success(getCartResponse), (TaggedString) ((Pair) sizeLiveData.getValue()).second));
            return;
        }
        // A non-success status, such as an error, is forwarded as the same Resource object.
        getCartLiveData.postValue(Pair.create(resource, (TaggedString) ((Pair) sizeLiveData.getValue()).second));
    }
}
