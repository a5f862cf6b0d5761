/*
 * Runs the shopping-cart screen. It loads the cart through CartViewModel and shows it in a
 * CartAdapter2 list, and around that list it manages the delivery-pincode header, the sticky
 * upsell and shipping strips, the bottom payment bar and the checkout hand-off. Most server calls
 * follow one shape: a request object is built with a TaggedString path and a parameter map, its
 * LiveData is stored on the view model, and a helper observer class built with this activity
 * handles the result. Taps arrive through onClick and onItemClick; flows that need login, OTP
 * verification, the coupon screen or the elite page leave through startActivityForResult and
 * resume in onActivityResult by request code. onResume drives each return to the screen: it
 * honours a retry back-off, reconciles the saved pincode and delivery slot, then checks the
 * pincode or reloads the cart.
 */
package com.zalvilix.purplle.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.SpannableString
import android.util.Pair
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.IntRange
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.facebook.appevents.AppEventsLogger
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.gson.Gson
import com.zalvilix.analytics.AnalyticsTracker
import com.zalvilix.purplle.R
import com.zalvilix.purplle.activity.ui.theme.ui.theme.NewLatLongActivity
import com.zalvilix.purplle.dialog.CartShippingDialog
import com.zalvilix.purplle.dialog.LocationPickBottomSheet
import com.zalvilix.purplle.dialog.OffersBottomSheetDialogFragment
import com.zalvilix.purplle.dialog.PriceDropBottomSheetDialog
import com.zalvilix.purplle.fragment.VerifyMobileNumberFragment
import com.zalvilix.purplle.helper.ImpressionRecyclerView
import com.zalvilix.purplle.model.ButtonDetails
import com.zalvilix.purplle.model.Images
import com.zalvilix.purplle.model.ItemDetail.OfferWidget
import com.zalvilix.purplle.model.ItemDetail.PDOffers
import com.zalvilix.purplle.model.ItemDetail.RecoUrls
import com.zalvilix.purplle.model.cart.ButtonArray
import com.zalvilix.purplle.model.cart.CartItem
import com.zalvilix.purplle.model.cart.CartItemList
import com.zalvilix.purplle.model.cart.CartOfferUI
import com.zalvilix.purplle.model.cart.Coupon
import com.zalvilix.purplle.model.cart.EliteAutoAddStrip
import com.zalvilix.purplle.model.cart.EliteRemoveText
import com.zalvilix.purplle.model.cart.GetCartResponse
import com.zalvilix.purplle.model.cart.OosPopUp
import com.zalvilix.purplle.model.cart.Resource
import com.zalvilix.purplle.model.cart.ShippingWidget
import com.zalvilix.purplle.model.cartPriceDrop.CartPriceDropResponse
import com.zalvilix.purplle.model.common.Items
import com.zalvilix.purplle.model.coupon.CouponResponse
import com.zalvilix.purplle.model.gst.GstInvoice
import com.zalvilix.purplle.model.cymeVia.CymeViaItem
import com.zalvilix.purplle.model.stickyupsell.UpsellProductDetail
import com.zalvilix.purplle.model.stickyupsell.UpsellStickyWidget
import com.zalvilix.purplle.repository.AddItemRequest
import com.zalvilix.purplle.repository.CouponsRequest
import com.zalvilix.purplle.repository.RecoWidgetHelper
import com.zalvilix.purplle.repository.PincodeRequest
import com.zalvilix.purplle.repository.CartRequest
import com.zalvilix.purplle.repository.UntypedApiRequest
import com.zalvilix.purplle.data.dto.gst.GetGstListResponseDto
import com.zalvilix.purpllebase.PurplleApplication
import com.zalvilix.purpllebase.helper.LinearLayoutManagerWithSmoothScroller
import com.zalvilix.purpllebase.helper.PercentVisibleLayout
import com.zalvilix.purpllebase.helper.PurplleTypefaceSpan
import com.zalvilix.purpllebase.model.EventBusMessage
import com.zalvilix.purpllebase.model.common.AddItemResponse
import com.zalvilix.purpllebase.model.common.ElitePro
import com.zalvilix.purpllebase.model.common.deliverySlots.Slot
import com.zalvilix.purpllebase.model.common.user.PostalCodeResponse
import com.zalvilix.purpllebase.util.ItemClickListener
import com.zalvilix.purpllebase.util.KeyboardUtils
import com.zalvilix.purpllebase.views.CustomSnackbar
import com.zalvilix.purpllebase.views.MaterialProgressBar
import com.robinhood.ticker.TickerView
import app.notification.WebViewCacheUtils
import app.helpers.TaggedString
import app.helpers.DeepLinkNavigator
import helpers.NetworkUtils
import app.helpers.ThemeConfig
import app.helpers.StringUtils2
import app.ui.CartAdapter2
import app.ui.InnerProductAdapter
import app.ui.UpsellGiftAdapter
import app.callbacks.MessageCallback
import app.callbacks.ResultCallback
import app.api.ApiUtils
import app.viewmodels.AddressViewModel
import app.viewmodels.CartViewModel
import app.common.QuickViewSheetContent
import app.compose.common.QuickViewSheetLambda
import app.core2.CartManager
import app.talvavik.offers.FreebieUseCase
import app.core2.FontUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import app.gst.ui.GstActivityHost
import app.prefs.AppPreferences
import app.prefs.AppPreferences2.Store as PreferenceStore
import app.prefs.AppPreferences2
import analytics2.EventDataBuilder
import app.conversion.EcommerceEvents
import app.model2.ProductDetails2
import app.cymevia.ui.ActivityRef
import com.zalvilix.analytics.utils.EventDataValue as ClickEvent
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * Implements the listener interfaces of the cart adapter, the recommendation lists, the location
 * bottom sheet and the GST sheet, so all of those components call back into this one object. It is
 * also registered as a ViewTreeObserver pre-draw listener on a tracked row (see showCouponTimer
 * and onPreDraw), which is why onPreDraw lives here.
 */
class ShopBagActivity : InjectableBaseActivity3(), ItemClickListener, MessageCallback,
    View.OnClickListener, CartAdapter2.CartListener, LocationPickBottomSheet.PostalCodeListener, GstActivityHost,
    ActivityRef {

    lateinit var bottomLayout: ConstraintLayout
    @JvmField var isCartLoaded = false
    lateinit var bottomPaymentSkeleton: ConstraintLayout
    lateinit var orderTotalText: TickerView
    lateinit var viewDetailedText: TextView
    lateinit var rsSymbol: TextView
    @JvmField var addressId: String? = null
    lateinit var youSaveLayout: LinearLayout
    lateinit var bottomPaymentLayout: LinearLayout
    lateinit var addressViewModel: AddressViewModel
    lateinit var youSaveText: TextView
    lateinit var nextButton: TextView
    lateinit var eddMessageText: TextView
    lateinit var pincodeLabelText: TextView
    lateinit var pincodeValueText: TextView
    lateinit var notServiceableText: TextView
    @JvmField var cartAdapter: CartAdapter2? = null
    lateinit var networkErrorContainer: LinearLayout
    @JvmField var deliverySlotHelper: DeliverySlotHandler? = null
    /**
     * Rows handed to CartAdapter2. onCreate seeds it with one header row of viewType 1, so the
     * list can render before the first cart response arrives.
     */
    lateinit var cartList: ArrayList<CartItemList>
    @JvmField var cartUpdateReceiver: CartUpdateReceiver? = null
    lateinit var cartViewModel: CartViewModel
    @JvmField var appManager: CartManager? = null
    /** Injected by the screen's component (ShopBagComponent.applyToBag); adds steal-deal offers. */
    lateinit var trackingHelper: FreebieUseCase
    @JvmField var impressionIds: ArrayList<String>? = null
    lateinit var progressView: MaterialProgressBar
    lateinit var loaderFrame: FrameLayout
    lateinit var cartRecyclerView: RecyclerView
    lateinit var rootLayout: CoordinatorLayout
    /**
     * Sticky upsell widget from the latest cart. While it is null, updateStickyWidgets shows a
     * shipping strip instead; once it is set, upsellVariant decides which sticky layout appears.
     */
    @JvmField var upsellStickyWidget: UpsellStickyWidget? = null
    lateinit var recommendationList: ImpressionRecyclerView<*>
    /**
     * Alternate widget that showUpsellWidget renders in place of upsellStickyWidget during the
     * gift-added and gift-unlock animations.
     */
    @JvmField var updatedUpsellWidget: UpsellStickyWidget? = null
    /**
     * Shipping widgets from the latest cart. A V1 widget is drawn as a sticky strip by
     * updateStickyWidgets; a V2 widget is shown as a dialog by proceedToCheckout when the user
     * starts checkout.
     */
    @JvmField var freeShippingWidget: ShippingWidget? = null
    @JvmField var similarDialog: Dialog? = null
    @JvmField var smallCartWidget: ShippingWidget? = null
    /**
     * Where an add-to-cart came from. It holds the popup index from the button tag when the
     * similar-products popup is showing, -1 for a tap in the main list, and the adapter position
     * for an elite strip.
     */
    @JvmField var clickedItemIndex = 0
    @JvmField var selectedPosition = 0
    @JvmField var lastIndex = 0
    lateinit var upsellStickyLayout: ConstraintLayout
    /**
     * Adapter position of the GST invoice row; onGstInvoiceSaved rebinds only this row.
     */
    @JvmField var gstInvoicePosition = 0
    lateinit var addMoreMessageText: TextView
    lateinit var applyCouponMessageText: TextView
    lateinit var shopMoreText: TextView
    /**
     * Price-drop data used by the price-drop view-all tap. When it is null the sheet still opens,
     * but no click event is sent.
     */
    @JvmField var priceDropResponse: CartPriceDropResponse? = null
    lateinit var freebieImage: ImageView
    @JvmField var postalCodeResponse: PostalCodeResponse? = null
    lateinit var upsellImage: ImageView
    lateinit var shineImage: ImageView
    lateinit var tadaImage: ImageView
    lateinit var pincodeHeader: ConstraintLayout
    lateinit var freebieNameText: TextView
    lateinit var rlContainer: ConstraintLayout
    lateinit var freebiePriceText: TextView
    lateinit var moreOptionsText: TextView
    lateinit var upsellFreebieLayout: ConstraintLayout
    lateinit var shadowView: View
    lateinit var couponUnlockProgress: ProgressBar
    lateinit var shippingImage: ImageView
    lateinit var shineAnimLayout: RelativeLayout
    lateinit var shopMoreIcon: ImageView
    lateinit var upsellStickyVersionB: ConstraintLayout
    lateinit var stickyHeadingText: TextView
    lateinit var upsellLoadingSkeleton: ConstraintLayout
    lateinit var stickySubheadingText: TextView
    lateinit var versionBTadaImage: ImageView
    lateinit var shippingWidgetLayout: LinearLayout
    lateinit var primaryMessageText: TextView
    lateinit var stickyProgressBackground: LinearLayout
    lateinit var secondaryMessageText: TextView
    lateinit var stickyProgressBar: ProgressBar
    lateinit var loadingTitleText: TextView
    lateinit var shippingConfetti: LottieAnimationView
    lateinit var upsellGiftsList: RecyclerView
    lateinit var upsellProgressBar: ProgressBar
    /**
     * Row currently watched for the coupon timer. It is held through a WeakReference so this
     * activity does not keep a row alive after the list lets it go, which is why callers check
     * get() before using it.
     */
    @JvmField var trackedLayoutRef: WeakReference<PercentVisibleLayout>? = null
    lateinit var upsellProgressBackground: LinearLayout
    /**
     * Item id of the watched row. A repeat showCouponTimer call with the same id returns early, so
     * the pre-draw listener is never added twice for one row.
     */
    @JvmField var trackedItemId: String? = null
    lateinit var linearProgressIndicator: LinearProgressIndicator
    /**
     * Holds -1 when nothing is tracked, and otherwise the adapter position passed to
     * showCouponTimer.
     */
    @field:IntRange(from = -1L)
    @JvmField var trackedPosition = 0
    /**
     * While true, onPreDraw stops posting visibility checks for the watched row; onCouponHidden
     * sets it back to false when tracking ends.
     */
    @JvmField var isVisibilityHandled = false
    lateinit var celebrationLottie: LottieAnimationView
    @JvmField var isGiftChosen = false
    @JvmField var couponDialogShown = false
    @JvmField var couponFlowStarted = false
    /**
     * Chooses the sticky upsell layout in updateStickyWidgets. "a" shows the classic strip, "c"
     * shows none, and any other value, including this default, takes the version-B path. Matching
     * ignores case.
     */
    @JvmField var upsellVariant = "b"
    /**
     * Name of the user's latest action. onResume resets it to "cart-visit" unless it holds the
     * apply-coupon label, so the label set before opening the coupon screen is still there after
     * returning.
     */
    @JvmField var actionText: String? = "cart-visit"
    @JvmField var cartSource = "default"
    @JvmField var cartXId = ""
    @JvmField var userId: String? = ""
    @JvmField val viewedItems = HashSet<String>()
    @JvmField var reportPageType = ""
    /**
     * Postal code re-read from the app store on every permitted onResume. Together with the cart
     * count, it decides whether a pincode check runs before the cart load.
     */
    @JvmField var postalCode = ""
    @JvmField var pendingPincode = ""
    @JvmField var couponCode = ""
    @JvmField val pageKeys = ArrayList<String>()
    /**
     * Pincode shown in the header, set by applyPostalCode. The header tap in onClick dereferences
     * it with !!, so it must stay non-null; an empty value means none has been chosen yet.
     */
    @JvmField var selectedPincode: String? = ""
    /**
     * Last stored pincode this activity has seen. onResume compares it with the store's current
     * value; a difference counts as a change and makes applyPostalCode refresh.
     */
    @JvmField var pincode = ""
    @JvmField var preferredPayment = ""
    @JvmField var extraText = ""
    /**
     * One-shot flag. The next showShippingWidget call waits 2500 ms instead of 500 ms, then clears
     * it.
     */
    @JvmField var delayShippingWidget = false
    @JvmField var isPageRefreshed = false
    /**
     * Makes onResume show the delivery-estimate line only on the first resume that finds a saved
     * pincode response. Later resumes apply the pincode without touching that line.
     */
    @JvmField var isFirstPincodeLoad = true
    /**
     * Delivery option and slot restored from preferences by checkPincode and passed on to the
     * delivery and address screens. Option 1 with a null slot means nothing is saved; onResume
     * resets to that state before re-reading.
     */
    @JvmField var selectedDeliveryOption = 1
    @JvmField var selectedSlot: Slot? = null
    @JvmField var isDeliverySlotShown = false
    @JvmField var isFirstLoad = true
    /**
     * Offer kept across the login started with request code 114; onActivityResult applies its
     * coupon when that login returns.
     */
    @JvmField var pendingCymeVia: CymeViaItem? = null
    /**
     * Observer attached to cymeViaStatusLiveData; onDestroy removes it and nulls this field.
     */
    @JvmField var cartObserver: ShopBagCymeViaObserver? = null
    /**
     * Invoice last saved from the GST sheet; it is null after the user clears it.
     */
    @JvmField var gstInvoiceData: GstInvoice? = null
    /** Ids of the steal-deal offers last seen applied; the steal-deal observers fill and clear it. */
    @JvmField val trackedItemIds = HashSet<String>()

    companion object {
        // These flags are static, so they outlive one activity instance within the process.
        // isShippingDialogOpen keeps proceedToCheckout from opening a second shipping dialog. The
        // other two remember which shipping strip updateStickyWidgets last chose, so that strip
        // keeps showing after the cart moves it into its other state.
        @JvmField var isShippingDialogOpen = false
        @JvmField var isSmallCartWidgetShown = false
        @JvmField var isFreeShippingWidgetShown = false

        // Reveals a progress strip and animates the bar's progress property to current/max as a
        // percentage over 1000 ms, starting from whatever progress the bar already holds. The
        // ratio is truncated: a max of 999 and a current of 600 give 60.06, so the bar animates to
        // 60 (of the default max of 100).
        @JvmStatic
        fun animateProgress(max: Double, current: Double, layout: LinearLayout, bar: ProgressBar) {
            layout.visibility = View.VISIBLE
            bar.visibility = View.VISIBLE
            ObjectAnimator.ofInt(bar, "progress", (current / max * 100.0).toInt()).setDuration(1000L).start()
        }
    }

    /**
     * Callback from LocationPickBottomSheet; a null response does nothing. Otherwise the user
     * pincode, when present, becomes the baseline that onResume compares against, the response is
     * saved through StringUtils2, and then it is applied with refresh and the delivery-estimate
     * line both on. That re-checks the pincode and reloads the cart.
     */
    override fun onPostalCodeResolved(postalCodeResponse: PostalCodeResponse?) {
        if (postalCodeResponse != null) {
            if (postalCodeResponse.userPincode != null) {
                pincode = postalCodeResponse.userPincode.toString()
            }
            StringUtils2.savePostalCode(postalCodeResponse)
            applyPostalCode(postalCodeResponse, true, true)
        }
    }

    /**
     * Clears and hides the delivery-estimate line but keeps the pincode header visible. onResume
     * calls it when retries are blocked.
     */
    fun hideEddMessage() {
        pincodeHeader.visibility = View.VISIBLE
        eddMessageText.text = ""
        eddMessageText.visibility = View.GONE
    }

    /**
     * Loads recommendations for an adapter position after adding experiment query parameters. The
     * only experiment collected is the PDP media-order value from preferences; when it is absent
     * or empty, the URL passes through unchanged. A CartRecoObserver carrying the position and the
     * final URL handles the result.
     */
    fun loadUrlWithExperiment(position: Int, url: String?) {
        var requestUrl = url
        val experiments = HashMap<String, String>()
        val mediaOrderExperiment = AppPreferences.getPdpVideoAb(PurplleApplication.T)
        if (mediaOrderExperiment != null && mediaOrderExperiment.length != 0) {
            experiments[getString(R.string.pdp_media_order_ab_experiment)] = mediaOrderExperiment
        }
        // Each experiment is appended as key=value unless the URL already has that query key. The
        // first one uses "?" when the URL has none and "&" otherwise, and later ones always use
        // "&". For a URL ending "/reco?id=5" and a new key k with value v2, the result ends
        // "/reco?id=5&k=v2"; for one ending "/reco" it ends "/reco?k=v2".
        if (experiments.isNotEmpty() && requestUrl != null && requestUrl.length != 0) {
            val existingKeys: Set<String> = try {
                // A URL that fails to parse, or an opaque one, yields no known keys, so every
                // experiment is appended to it.
                val uri = Uri.parse(requestUrl)
                if (uri.isHierarchical) uri.queryParameterNames else emptySet()
            } catch (parseException: Exception) {
                emptySet()
            }
            val builder = StringBuilder(requestUrl)
            var separator = "?"
            if (requestUrl.contains("?")) {
                separator = "&"
            }
            for (entry in experiments.entries) {
                val key: String = entry.key
                if (!existingKeys.contains(key)) {
                    builder.append(separator).append(key).append("=").append(entry.value)
                    separator = "&"
                }
            }
            requestUrl = builder.toString()
        }
        cartViewModel.loadRecoItems(position, requestUrl)
        cartViewModel.recoLiveData.observe(this, CartRecoObserver(this, position, requestUrl))
    }

    /**
     * Adds a product, or sets a new quantity, through the add-to-cart endpoint, always sending the
     * v3 version value. ShopBagAddToCartObserver receives the list position, the product, widget
     * and xId values, the names and the exact params sent.
     */
    fun addToCart(
        position: Int,
        productId: String?,
        itemName: String?,
        quantity: String?,
        itemCategoryName: String?,
        widgetId: String?,
        xId: String?
    ) {
        val params = HashMap<String, String?>()
        params[getString(R.string.quantity)] = quantity
        params[getString(R.string.product_id)] = productId
        params[getString(R.string.version)] = getString(R.string.v3)
        val viewModel = cartViewModel
        val path = TaggedString("add-to-cart")
        val repository: RecoWidgetHelper = viewModel.recoWidgetHelper
        // The request's LiveData replaces the view model's addToCartLiveData before it is
        // observed, so the observer attaches to this request and not to an earlier one.
        val request = AddItemRequest("get", repository.application.applicationContext, params, path, AddItemResponse::class.java)
        viewModel.addToCartLiveData = request.liveData
        cartViewModel.addToCartLiveData.observe(
            this,
            ShopBagAddToCartObserver(this, productId, widgetId, position, xId, itemName, itemCategoryName, params)
        )
    }

    /**
     * Shows the loading overlay, leaving the bottom bar as it is, and asks AddressViewModel for
     * the user's saved addresses, sending the lat-long and slotted-delivery experiment values;
     * ShopBagAddressObserver handles the list. The view model is scoped to this activity, so
     * repeat calls reuse one instance.
     */
    fun initPincodeViewModel() {
        showProgress(true, false)
        addressViewModel = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        ).get(AddressViewModel::class.java)
        val params = HashMap<String, String>()
        params[getString(R.string.action_key)] = getString(R.string.action_get)
        params[getString(R.string.latlongab)] = AppPreferences.getLatLongAb()
        params[applicationContext.getString(R.string.slottedDeliveryAB)] = AppPreferences.getSlottedDeliveryAb()
        addressViewModel.getUserAddresses(params).observe(this, ShopBagAddressObserver(this))
    }

    /**
     * Reloads the cart, running a pincode check first when the cart is non-empty, a postal code is
     * saved and no pincode is pending. For example, a cart count of "3" with a saved code calls
     * checkPincode instead of fetchCart. An empty cart (count "0") or a blank code goes straight
     * to fetchCart with the loader on.
     */
    fun refreshCart() {
        if (!AppPreferences.getCartCount(PurplleApplication.T).equals("0", ignoreCase = true)
            && postalCode.trim().isNotEmpty() && pendingPincode.trim().isEmpty()
        ) {
            checkPincode(0, postalCode)
            return
        }
        fetchCart(true, false)
    }

    /**
     * Asks the view model to load the cart and observes cartLiveData with a CartResourceObserver
     * that carries both flags. The network-error container is hidden first, so an earlier error
     * view does not cover the new result.
     */
    fun fetchCart(showLoader: Boolean, fromPincode: Boolean) {
        cartViewModel.loadCart(this)
        networkErrorContainer.visibility = View.GONE
        cartViewModel.cartLiveData.observe(this, CartResourceObserver(this, showLoader, fromPincode))
    }

    /**
     * Checks delivery to a pincode on the v3 pincode-check endpoint for the cart page. position
     * identifies the adapter row that asked (0 from onResume and the header flows), and
     * ShopBagPincodeObserver gets it together with the pincode and the exact params sent.
     */
    fun checkPincode(position: Int, pincode: String?) {
        val params = HashMap<String, String?>()
        params[getString(R.string.pincode_str)] = pincode
        params[getString(R.string.page_type)] = "cart"
        // The delivery choice is re-read from preferences on every check, so whatever is currently
        // saved is what gets sent. With nothing saved, the option falls back to 1 and the slot to
        // null.
        val savedSelection = AppPreferences.getSelectedSlot()
        if (savedSelection != null) {
            selectedDeliveryOption = savedSelection.first as Int
            selectedSlot = savedSelection.second
        } else {
            selectedDeliveryOption = 1
            selectedSlot = null
        }
        // Slot fields are sent only when slotted delivery is on and a slot is saved. Each null
        // slot field is left out instead of being sent empty.
        if (AppPreferences.isSlottedDeliveryEnabled()) {
            val slot = selectedSlot
            if (slot != null) {
                if (slot.slotId != null) {
                    params[getString(R.string.slotId)] = slot.slotId.toString()
                }
                if (slot.startTime != null) {
                    params[getString(R.string.slotStartTime)] = slot.startTime.toString()
                }
                if (slot.endTime != null) {
                    params[getString(R.string.slotEndTime)] = slot.endTime.toString()
                }
                if (slot.bufferTime != null) {
                    params[getString(R.string.slotBufferTime)] = slot.bufferTime.toString()
                }
                if (slot.cutOffTime != null) {
                    params[getString(R.string.slotCutoffTime)] = slot.cutOffTime.toString()
                }
            }
        }
        // When a stored pincode response exists, the request also says whether that pincode was
        // derived.
        if (AppPreferences.getPinCodeResponse() != null) {
            params[getString(R.string.is_derived_pincode)] =
                AppPreferences.getPinCodeResponse()!!.isDerivedPincode().toString()
        }
        val viewModel = cartViewModel
        val path = TaggedString("v3/pincode-check")
        val repository: RecoWidgetHelper = viewModel.recoWidgetHelper
        // Replacing pincodeLiveData before observing ties the observer to this request.
        viewModel.pincodeLiveData = PincodeRequest(
            "get", repository.application.applicationContext, params, path, PostalCodeResponse::class.java
        ).liveData
        cartViewModel.pincodeLiveData.observe(this, ShopBagPincodeObserver(this, position, pincode, params))
    }

    /**
     * Removes a product through the remove-item endpoint. wishList is sent as a string: callers
     * pass 1 when the item should move to the wishlist (the heart icon and the post-login path), 0
     * for gift wrap, and the item's own inWishlist value for a plain removal. CartItemAddObserver
     * receives the row position, the names and the params.
     */
    fun removeFromCart(
        productId: String?,
        wishList: Int,
        position: Int,
        itemName: String?,
        itemCategoryName: String?
    ) {
        val params = HashMap<String, String?>()
        params[getString(R.string.product_id)] = productId
        params[getString(R.string.wishlist)] = wishList.toString()
        val viewModel = cartViewModel
        val path = TaggedString("remove-item")
        val repository: RecoWidgetHelper = viewModel.recoWidgetHelper
        viewModel.removeLiveData = CartRequest(
            "get", repository.application.applicationContext, params, path, AddItemResponse::class.java
        ).liveData
        cartViewModel.removeLiveData.observe(
            this,
            CartItemAddObserver(this, productId, itemName, position, wishList, itemCategoryName, params)
        )
    }

    /**
     * Result from the cart adapter. Code 5 shows a 3-second coupon-expiry snackbar and leaves the
     * cart as it is; any other code reloads it through refreshCart.
     */
    override fun onItemChanged(resultCode: Int) {
        if (resultCode == 5) {
            val customSnackbar = CustomSnackbar.createFor(3000, rootLayout)
            customSnackbar.setMessageText(resources.getString(R.string.coupon_expiry_before_5Sec_message))
            customSnackbar.show()
            return
        }
        refreshCart()
    }

    /**
     * Opens the estimated-delivery screen with the loaded cart, the order total prefixed by the
     * rupee symbol, the user's email and the preferred payment. Nothing happens before a cart has
     * loaded. The chosen slot is passed only when slotted delivery is on and a slot is selected.
     * After the screen starts, checkout step 1 is reported with one name/id/price/quantity map per
     * cart item.
     */
    fun openEstimatedDelivery() {
        if (getCartResponse() != null) {
            val response = getCartResponse()!!
            val intent = Intent(this, EstimatedDeliveryActivity::class.java)
            intent.putExtra(getString(R.string.address_id), null as String?)
            intent.putExtra(getString(R.string.from_shop), true)
            intent.putExtra(getString(R.string.email), AppPreferences.getEmail(applicationContext))
            intent.putExtra(getString(R.string.total_amount), getString(R.string.rupee_symbol) + response.orderTotal)
            intent.putExtra(getString(R.string.cart_price_details), response)
            intent.putExtra(getString(R.string.preferred_payment), preferredPayment)
            if (AppPreferences.isSlottedDeliveryEnabled() && selectedSlot != null) {
                intent.putExtra(getString(R.string.selectedBtn), selectedDeliveryOption)
                intent.putExtra(getString(R.string.selectedSlot), selectedSlot)
            }
            startActivity(intent)
            val itemCount = response.cartItems.size.toString()
            val cartItems = response.cartItems
            val items = ArrayList<HashMap<String, Any?>>()
            if (cartItems != null) {
                for (item in cartItems as List<CartItem>) {
                    val itemData = HashMap<String, Any?>()
                    itemData["name"] = item.itemName
                    itemData["id"] = item.itemId
                    itemData["price"] = item.ourPrice
                    itemData["quantity"] = item.quantity
                    items.add(itemData)
                }
            }
            EcommerceEvents.trackCheckoutStep(1, itemCount, items, applicationContext)
        }
    }

    /**
     * Sends a feature_click event recording that login was requested for featureValue, tagged with
     * the cart id and the cart's xId. It is skipped when no cart has loaded.
     */
    fun trackLoginClick(featureValue: String?) {
        if (getCartResponse() != null) {
            val response = getCartResponse()!!
            AnalyticsTracker.dispatchEvent(
                applicationContext,
                AnalyticsTracker.newRoutedPageEvent(
                    "cart", response.cartId, "login", featureValue, 0, "cart",
                    response.cartId, "", response.getxId(), null, null
                ),
                "feature_click"
            )
        }
    }

    /**
     * Builds a one-entry listing impression. The feature doubles as the feature name, the position
     * is 0, and the product id falls back to featureValue when productId is null, so all five
     * lists stay one entry long.
     */
    fun trackFeatureImpression(feature: String?, featureValue: String?, productId: String?) {
        val features = ArrayList<String?>()
        val productIds = ArrayList<String?>()
        val featureNames = ArrayList<String?>()
        val featureValues = ArrayList<String?>()
        val positions = ArrayList<Int>()
        features.add(feature)
        featureNames.add(feature)
        featureValues.add(featureValue)
        positions.add(0)
        if (productId != null) {
            productIds.add(productId)
        } else {
            productIds.add(featureValue)
        }
        val eventData: ProductDetails2 = AnalyticsTracker.newListingEvent(
            features, productIds, featureNames, featureValues, positions, "cart", cartSource, "", cartXId,
            PurplleApplication.T.getString(R.string.is_fragment), 0, null, null
        )
        EventDataBuilder.trackEvent(applicationContext, "feature_impression", eventData)
    }

    /**
     * Sends an interaction event for a tap on the location header; featureValue says whether a
     * pincode was being changed or chosen.
     */
    fun trackLocationClick(featureValue: String?) {
        val eventData = AnalyticsTracker.newShopHomeEvent(
            "cart", reportPageType, "", "", getString(R.string.click_str), featureValue,
            getString(R.string.default_str), getString(R.string.default_str),
            getString(R.string.default_str), ""
        )
        EventDataBuilder.trackEvent(applicationContext, "interaction", eventData)
    }

    /**
     * Sends a click interaction event. When useProceedXId is true and preferences hold an xId,
     * that xId is used; otherwise cartXId is. The checkout-button events pass true.
     */
    fun trackEventClick(featureType: String?, featureValue: String?, objectId: String?, useProceedXId: Boolean) {
        val xId = if (useProceedXId && AppPreferences.getXId() != null) AppPreferences.getXId() else cartXId
        EventDataBuilder.trackEvent(
            applicationContext, "interaction",
            AnalyticsTracker.newShopHomeEvent(
                "cart", reportPageType, "cart", xId,
                ClickEvent.CLICK.toString().lowercase(Locale.getDefault()), featureType, featureValue, objectId,
                PurplleApplication.T.getString(R.string.default_str),
                PurplleApplication.T.getString(R.string.is_fragment)
            )
        )
    }

    /**
     * Sends the same click event as trackEventClick, but always with cartXId and with a
     * caller-given page-type value in place of reportPageType. openCymeViaOffers passes the offer
     * id there.
     */
    fun trackOfferClick(featureType: String?, featureValue: String?, objectId: String?, pageTypeValue: String?) {
        val xId = cartXId
        EventDataBuilder.trackEvent(
            applicationContext, "interaction",
            AnalyticsTracker.newShopHomeEvent(
                "cart", pageTypeValue, "cart", xId,
                ClickEvent.CLICK.toString().lowercase(Locale.getDefault()), featureType, featureValue, objectId,
                PurplleApplication.T.getString(R.string.default_str),
                PurplleApplication.T.getString(R.string.is_fragment)
            )
        )
    }

    /**
     * Reports an API outcome for this screen as an activity_response event, including the action,
     * the server message and response text, the request params, the object id and the list
     * position.
     */
    fun trackActivityResponse(
        position: Int,
        response: String?,
        message: String?,
        action: String?,
        objectId: String?,
        params: HashMap<*, *>?
    ) {
        val eventData = AnalyticsTracker.newApiErrorEvent(
            "cart", cartSource, "", 0, "page", action, message, response, params, objectId, position
        )
        EventDataBuilder.trackEvent(applicationContext, "activity_response", eventData)
    }

    /**
     * Shows a resolved pincode in the header and can refresh afterwards. showEdd controls the
     * delivery-estimate line, and refresh re-checks the pincode and reloads the cart. The
     * not-serviceable text is hidden first. When there is no userPincode the header is left alone,
     * but refresh still runs.
     */
    fun applyPostalCode(response: PostalCodeResponse, refresh: Boolean, showEdd: Boolean) {
        notServiceableText.visibility = View.GONE
        val userPincode = response.userPincode
        if (userPincode != null) {
            // The header reads the city, a comma and the pincode when a city is present, and the
            // pincode alone otherwise.
            val location = if (response.city != null && response.city.isNotEmpty())
                response.city + ", " + response.userPincode
            else
                response.userPincode.toString()
            pincodeValueText.visibility = View.VISIBLE
            selectedPincode = response.userPincode.toString()
            pincodeLabelText.text = getString(R.string.delivery_to_str)
            pincodeValueText.text = location
            if (showEdd) {
                if (response.eddMessage != null && response.eddMessage.isNotEmpty()) {
                    eddMessageText.visibility = View.VISIBLE
                    val eddMessage = response.eddMessage
                    val eddMessageTimeText = response.eddMessageTimeText
                    // With a time text, formatHighlighted styles that part of the message; without
                    // one, the whole message is shown plainly in black.
                    if (eddMessageTimeText != null) {
                        val eddText: SpannableString =
                            StringUtils2.formatHighlighted(eddMessageText, eddMessage, eddMessageTimeText, this, 1)
                        eddMessageText.text = eddText
                    } else {
                        eddMessageText.setTextColor(resources.getColor(R.color.black))
                        eddMessageText.text = eddMessage
                    }
                } else {
                    eddMessageText.visibility = View.GONE
                }
            }
        }
        // selectedPincode was just set from the response when it had one, so the check uses the
        // new value. The cart reload shows a loader only if a cart had already loaded, and it
        // passes fromPincode as true.
        if (refresh) {
            val currentPincode = selectedPincode
            if (currentPincode != null) {
                checkPincode(0, currentPincode)
            }
            fetchCart(getCartResponse() != null, true)
        }
    }

    /**
     * Fills the classic sticky strip's text. The tada image appears only when the shop-more action
     * is apply_coupon. The shop-more button shows only with non-blank text, and its
     * ShopBagStickyClickListener gets the apply-coupon flag, the offer id and the widget.
     */
    fun showUpsellMessage(widget: UpsellStickyWidget, offerId: String?) {
        val isApplyCoupon = widget.shopMore != null && widget.shopMore.action != null &&
                widget.shopMore.action.equals("apply_coupon", ignoreCase = true)
        if (isApplyCoupon) {
            // Clearing showAnimation means a later updateStickyWidgets pass on the same widget
            // comes straight here instead of replaying the unlocking animation.
            if (widget.showAnimation()) {
                widget.setShowAnimation(false)
            }
            tadaImage.visibility = View.VISIBLE
        } else {
            tadaImage.visibility = View.GONE
        }
        addMoreMessageText.text = widget.addMoreMessage
        if (widget.applyCouponMessage != null && widget.applyCouponMessage.trim().isNotEmpty()) {
            applyCouponMessageText.text = widget.applyCouponMessage
            applyCouponMessageText.visibility = View.VISIBLE
        } else {
            applyCouponMessageText.visibility = View.GONE
        }
        if (widget.shopMore != null && widget.shopMore.text != null && widget.shopMore.text.trim().isNotEmpty()) {
            shopMoreText.visibility = View.VISIBLE
            shopMoreText.text = widget.shopMore.text
            shopMoreText.setOnClickListener(ShopBagStickyClickListener(this, isApplyCoupon, offerId, widget))
            return
        }
        shopMoreText.visibility = View.GONE
    }

    /**
     * Shows a bottom dialog with a horizontal list of similar products under a left-to-right
     * gradient header. recommendationList is re-pointed at this dialog's list on every call, and
     * the list reports impressions as the popup_slider feature with the widget and experiment ids.
     */
    fun showSimilarProductsPopup(urls: RecoUrls, title: String?) {
        val dialog = Dialog(this)
        // Kept in a field because onItemClick reads isShowing to tell popup taps from list
        // taps.
        similarDialog = dialog
        dialog.setContentView(R.layout.cart_similar_popup)
        val dialogWindow = dialog.window!!
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialogWindow.setGravity(Gravity.BOTTOM)
        recommendationList = dialog.findViewById(R.id.recommendation_list)
        recommendationList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val titleView = dialog.requireViewById<TextView>(R.id.reco_title)
        val closeButton: View = dialog.requireViewById<ImageView>(R.id.close_button)
        val popupLayout: View = dialog.requireViewById<RelativeLayout>(R.id.popup_layout)
        closeButton.setOnClickListener { similarDialog!!.dismiss() }
        val colors = intArrayOf(
            ContextCompat.getColor(this, R.color.gradient__rec_left),
            ContextCompat.getColor(this, R.color.gradient_rec_right)
        )
        val drawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
        drawable.setCornerRadius(0.0f)
        popupLayout.background = drawable
        titleView.text = title
        val adapter = InnerProductAdapter<Items>(
            this, urls.items, 0, this, urls.type, reportPageType, "", "cart", urls.widgetId,
            urls.experimentalId, null, "popup_slider", getString(R.string.is_fragment)
        )
        recommendationList.adapter = adapter
        recommendationList.setImpressionParams(
            "cart", reportPageType, "", urls.widgetId, urls.experimentalId, "popup_slider", null
        )
        // The window background is made transparent so that only the layout's own background
        // shows.
        similarDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        similarDialog!!.show()
    }

    /**
     * Queues a shipping strip update. The guard lets every non-V2 widget through. A V2 widget
     * passes only when it is a small-cart widget without the charge applied, or a free-shipping
     * widget that is not a small-cart one; so a V2 small-cart widget with the charge applied shows
     * nothing here. Title and message go to the info icon, and the V2 case uses the popup texts
     * and hides the sticky progress bar.
     */
    fun showShippingWidget(widget: ShippingWidget?) {
        if (widget != null && (widget.type == null || !widget.type.equals("V2", ignoreCase = true)
                    || (widget.isSmallCartWidget() || widget.isFreeShipping())
                    && (!widget.isSmallCartWidget() || !widget.isSmallCartChargeApplied()))
        ) {
            val title: String
            val message: String
            if (widget.type != null && widget.type.equals("V2", ignoreCase = true)) {
                if (widget.isSmallCartWidget()) {
                    title = getString(R.string.small_cart_charge_info)
                    message = getString(R.string.small_cart_charges_popup)
                } else {
                    title = getString(R.string.charge_info)
                    message = getString(R.string.shipping_charges_popup)
                }
                stickyProgressBackground.visibility = View.GONE
                stickyProgressBar.visibility = View.GONE
            } else if (widget.isSmallCartWidget()) {
                title = getString(R.string.small_cart_charge_info)
                message = getString(R.string.small_cart_charges_comms)
            } else {
                title = getString(R.string.charge_info)
                message = getString(R.string.shipping_charges_comms)
            }
            shopMoreIcon.setOnClickListener(ShopMoreClickListener(this, title, message))
            // ShippingWidgetUpdater runs on the main thread after 2500 ms when delayShippingWidget
            // was set, and after 500 ms otherwise. The flag is cleared here, so only one call
            // waits longer.
            val delay: Long
            if (delayShippingWidget) {
                delayShippingWidget = false
                delay = 2500L
            } else {
                delay = 500L
            }
            Handler(Looper.getMainLooper()).postDelayed(ShippingWidgetUpdater(this, widget, title, message), delay)
        }
    }

    /**
     * Shows the shipping dialog with the widget, page type and xId, and gives it a reference to
     * this activity. The checkout button, which the tap in onClick disabled, is enabled again. The
     * static isShippingDialogOpen flag keeps proceedToCheckout from opening another dialog.
     */
    fun showShippingDialog(widget: ShippingWidget) {
        val pageTypeValue = reportPageType
        val xId = cartXId
        val dialog = CartShippingDialog()
        val bundle = Bundle()
        bundle.putParcelable("shipping_widget", widget)
        bundle.putString("page_type_value", pageTypeValue)
        bundle.putString("xId", xId)
        dialog.arguments = bundle
        dialog.shopBagActivity = this
        dialog.show(supportFragmentManager, "cartShippingDialog")
        requireViewById<View>(R.id.next_button).isEnabled = true
        isShippingDialogOpen = true
    }

    /**
     * Opens the coupon screen with the key of the currently applied coupon, or null when none is
     * applied; the result comes back under request code 400. Nothing happens before a cart has
     * loaded.
     */
    fun openCouponScreen() {
        if (getCartResponse() != null) {
            val coupon: Coupon? = getCartResponse()!!.coupon
            val intent = Intent(this, CouponActivity::class.java)
            val code = coupon?.key
            intent.putExtra(getString(R.string.coupon_code), code)
            startActivityForResult(intent, 400)
            applyOpenTransition()
        }
    }

    /**
     * Shows the quick-view sheet for an offer by adding a new ComposeView on top of the activity's
     * content root. composableLambdaInstance wraps QuickViewSheetLambda so it can be set as
     * composable content. That lambda receives the root, the view itself, the sheet content and
     * the CymeViaQuickPreviewAction.
     */
    fun showCymeViaSheet(item: CymeViaItem) {
        val quickPreviewAction = CymeViaQuickPreviewAction(this, item)
        // The sheet calls its content through the function type; QuickViewSheetContent is called as a member (it has no erased invoke bridge).
        val content = QuickViewSheetContent(item)
        val sheetContent: @Composable ((Any?, Any?) -> Unit, (Any?) -> Any?) -> Unit =
            { dismissCallback, provideGetCurrentProductId -> content(dismissCallback, provideGetCurrentProductId) }
        val root = requireViewById<View>(android.R.id.content) as ViewGroup
        val context = root.context
        val composeView = ComposeView(context)
        composeView.setContent(
            composableLambdaInstance(
                -289615761, true, QuickViewSheetLambda(root, composeView, sheetContent as ComposableLambda, quickPreviewAction)
            ) as @Composable () -> Unit
        )
        root.addView(composeView)
    }

    /**
     * Shows the version-B sticky strip when the widget has a non-blank addMoreMessageNew, hiding
     * the classic strip, the loading skeleton and the shipping strip. Otherwise only the version-B
     * strip is hidden. Each call that shows the strip also sends an upsell feature impression.
     */
    fun showUpsellStickyVersionB(widget: UpsellStickyWidget?) {
        if (widget != null && widget.addMoreMessageNew != null && widget.addMoreMessageNew.trim().isNotEmpty()) {
            upsellStickyLayout.visibility = View.GONE
            upsellLoadingSkeleton.visibility = View.GONE
            upsellStickyVersionB.visibility = View.VISIBLE
            shippingWidgetLayout.visibility = View.GONE
            if (widget.showTada == 1) {
                versionBTadaImage.visibility = View.VISIBLE
            } else {
                versionBTadaImage.visibility = View.GONE
            }
            primaryMessageText.text = widget.addMoreMessageNew
            if (widget.applyCouponMessageNew != null && widget.applyCouponMessageNew.trim().isNotEmpty()) {
                secondaryMessageText.text = widget.applyCouponMessageNew
                secondaryMessageText.visibility = View.VISIBLE
            } else {
                secondaryMessageText.visibility = View.GONE
            }
            // The progress bar shows only while no gift is unlocked yet, at subtotal over slab
            // amount: a subtotal of 600 against a slab of 999 animates to 60%. Otherwise the
            // progress strip is hidden.
            if (widget.shopMore != null && widget.shopMore.isChooseGiftUnlocked() == 0) {
                linearProgressIndicator.visibility = View.GONE
                animateProgress(
                    widget.slabAmount.toDouble(), widget.subtotal.toDouble(),
                    upsellProgressBackground, upsellProgressBar
                )
            } else {
                upsellProgressBackground.visibility = View.GONE
            }
            // The impression names the first gift's product id. When there are no gifts, the
            // default string is used and the gift list is hidden.
            val productId: String?
            if (widget.upsellProductDetailList != null && widget.upsellProductDetailList.size > 0) {
                val adapter = UpsellGiftAdapter(this, widget.upsellProductDetailList, widget.shopMore, this)
                productId = (widget.upsellProductDetailList[0] as UpsellProductDetail).productId
                upsellGiftsList.adapter = adapter
                upsellGiftsList.visibility = View.VISIBLE
            } else {
                productId = PurplleApplication.T.getString(R.string.default_str)
                upsellGiftsList.visibility = View.GONE
            }
            // Blank offer ids are reported as the default string.
            val widgetOfferId = if (widget.offerId != null && widget.offerId.trim().isNotEmpty())
                widget.offerId
            else
                PurplleApplication.T.getString(R.string.default_str)
            trackFeatureImpression(PurplleApplication.T.getString(R.string.upsell_widget), widgetOfferId, productId)
            return
        }
        upsellStickyVersionB.visibility = View.GONE
    }

    /**
     * Opens NewLatLongActivity for checkout with the cart, the total and the preferred payment.
     * Unlike openEstimatedDelivery, it runs even without a loaded cart, leaving out only the
     * total. With slotted delivery on, it always passes the delivery option and slot, even a null
     * slot.
     */
    fun openNewAddress() {
        val response = getCartResponse()
        val intent = Intent(this, NewLatLongActivity::class.java)
        intent.putExtra(getString(R.string.venue_id_key), "")
        intent.putExtra(getString(R.string.is_from_my_address), false)
        intent.putExtra(getString(R.string.selectedpositioninaddresslist), 0)
        intent.putExtra(getString(R.string.is_from_cart), true)
        intent.putExtra(getString(R.string.address_id), null as String?)
        intent.putExtra(getString(R.string.from_shop), true)
        intent.putExtra(getString(R.string.email), AppPreferences.getEmail(applicationContext))
        if (response != null) {
            intent.putExtra(getString(R.string.total_amount), getString(R.string.rupee_symbol) + response.orderTotal)
        }
        intent.putExtra(getString(R.string.cart_price_details), response)
        intent.putExtra(getString(R.string.preferred_payment), preferredPayment)
        if (AppPreferences.isSlottedDeliveryEnabled()) {
            intent.putExtra(getString(R.string.selectedBtn), selectedDeliveryOption)
            intent.putExtra(getString(R.string.selectedSlot), selectedSlot)
        }
        startActivity(intent)
    }

    /**
     * Opens login from the cart; request code 111 makes onActivityResult reload the cart.
     */
    fun launchLogin() {
        val intent = Intent(this, AuthenticationActivity::class.java)
        intent.putExtra(getString(R.string.page_type), "cart")
        intent.putExtra(getString(R.string.is_from_cart), true)
        intent.putExtra(getString(R.string.screen_type), 2)
        intent.putExtra(getString(R.string.from_screen), "ct_screen")
        startActivityForResult(intent, 111)
        applyOpenTransition()
    }

    /**
     * Same login launch as launchLogin, but request code 114 makes onActivityResult apply
     * pendingCymeVia's coupon afterwards.
     */
    fun launchLoginForCymeVia() {
        val intent = Intent(this, AuthenticationActivity::class.java)
        intent.putExtra(getString(R.string.page_type), "cart")
        intent.putExtra(getString(R.string.is_from_cart), true)
        intent.putExtra(getString(R.string.screen_type), 2)
        intent.putExtra(getString(R.string.from_screen), "ct_screen")
        startActivityForResult(intent, 114)
        applyOpenTransition()
    }

    /**
     * Adds the OTP verification fragment for the user's phone. applyCoupon picks what continues
     * after verification, so the apply-coupon flag and the checkout flag are always opposite.
     * OtpVerifyCallback receives the same flag.
     */
    fun showVerifyMobile(applyCoupon: Boolean) {
        val fragment = VerifyMobileNumberFragment()
        val bundle = Bundle()
        bundle.putString(getString(R.string.page_type), "cart")
        bundle.putInt(getString(R.string.action), 30)
        bundle.putString(getString(R.string.phone), AppPreferences.getUserPhone(applicationContext))
        bundle.putString(getString(R.string.primary_text), getString(R.string.verify_mobile_for_proceed_to_pay))
        bundle.putBoolean(getString(R.string.is_from_cart), true)
        bundle.putBoolean(getString(R.string.apply_coupon_untranslatable), applyCoupon)
        bundle.putBoolean(getString(R.string.continue_to_check_out), !applyCoupon)
        fragment.resultListener = OtpVerifyCallback(this, applyCoupon)
        fragment.arguments = bundle
        // The fragment is added without a container. commitAllowingStateLoss lets the transaction
        // go through even after the activity state has been saved.
        supportFragmentManager.beginTransaction().add(fragment, null).commitAllowingStateLoss()
        applyOpenTransition()
    }

    /**
     * An error from the location sheet reopens the picker, prefilled with the pincode the sheet
     * reported.
     */
    override fun onLocationError(pincode: String?) = openLocationPicker(pincode)

    @JvmOverloads
    fun openLocationPicker(pincode: String? = null) {
        val locationPickBottomSheet = LocationPickBottomSheet()
        locationPickBottomSheet.listener = this
        val bundle = Bundle()
        if (pincode != null && pincode.isNotEmpty()) {
            bundle.putString(getString(R.string.pincode_edit_txt_untranslatable), pincode)
        }
        bundle.putString(getString(R.string.page_type_dialog), "cart")
        bundle.putString(getString(R.string.page_type_value_dialog), reportPageType)
        bundle.putString(getString(R.string.page_type), "cart")
        bundle.putBoolean(getString(R.string.call_pincode), true)
        locationPickBottomSheet.arguments = bundle
        locationPickBottomSheet.show(supportFragmentManager, "ModalBottomSheet")
    }

    /**
     * Stops coupon-timer tracking. The pre-draw listener comes off the tracked layout if that
     * layout still exists, and all tracking fields reset, with the position going to -1.
     * showCouponTimer calls this before tracking a new row, so at most one layout carries the
     * listener.
     */
    override fun onCouponHidden() {
        val layoutRef = trackedLayoutRef
        if (layoutRef != null && layoutRef.get() != null) {
            trackedLayoutRef!!.get()!!.viewTreeObserver.removeOnPreDrawListener(this)
        }
        trackedItemId = null
        trackedPosition = -1
        isVisibilityHandled = false
        trackedLayoutRef = null
    }

    /**
     * Sets the toolbar title to the cart label, adding the count when it is above zero; a stored
     * count of "3" gives the label followed by " (3)". The stored count must be a decimal string,
     * since Integer.parseInt reads it.
     */
    fun updateToolbarTitle() {
        val cartCount = AppPreferences.getCartCount(applicationContext)
        StringUtils2.setToolbarTitle(
            this,
            if (Integer.parseInt(cartCount) > 0) getString(R.string.my_cart) + " (" + cartCount + ")"
            else getString(R.string.my_cart)
        )
    }

    /**
     * Starts watching a cart row for the coupon timer, and a null layout or id stops tracking. A
     * call for the id already tracked returns at once. A new id first clears the old tracking,
     * then stores a weak reference, the id and the position, and registers this activity as the
     * layout's pre-draw listener.
     */
    override fun showCouponTimer(layout: PercentVisibleLayout?, itemId: String?, @IntRange(from = 0L) position: Int) {
        if (layout != null && itemId != null) {
            if (itemId == trackedItemId) {
                return
            }
            onCouponHidden()
            val reference = WeakReference(layout)
            trackedLayoutRef = reference
            trackedItemId = itemId
            trackedPosition = position
            reference.get()!!.viewTreeObserver.addOnPreDrawListener(this)
            return
        }
        onCouponHidden()
    }

    /**
     * Slide-up enter animation used after most screens opened from here; onBackPressed plays the
     * matching slide-down.
     */
    fun applyOpenTransition() {
        overridePendingTransition(R.anim.slide_up, R.anim.no_change)
    }

    /**
     * Calls the endpoint named by an alert's action value, prefixed with "/", with no params, and
     * reads a cart response. On a "success" status the new cart count is stored, the title is
     * updated and the cart is reloaded. Any other status toasts the server message, or a generic
     * error when there is none.
     */
    fun callAlertAction(actionValue: String?) {
        val viewModel = cartViewModel
        val path = TaggedString("/" + actionValue)
        val repository: RecoWidgetHelper = viewModel.recoWidgetHelper
        viewModel.alertActionLiveData = CartRequest(
            "get", repository.application.applicationContext, null, path, GetCartResponse::class.java
        ).liveData
        cartViewModel.alertActionLiveData.observe(this, Observer<Any?> { value ->
            val pair = value as Pair<*, *>
            val resource = pair.first as Resource<*>
            // The result is switched on the status ordinal. Ordinal 0 carries the response, 1
            // toasts a generic error, 3 toasts a network failure, and any other ordinal is
            // ignored.
            when (resource.status.ordinal) {
                0 -> {
                    val response = resource.data as GetCartResponse
                    if (response.status != null && response.status.equals("success", ignoreCase = true)) {
                        val cartCount = response.cartCount.toString()
                        AppPreferences2.getInstance(applicationContext).appStore.putString("cart_count", cartCount)
                        updateToolbarTitle()
                        fetchCart(true, false)
                        return@Observer
                    }
                    Toast.makeText(
                        this,
                        if (response.message != null) response.message else getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                1 -> Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                3 -> Toast.makeText(this, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Resumes flows started with startActivityForResult. Only results with RESULT_OK and non-null
     * data are handled; cancels and empty results do nothing. Each request code maps back to the
     * flow that launched it; for example, 701 runs proceedToCheckout again and 801 runs
     * applyCoupon again after login.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null && resultCode == RESULT_OK) {
            when (requestCode) {
                // 101 is the checkout login; the cart reloads only when the result reports login
                // ok.
                101 -> if (data.hasExtra(getString(R.string.login))
                    && data.getStringExtra(getString(R.string.login))!!
                        .equals(getString(R.string.ok), ignoreCase = true)
                ) {
                    fetchCart(true, false)
                }
                // 111 is the plain login and 444 the free-sample picker; both just reload the
                // cart.
                111, 444 -> fetchCart(true, false)
                // 114 is the login for an offer's coupon. With a coupon waiting and a connection,
                // the coupon goes to the apply-coupon endpoint behind the loading overlay, and
                // CouponApplyObserver handles the result. Offline, a network toast is shown and
                // nothing is retried.
                114 -> {
                    val item = pendingCymeVia
                    if (item != null && item.couponCode != null && item.couponCode!!.isNotEmpty()) {
                        val cymeVia = pendingCymeVia!!
                        if (NetworkUtils.isConnected(applicationContext)) {
                            val params = HashMap<String, String?>()
                            params[getString(R.string.coupon_code)] = cymeVia.couponCode
                            params[getString(R.string.action)] = getString(R.string.add)
                            val eventData = AnalyticsTracker.newMetaTrackingEvent(
                                null, null, "cart", reportPageType, null, "apply_coupon",
                                cymeVia.couponCode, null, null
                            )
                            AnalyticsTracker.dispatchEvent(applicationContext, eventData, "CLICK_STREAM")
                            showProgress(true, false)
                            val viewModel = cartViewModel
                            val path = TaggedString("coupon/apply-coupon")
                            val repository: RecoWidgetHelper = viewModel.recoWidgetHelper
                            val request = CouponsRequest(
                                "get", repository.application.applicationContext, params, path, CouponResponse::class.java
                            )
                            val observer = CouponApplyObserver(this, cymeVia.couponCode, params)
                            request.liveData.observe(this, observer)
                            return
                        }
                        Toast.makeText(applicationContext, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT)
                            .show()
                    }
                }
                // 222 is the login started from the wishlist heart. Afterwards, the item parked on
                // the view model is removed with wishList 1 at the parked position.
                222 -> if (data.hasExtra(getString(R.string.login))
                    && data.getStringExtra(getString(R.string.login))!!
                        .equals(getString(R.string.ok), ignoreCase = true)
                ) {
                    val item = cartViewModel.pendingWishlistItem
                    if (item != null && item.itemId != null) {
                        val itemId = item.itemId
                        val itemName = item.itemName
                        val itemCategoryName = item.itemCategoryName
                        removeFromCart(itemId, 1, cartViewModel.pendingWishlistPosition, itemName, itemCategoryName)
                    }
                }
                // 333 is the favourites screen, which asks for a reload through is_refresh_needed.
                333 -> if (data.getBooleanExtra("is_refresh_needed", false)) {
                    fetchCart(true, false)
                }
                // 400 is the coupon screen. The apply-coupon label set here survives onResume's
                // reset, and the view model records that a coupon was applied.
                400 -> {
                    actionText = getString(R.string.apply_coupon_w_dash)
                    data.getParcelableExtra<CouponResponse>(getString(R.string.coupon_response))
                    cartViewModel.couponApplied = true
                }
                // 555 follows the login started from an elite tap and opens the elite URL kept on
                // the view model.
                555 -> if (data.hasExtra(getString(R.string.login))
                    && data.getStringExtra(getString(R.string.login))!!
                        .equals(getString(R.string.ok), ignoreCase = true)
                ) {
                    openElitePage(cartViewModel.eliteUrl)
                }
                // 601 is the elite page. An IS_ELITE message goes out on EventBus, and the
                // returned message is kept on the view model.
                601 -> {
                    EventBus.getDefault().post(EventBusMessage(EventBusMessage.MessageType.IS_ELITE))
                    val message = data.getStringExtra("message")
                    data.getStringExtra("primaryText")
                    data.getStringExtra("secondaryText")
                    data.getStringExtra("tertiaryText")
                    cartViewModel.eliteMessage = message
                }
                // 666 opens the elite page after login only for a user whose elite status is 0,
                // and only when a non-blank elite URL is stored.
                666 -> if (data.hasExtra(getString(R.string.login))
                    && data.getStringExtra(getString(R.string.login))!!
                        .equals(getString(R.string.ok), ignoreCase = true)
                    && AppPreferences.getEliteStatus(this) == 0
                ) {
                    val eliteUrl = cartViewModel.eliteUrl
                    if (eliteUrl != null && eliteUrl.trim().isNotEmpty()) {
                        openElitePage(cartViewModel.eliteUrl)
                    }
                }
                701 -> proceedToCheckout()
                801 -> applyCoupon()
            }
        }
    }

    /**
     * Plays the slide-down exit that mirrors applyOpenTransition's slide-up.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.no_change, R.anim.slide_down)
    }

    /**
     * Handles taps on the views that onCreate wires to this listener, after the base class has
     * handled the tap.
     */
    override fun onClick(view: View) {
        super<InjectableBaseActivity3>.onClick(view)
        when (view.id) {
            // Opens the location sheet from the header. It behaves like openLocationPicker but
            // also sends a location click event.
            R.id.cl_header_pincode -> {
                val locationPickBottomSheet = LocationPickBottomSheet()
                locationPickBottomSheet.listener = this
                val bundle = Bundle()
                // A non-empty selectedPincode counts as a change: it is sent as Change_Location
                // and prefilled in the sheet. Otherwise the tap counts as Choose_Location and the
                // field starts empty.
                if (selectedPincode!!.isNotEmpty()) {
                    trackLocationClick("Change_Location")
                    bundle.putString(getString(R.string.pincode_edit_txt_untranslatable), selectedPincode)
                } else {
                    trackLocationClick("Choose_Location")
                }
                bundle.putString(getString(R.string.page_type), "cart")
                bundle.putString(getString(R.string.page_type_dialog), "cart")
                bundle.putString(getString(R.string.page_type_value_dialog), reportPageType)
                bundle.putBoolean(getString(R.string.call_pincode), true)
                locationPickBottomSheet.arguments = bundle
                locationPickBottomSheet.show(supportFragmentManager, "ModalBottomSheet")
            }
            R.id.next_button -> {
                // The button is disabled before anything else, so a second tap cannot start
                // checkout twice; showProgress(false) and showShippingDialog enable it again. A
                // slot-selection event is also sent when the delivery-slot section is showing.
                requireViewById<View>(R.id.next_button).isEnabled = false
                trackEventClick(
                    getString(R.string.proceed_event_type),
                    getString(R.string.proceed_event_value),
                    "",
                    true
                )
                if (isDeliverySlotShown) {
                    trackEventClick(getString(R.string.selectDeliverySlot), "", "", true)
                }
                proceedToCheckout()
            }
            // Shop now leaves for the main screen with the slide-up transition.
            R.id.shop_now_button -> {
                startActivity(Intent(this, MainActivity::class.java))
                applyOpenTransition()
            }
            R.id.view_detailed_view -> {
                val recyclerView = cartRecyclerView
                // Asks the price-details row (the last) to shake on its rebind.
                recyclerView.smoothScrollToPosition(recyclerView.bottom)
                val adapter = cartAdapter!!
                adapter.shakePending = true
                adapter.notifyItemChanged(adapter.itemCount - 1)
            }
        }
    }

    /**
     * Builds the screen: the toolbar, the view lookups, the list with its adapter and scroll
     * listener, the cart-update receiver and the CartViewModel. No cart request is made here;
     * loading starts in onResume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shopbag)
        StringUtils2.setupWindow(this)
        StringUtils2.setupToolbar(this)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true)
            actionBar.setDisplayHomeAsUpEnabled(true)
            val title = getString(R.string.my_cart)
            if (supportActionBar != null) {
                supportActionBar!!.setDisplayShowTitleEnabled(false)
            }
            val toolbarTitle = requireViewById<TextView>(R.id.toolbar_title)
            toolbarTitle.text = title
            toolbarTitle.typeface = FontUtils.getBoldTypeface(PurplleApplication.T)
            toolbarTitle.setHorizontallyScrolling(true)
            toolbarTitle.isSelected = true
            requireViewById<Toolbar>(R.id.tool_bar_generic).elevation = 0.0f
            updateToolbarTitle()
        }
        networkErrorContainer = findViewById(R.id.network_error_container)
        pincodeHeader = findViewById(R.id.cl_header_pincode)
        shadowView = findViewById(R.id.shadow_view)
        shadowView.visibility = View.GONE
        bottomLayout = findViewById(R.id.bottom_layout)
        orderTotalText = findViewById(R.id.order_total_amount)
        youSaveLayout = findViewById(R.id.you_save_layout)
        youSaveText = findViewById(R.id.you_save_amount)
        viewDetailedText = findViewById(R.id.view_detailed_view)
        rsSymbol = findViewById(R.id.tv_rs_symbol)
        viewDetailedText.setOnClickListener(this)
        nextButton = findViewById(R.id.next_button)
        // The checkout button starts disabled, with the disabled colour, until showProgress(false)
        // enables it.
        nextButton.isEnabled = false
        nextButton.setOnClickListener(this)
        bottomPaymentLayout = findViewById(R.id.bottom_payment_layout)
        bottomPaymentSkeleton = findViewById(R.id.bottom_payment_layout_skeleton)
        nextButton.background = KeyboardUtils.createRoundedBackground(
            resources.getDimension(R.dimen._8dp),
            ContextCompat.getColor(this, R.color.button_disabled_color)
        )
        rootLayout = findViewById(R.id.cart_root_layout)
        loaderFrame = findViewById(R.id.frame_layout)
        loaderFrame.setOnClickListener(null)
        progressView = findViewById(R.id.material_progress_bar)
        cartRecyclerView = findViewById(R.id.recyclerview)
        val layoutManager = LinearLayoutManagerWithSmoothScroller(this)
        cartRecyclerView.layoutManager = layoutManager
        // Without an item animator, notifyItemChanged rebinds rows in place with no change
        // animation.
        cartRecyclerView.itemAnimator = null
        pincodeHeader.setOnClickListener(this)
        rlContainer = findViewById(R.id.rl_container)
        pincodeLabelText = findViewById(R.id.tv_header_pincode)
        pincodeValueText = findViewById(R.id.tv_header_pincode_value)
        eddMessageText = findViewById(R.id.tv_header_edd)
        notServiceableText = findViewById(R.id.tv_not_serviceable_text)
        upsellStickyLayout = findViewById(R.id.upsell_sticky_rl)
        addMoreMessageText = findViewById(R.id.add_more_msg_tv)
        applyCouponMessageText = findViewById(R.id.apply_coupon_msg_tv)
        shopMoreText = findViewById(R.id.shop_more_tv)
        freebieImage = findViewById(R.id.freebie_iv)
        freebieNameText = findViewById(R.id.freebie_prod_name_tv)
        freebiePriceText = findViewById(R.id.freebie_price_tv)
        moreOptionsText = findViewById(R.id.more_options_tv)
        upsellFreebieLayout = findViewById(R.id.upsell_freebie_cl)
        shineAnimLayout = findViewById(R.id.shine_anim_rl)
        upsellImage = findViewById(R.id.img)
        shineImage = findViewById(R.id.shine)
        tadaImage = findViewById(R.id.tada_iv)
        couponUnlockProgress = findViewById(R.id.coupon_unlock_pb)
        couponUnlockProgress.progress = 0
        upsellLoadingSkeleton = findViewById(R.id.upsell_loading_skeleton)
        loadingTitleText = findViewById(R.id.tv_loading_title)
        upsellStickyVersionB = findViewById(R.id.upsell_sticky_versionb)
        versionBTadaImage = findViewById(R.id.tada_image)
        primaryMessageText = findViewById(R.id.primary_msg_ptv)
        secondaryMessageText = findViewById(R.id.secondary_msg_ptv)
        upsellProgressBar = findViewById(R.id.upsell_progressbar)
        upsellProgressBackground = findViewById(R.id.upsell_progress_bg_ll)
        linearProgressIndicator = findViewById(R.id.linear_progress_indicator)
        celebrationLottie = findViewById(R.id.celebration_lottie_view)
        upsellGiftsList = findViewById(R.id.upsell_gifts_rv)
        upsellGiftsList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        shippingWidgetLayout = findViewById(R.id.shipping_widget)
        shippingImage = findViewById(R.id.image_view)
        stickyHeadingText = findViewById(R.id.sticky_heading_tv)
        stickySubheadingText = findViewById(R.id.sticky_subheading_tv)
        stickyProgressBar = findViewById(R.id.sticky_progressbar)
        stickyProgressBackground = findViewById(R.id.sticky_progress_bg_ll)
        shopMoreIcon = findViewById(R.id.shop_more_iv)
        shippingConfetti = findViewById(R.id.shipping_comms_confetti)
        appManager = CartManager.getInstance()
        cartUpdateReceiver = CartUpdateReceiver()
        userId = AppPreferences.getUserId(applicationContext)
        impressionIds = ArrayList()
        // The receiver listens for the "updateCart" action and is not exported, so only broadcasts
        // from this app reach it. onDestroy unregisters it.
        ContextCompat.registerReceiver(
            this, cartUpdateReceiver!!, IntentFilter("updateCart"), ContextCompat.RECEIVER_NOT_EXPORTED
        )
        cartList = ArrayList()
        val cartHeader = CartItemList()
        cartHeader.viewType = 1
        cartList.add(cartHeader)
        val adapter = CartAdapter2(this, cartList, this, this, this, this)
        cartAdapter = adapter
        cartRecyclerView.adapter = adapter
        cartRecyclerView.addOnScrollListener(ShopBagImpressionScrollListener(this))
        cartViewModel = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        ).get(CartViewModel::class.java)
        // When the launching intent's request_activity extra matches the pdp_2_elite string, the
        // same IS_ELITE handling as request code 601 runs, and the message is kept on the view
        // model.
        val launchIntent = intent
        if (launchIntent != null && launchIntent.getStringExtra(getString(R.string.request_activity)) != null
            && launchIntent.getStringExtra(getString(R.string.request_activity))!!
                .equals(getString(R.string.pdp_2_elite), ignoreCase = true)
        ) {
            EventBus.getDefault().post(EventBusMessage(EventBusMessage.MessageType.IS_ELITE))
            val message = launchIntent.getStringExtra("message")
            launchIntent.getStringExtra("primaryText")
            launchIntent.getStringExtra("secondaryText")
            launchIntent.getStringExtra("tertiaryText")
            cartViewModel.eliteMessage = message
        }
        // Sets the baseline for onResume's pincode-change check. The header starts with the
        // enter-pincode prompt and no value until a pincode is applied.
        pincode = AppPreferences2.getInstance(applicationContext).appStore.getString("pd_postal_code", "")
        pincodeLabelText.setText(R.string.enter_pincode_to_check_delivery)
        pincodeValueText.visibility = View.GONE
        WebViewCacheUtils.prefetchBootstrapResources(ThemeConfig.Section.CART, pageKeys)
    }

    /**
     * Undoes what onCreate and showCouponTimer set up: the receiver, the pre-draw listener on the
     * tracked row and the CymeVia status observer. The isInitialized check covers the lateinit
     * view model in case it was never set.
     */
    override fun onDestroy() {
        super.onDestroy()
        val receiver = cartUpdateReceiver
        if (receiver != null) {
            unregisterReceiver(receiver)
        }
        val layoutRef = trackedLayoutRef
        if (layoutRef != null && layoutRef.get() != null) {
            trackedLayoutRef!!.get()!!.viewTreeObserver.removeOnPreDrawListener(this)
        }
        val observer = cartObserver
        if (observer != null && ::cartViewModel.isInitialized) {
            cartViewModel.cymeViaStatusLiveData.removeObserver(observer)
            cartObserver = null
        }
    }

    /**
     * EventBus subscriber delivered on the main thread. Only LOG_IN and LOGOUT messages reload the
     * cart; every other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(message: EventBusMessage) {
        if (message.type != EventBusMessage.MessageType.LOG_IN
            && message.type != EventBusMessage.MessageType.LOGOUT
        ) {
            return
        }
        fetchCart(true, false)
    }

    /**
     * The toolbar's home arrow behaves like back, and the return value still comes from the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Stops the celebration animation and hides it when the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        celebrationLottie.cancelAnimation()
        celebrationLottie.visibility = View.GONE
    }

    /**
     * Runs before each frame while this activity is registered on the tracked row. If the row is
     * still referenced and not yet handled, it checks that the row's position lies within the
     * visible range and that more than 80% of the row is on screen, then posts
     * ShopBagVisibilityCheckRunnable 500 ms later. Returning true lets every draw proceed.
     */
    override fun onPreDraw(): Boolean {
        val layoutRef = trackedLayoutRef
        if (layoutRef != null && layoutRef.get() != null && !isVisibilityHandled) {
            // With rows 2 to 6 visible, a tracked position of 4 and 85% visibility, the check is
            // posted. At exactly 80%, or with the tracked position at 7, it is not.
            val layoutManager = cartRecyclerView.layoutManager as LinearLayoutManager?
            if (layoutManager != null && layoutManager.findFirstVisibleItemPosition() <= trackedPosition
                && layoutManager.findLastVisibleItemPosition() >= trackedPosition
                && trackedLayoutRef!!.get()!!.visiblePercent() > 80
            ) {
                trackedLayoutRef!!.get()!!.postDelayed(ShopBagVisibilityCheckRunnable(this, layoutManager), 500L)
            }
        }
        return true
    }

    /**
     * Refreshes everything when the screen comes back. While the retry back-off from
     * disableRetryTemporarily runs, the error view shows instead. Otherwise it re-reads the postal
     * code, shows the payment skeleton and drops an expired delivery slot. With a postal code it
     * applies the saved pincode and then checks it or reloads; without one it reloads, hides the
     * header and may show a one-time tooltip.
     */
    override fun onResume() {
        super.onResume()
        // A coupon label set before leaving for the coupon screen is kept, and any other label
        // goes back to cart-visit. A null label stays null.
        val action = actionText
        if (action != null && !action.equals(getString(R.string.apply_coupon_w_dash), ignoreCase = true)) {
            actionText = "cart-visit"
        }
        isPageRefreshed = false
        userId = AppPreferences.getUserId(applicationContext)
        if (isRetryAllowed()) {
            postalCode = AppPreferences2.getInstance(applicationContext).appStore.getString("pd_postal_code", "")
            bottomPaymentSkeleton.visibility = View.VISIBLE
            bottomPaymentLayout.visibility = View.GONE
            val now = System.currentTimeMillis() / 1000L
            // A saved slot expires once the current epoch second passes bufferTime + cutOffTime.
            // With bufferTime 1000 and cutOffTime 200, a now of 1201 clears it from preferences.
            // The in-memory slot is tried first, then the saved one.
            val slot = selectedSlot ?: AppPreferences.getSelectedSlot()?.second
            if (slot != null && slot.cutOffTime != null && slot.bufferTime != null) {
                val cutOffTime: Int = slot.cutOffTime!!
                if (now > slot.bufferTime!! + cutOffTime) {
                    AppPreferences.clearSelectedSlot()
                }
            }
            // The in-memory choice is reset so that the next checkPincode reads the current
            // preferences.
            selectedDeliveryOption = 1
            selectedSlot = null
            if (postalCode.isNotEmpty()) {
                eddMessageText.visibility = View.VISIBLE
                val pincodeChanged: Boolean
                // Compares the last pincode seen with the stored one. A difference updates the
                // baseline and makes applyPostalCode refresh.
                if (pincode.equals(
                        AppPreferences2.getInstance(applicationContext).appStore.getString("pd_postal_code", ""),
                        ignoreCase = true
                    )
                ) {
                    pincodeChanged = false
                } else {
                    pincode = AppPreferences2.getInstance(applicationContext).appStore.getString("pd_postal_code", "")
                    pincodeChanged = true
                }
                // The stored pincode response is applied, and the delivery-estimate line is shown
                // only on the first such resume.
                if (AppPreferences.getPinCodeResponse() != null) {
                    applyPostalCode(AppPreferences.getPinCodeResponse()!!, pincodeChanged, isFirstPincodeLoad)
                    isFirstPincodeLoad = false
                }
                // Same rule as refreshCart, without the pending-pincode condition: a non-empty
                // cart with a postal code gets a pincode check instead of a direct reload.
                if (!AppPreferences.getCartCount(PurplleApplication.T).equals("0", ignoreCase = true)
                    && postalCode.trim().isNotEmpty()
                ) {
                    checkPincode(0, postalCode)
                    return
                }
                fetchCart(getCartResponse() != null, true)
                return
            }
            fetchCart(getCartResponse() != null, true)
            pincodeHeader.visibility = View.GONE
            // The location tooltip shows once. The store flag defaults to true and is set to false
            // after the first showing.
            if (AppPreferences2.getInstance(applicationContext).appStore.getBoolean("tool_tip_location", true)) {
                StringUtils2.showTooltip(
                    this, pincodeLabelText, getString(R.string.see_product_availability),
                    resources.getDimension(R.dimen._220dp).toInt()
                )
                AppPreferences2.getInstance(applicationContext).appStore.putBoolean("tool_tip_location", false)
            }
            return
        }
        // Retries are blocked, so the estimate line is hidden and a generic error view takes over.
        // This activity is passed to that view as its callback, and onMessage reloads only once
        // retries are allowed again.
        hideEddMessage()
        StringUtils2.showErrorView(
            this, networkErrorContainer, getString(R.string.something_went_wrong), "cart", this
        )
    }

    /**
     * True once the current epoch second is past the stored disabled-until time; with no stored
     * time (0), retries are always allowed. The value is read directly from the store's
     * shared-preferences file in multi-process mode.
     */
    fun isRetryAllowed(): Boolean {
        val store: PreferenceStore = AppPreferences2.getInstance(applicationContext).appStore
        val disabledUntil = store.context.getSharedPreferences(store.fileName, Context.MODE_MULTI_PROCESS)
            .getLong("cart_page_retry_disabled_time", 0L)
        return System.currentTimeMillis() / 1000L > disabledUntil
    }

    /**
     * Chooses which sticky strip sits above the bottom bar. Without an upsell widget, a shipping
     * strip is chosen and both upsell layouts are hidden. With one, the variant decides: "c" hides
     * both upsell layouts, "a" fills the classic strip, and any other value shows version B, with
     * a loading skeleton the first time.
     */
    fun updateStickyWidgets() {
        if (freeShippingWidget == null && smallCartWidget == null) {
            shippingWidgetLayout.visibility = View.GONE
        }
        if (upsellStickyWidget == null) {
            if (freeShippingWidget == null && smallCartWidget == null) {
                shippingWidgetLayout.visibility = View.GONE
            } else {
                val smallCart = smallCartWidget
                val freeShipping = freeShippingWidget
                // Shipping strip rules, in order. A V1 small-cart widget with the charge applied
                // is shown and remembered. A small-cart widget without the charge is shown only if
                // the small-cart strip was shown before. A V1 free-shipping widget not yet reached
                // is shown and remembered. A reached free-shipping widget is shown only if its
                // strip was shown before. Otherwise the strip is hidden.
                if (smallCart != null && smallCart.isSmallCartChargeApplied() && smallCart.type != null
                    && smallCart.type.equals("V1", ignoreCase = true)
                ) {
                    showShippingWidget(smallCart)
                    isSmallCartWidgetShown = true
                    isFreeShippingWidgetShown = false
                } else if (smallCart != null && !smallCart.isSmallCartChargeApplied() && isSmallCartWidgetShown) {
                    showShippingWidget(smallCart)
                } else if (freeShipping != null && !freeShipping.isFreeShipping() && freeShipping.type != null
                    && freeShipping.type.equals("V1", ignoreCase = true)
                ) {
                    showShippingWidget(freeShipping)
                    isFreeShippingWidgetShown = true
                    isSmallCartWidgetShown = false
                } else if (freeShipping != null && freeShipping.isFreeShipping() && isFreeShippingWidgetShown) {
                    showShippingWidget(freeShipping)
                } else {
                    shippingWidgetLayout.visibility = View.GONE
                }
            }
            upsellStickyLayout.visibility = View.GONE
            upsellStickyVersionB.visibility = View.GONE
            return
        }
        if (!upsellVariant.equals("c", ignoreCase = true)) {
            if (upsellVariant.equals("a", ignoreCase = true)) {
                upsellStickyVersionB.visibility = View.GONE
                val widget = upsellStickyWidget
                // The classic strip shows only while no freebie is unlocked (unlockedFreebie 0)
                // and the add-more message is non-blank.
                if (widget != null && widget.unlockedFreebie == 0) {
                    if (widget.addMoreMessage != null && widget.addMoreMessage.trim().isNotEmpty()) {
                        val widgetOfferId: String = if (widget.offerId != null) widget.offerId else ""
                        shippingWidgetLayout.visibility = View.GONE
                        upsellStickyLayout.visibility = View.VISIBLE
                        upsellStickyVersionB.visibility = View.GONE
                        val productDetail = widget.upsellProductDetail
                        if (productDetail != null && productDetail.name != null) {
                            upsellFreebieLayout.visibility = View.VISIBLE
                            // A product name that starts with its brand gets that prefix in bold:
                            // for brand "Acme" and name "Acme Kohl", the first 4 characters get
                            // the span. The prefix match ignores case.
                            val productName = SpannableString(productDetail.name)
                            if (productDetail.brandName != null && productDetail.brandName.trim().isNotEmpty()
                                && productName.toString().startsWith(productDetail.brandName, ignoreCase = true)
                            ) {
                                productName.setSpan(
                                    PurplleTypefaceSpan(FontUtils.getBoldTypeface(PurplleApplication.T)),
                                    0, productDetail.brandName.length, 0
                                )
                            }
                            freebieNameText.text = productName
                            // With showProductMrp set to 1, the price is shown struck through
                            // after the rupee symbol.
                            if (productDetail.showProductMrp() == 1) {
                                freebiePriceText.visibility = View.VISIBLE
                                freebiePriceText.text = PurplleApplication.T.getString(R.string.rupee_symbol) +
                                        " " + productDetail.ourPrice
                                freebiePriceText.paintFlags = freebiePriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                            } else {
                                freebiePriceText.visibility = View.GONE
                            }
                            if (productDetail.images != null && productDetail.images.size > 0) {
                                val thumbImage = (productDetail.images[0] as Images).thumbImage
                                // Glide loading is not started once the activity is finishing.
                                if (!isFinishing) {
                                    Glide.with(this).load(thumbImage)
                                        .placeholder(R.drawable.blush_purplle_image_placeholder)
                                        .error(R.drawable.blush_purplle_image_placeholder)
                                        .into(freebieImage)
                                }
                            }
                            if (widget.moreOptions != null) {
                                moreOptionsText.text = widget.moreOptions.text
                                moreOptionsText.setOnClickListener(StickyUpsellClickListener(this, widget, widgetOfferId))
                                moreOptionsText.visibility = View.VISIBLE
                            } else {
                                moreOptionsText.visibility = View.GONE
                            }
                        } else {
                            upsellFreebieLayout.visibility = View.GONE
                        }
                        // For an apply_coupon action with the animation flag set, the strip first
                        // shows an "unlocking" state with empty progress and the coupon name, and
                        // ShopBagStickyUpsellAnimation continues 500 ms later. Otherwise the final
                        // message is filled in at once.
                        if (widget.shopMore != null && widget.shopMore.action != null
                            && widget.shopMore.action.equals("apply_coupon", ignoreCase = true)
                            && widget.showAnimation()
                        ) {
                            shineAnimLayout.visibility = View.VISIBLE
                            couponUnlockProgress.visibility = View.VISIBLE
                            couponUnlockProgress.progress = 0
                            tadaImage.visibility = View.GONE
                            addMoreMessageText.text = getString(R.string.unlocking)
                            applyCouponMessageText.text = widget.upsellCouponName
                            shopMoreText.visibility = View.GONE
                            Handler(Looper.getMainLooper()).postDelayed(
                                ShopBagStickyUpsellAnimation(this, widget, widgetOfferId), 500L
                            )
                        } else {
                            showUpsellMessage(widget, widgetOfferId)
                        }
                        // Each classic-strip display sends a page screen view for the upsell
                        // widget, with the offer id, or the default string when the id is blank.
                        val eventData = AnalyticsTracker.newPageEventWithScreen(
                            "cart", reportPageType, "",
                            PurplleApplication.T.getString(R.string.is_fragment), cartXId, 0
                        )
                        eventData.featureType = PurplleApplication.T.getString(R.string.upsell_widget)
                        if (widgetOfferId.trim().isNotEmpty()) {
                            eventData.featureValue = widgetOfferId
                        } else {
                            eventData.featureValue = PurplleApplication.T.getString(R.string.default_str)
                        }
                        AnalyticsTracker.dispatchEvent(PurplleApplication.T, eventData, "PAGE_SCREEN_VIEW")
                        return
                    }
                    upsellStickyLayout.visibility = View.GONE
                    return
                }
                upsellStickyLayout.visibility = View.GONE
                return
            }
            // Version-B path, taken by any variant other than "a" and "c".
            upsellStickyLayout.visibility = View.GONE
            val widget = upsellStickyWidget
            if (widget != null && widget.addMoreMessageNew != null && widget.addMoreMessageNew.trim().isNotEmpty()) {
                // The sliding skeleton is shown once per view model: it slides up from the bottom
                // over 1 s with its title hidden, and ShopBagHideRunnable runs after 2 s. Later
                // passes call showUpsellWidget directly.
                if (!cartViewModel.upsellSkeletonShown) {
                    val transition: Transition = Slide(Gravity.BOTTOM)
                    transition.setDuration(1000L)
                    transition.addTarget(upsellLoadingSkeleton)
                    TransitionManager.beginDelayedTransition(rootLayout, transition)
                    upsellLoadingSkeleton.visibility = View.VISIBLE
                    loadingTitleText.visibility = View.INVISIBLE
                    Handler(Looper.getMainLooper()).postDelayed(ShopBagHideRunnable(this), 2000L)
                    cartViewModel.upsellSkeletonShown = true
                    return
                }
                showUpsellWidget()
                return
            }
            upsellStickyVersionB.visibility = View.GONE
            return
        }
        upsellStickyLayout.visibility = View.GONE
        upsellStickyVersionB.visibility = View.GONE
    }

    /**
     * Renders the version-B widget, with two animated special cases. A stored dismiss-after-choice
     * flag hides the strip whenever it is set. A pending gift-added view plays the celebration
     * while showing updatedUpsellWidget. A pending gift unlock shows updatedUpsellWidget with a
     * filling progress bar. Otherwise the current widget is shown as it is.
     */
    fun showUpsellWidget() {
        if (AppPreferences2.getInstance(applicationContext).appStore
                .getBoolean("dismiss_upsell_widget_after_user_choice", false)
        ) {
            upsellStickyVersionB.visibility = View.GONE
            return
        }
        val widget = upsellStickyWidget
        if (widget != null && widget.showGiftAddedView()) {
            // The flag is cleared first, so a later call does not replay the celebration.
            widget.setShowGiftAddedView(false)
            showUpsellStickyVersionB(updatedUpsellWidget)
            celebrationLottie.visibility = View.VISIBLE
            celebrationLottie.playAnimation()
            // If the widget asks to be dismissed, the dismiss flag is stored, and every later
            // showUpsellWidget call hides the strip.
            if (upsellStickyWidget!!.dismissStickyWidget()) {
                AppPreferences2.getInstance(applicationContext).appStore
                    .putBoolean("dismiss_upsell_widget_after_user_choice", true)
            }
            // When the celebration ends or is cancelled, the animation view hides. A dismissing
            // widget then hides the strip; otherwise the loading skeleton with its title appears
            // and a runnable follows 1 s later (ShopBagHideProgressRunnable after a cancel,
            // ShopBagHideProgressRetryRunnable after an end).
            celebrationLottie.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    super.onAnimationCancel(animation)
                    val activity = this@ShopBagActivity
                    activity.celebrationLottie.visibility = View.GONE
                    val currentWidget = activity.upsellStickyWidget ?: return
                    if (currentWidget.dismissStickyWidget()) {
                        activity.upsellStickyVersionB.visibility = View.GONE
                        return
                    }
                    activity.loadingTitleText.visibility = View.VISIBLE
                    activity.upsellLoadingSkeleton.visibility = View.VISIBLE
                    activity.upsellStickyVersionB.visibility = View.GONE
                    Handler(Looper.getMainLooper()).postDelayed(ShopBagHideProgressRunnable(activity), 1000L)
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    val activity = this@ShopBagActivity
                    activity.celebrationLottie.visibility = View.GONE
                    val currentWidget = activity.upsellStickyWidget ?: return
                    if (currentWidget.dismissStickyWidget()) {
                        activity.upsellStickyVersionB.visibility = View.GONE
                        return
                    }
                    activity.loadingTitleText.visibility = View.VISIBLE
                    activity.upsellLoadingSkeleton.visibility = View.VISIBLE
                    activity.upsellStickyVersionB.visibility = View.GONE
                    Handler(Looper.getMainLooper()).postDelayed(ShopBagHideProgressRetryRunnable(activity), 1000L)
                }
            })
            return
        }
        val unlockWidget = upsellStickyWidget
        // The unlock animation fills the bar to 100% over 1 s. At 1.5 s it switches to the
        // indeterminate indicator, and after 2 s more ShopBagUpsellTask runs.
        if (unlockWidget != null && unlockWidget.showGiftUnlockAnimation()) {
            showUpsellStickyVersionB(updatedUpsellWidget)
            upsellProgressBackground.visibility = View.VISIBLE
            upsellProgressBar.visibility = View.VISIBLE
            linearProgressIndicator.visibility = View.GONE
            animateProgress(100.0, 100.0, upsellProgressBackground, upsellProgressBar)
            Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                override fun run() {
                    val activity = this@ShopBagActivity
                    activity.upsellProgressBar.visibility = View.INVISIBLE
                    activity.linearProgressIndicator.visibility = View.VISIBLE
                    Handler(Looper.getMainLooper()).postDelayed(ShopBagUpsellTask(activity), 2000L)
                }
            }, 1500L)
            return
        }
        showUpsellStickyVersionB(upsellStickyWidget)
    }

    /**
     * A message for the cart page reloads the cart, but only after the retry back-off has passed.
     */
    override fun onMessage(pageType: String) {
        if (pageType == "cart" && isRetryAllowed()) {
            fetchCart(true, false)
        }
    }

    /**
     * Returns the cart held in cartLiveData's latest value, which is the data of the Resource in
     * the pair's first slot. It is null before the first load and whenever that resource carries
     * no data. Each call reads the current value again.
     */
    fun getCartResponse(): GetCartResponse? {
        if (cartViewModel.cartLiveData.value != null
            && (cartViewModel.cartLiveData.value!!.first as Resource<*>).data != null
        ) {
            return (cartViewModel.cartLiveData.value!!.first as Resource<*>).data as GetCartResponse
        }
        return null
    }

    /**
     * Gate in front of the coupon screen. A logged-in, verified user goes straight there. A
     * logged-in but unverified user gets OTP verification with the apply-coupon flag. Anyone else
     * is sent to login with request code 801, whose result calls applyCoupon again.
     */
    fun applyCoupon() {
        if (AppPreferences.isUserLoggedIn(applicationContext)) {
            if (AppPreferences.isUserVerified(applicationContext)) {
                openCouponScreen()
                return
            }
            showVerifyMobile(true)
            return
        }
        trackLoginClick(getString(R.string.apply_coupon_w_dash))
        val intent = Intent(this, AuthenticationActivity::class.java)
        intent.putExtra(getString(R.string.screen_type), 2)
        intent.putExtra(getString(R.string.is_from_cart), true)
        intent.putExtra(getString(R.string.is_coupon_code), true)
        intent.putExtra(getString(R.string.page_type), "cart")
        intent.putExtra(getString(R.string.from_screen), "ct_screen")
        startActivityForResult(intent, 801)
        applyOpenTransition()
    }

    /**
     * Pushes the retry back-off further out. The stored adder grows by 2 on every call, and the
     * new disabled-until time is now plus the adder: the first call blocks for 2 seconds, the
     * second for 4 and the third for 6. isRetryAllowed reads the result.
     */
    fun disableRetryTemporarily() {
        val delaySeconds = AppPreferences2.getInstance(applicationContext).appStore
            .getInt("cart_page_retry_disable_adder", 0) + 2
        AppPreferences2.getInstance(applicationContext).appStore.putInt("cart_page_retry_disable_adder", delaySeconds)
        val disabledUntil = System.currentTimeMillis() / 1000L + delaySeconds
        AppPreferences2.getInstance(applicationContext).appStore.putLong("cart_page_retry_disabled_time", disabledUntil)
    }

    /**
     * Opens an offer's deep link and does nothing when the item or its link is null. When
     * trackClick is set, a click event goes out first with the offer state's name (empty when the
     * state is null) and the offer id as both object id and page-type value.
     */
    fun openCymeViaOffers(item: CymeViaItem?, trackClick: Boolean) {
        if (item != null && item.offerDeepLink != null) {
            val state = if (item.offerState != null) item.offerState.name else ""
            if (trackClick) {
                trackOfferClick(getString(R.string.see_all_items), state, item.offerId, item.offerId)
            }
            DeepLinkNavigator.open(this, item.offerDeepLink)
        }
    }

    /** The GST card's edit: loads the user's saved GSTINs; GstInvoiceObserver then opens the GST sheet. */
    override fun onGstEdit() {
        val request = UntypedApiRequest(
            "get", applicationContext, HashMap(), TaggedString("/neo/cart/gst/user/"), GetGstListResponseDto::class.java
        )
        request.liveData.observe(this, GstInvoiceObserver(this))
    }

    /**
     * Called when the GST sheet saves or clears an invoice. A saved invoice is stored as JSON in
     * the user store, and an extra event is sent when its email differs from the account email. A
     * null invoice removes the stored entry. Then the adapter gets the invoice, and only the GST
     * row is rebound.
     */
    override fun onGstInvoiceSaved(invoice: GstInvoice?) {
        gstInvoiceData = invoice
        trackEventClick(getString(R.string.gstPopup), getString(R.string.saveDetails), userId, false)
        if (invoice != null) {
            val invoiceJson = Gson().toJson(invoice)
            AppPreferences2.getInstance(applicationContext).userStore.putString("gst_invoice_data", invoiceJson)
            if (invoice.email != null && !invoice.email.equals(
                    AppPreferences.getEmail(applicationContext), ignoreCase = true
                )
            ) {
                trackEventClick(getString(R.string.gstPopup), getString(R.string.emailEdit), userId, false)
            }
        } else {
            AppPreferences2.getInstance(applicationContext).userStore.remove("gst_invoice_data")
        }
        val adapter = cartAdapter
        if (adapter != null) {
            val position = gstInvoicePosition
            adapter.gstInvoice = invoice
            adapter.notifyItemChanged(position)
        }
    }

    /**
     * Dispatches taps from the cart adapter and the recommendation lists by the tapped view's id.
     * data carries the row's model, and its type depends on the id.
     */
    override fun onItemClick(view: View, position: Int, data: Any?) {
        when (view.id) {
            R.id.add_to_cart_btn -> {
                actionText = "add-to-cart"
                val items = data as Items
                // Only a button that still reads the add-to-cart label adds the item; any other
                // label is ignored. From the popup, the view tag holds the product's index, and
                // the position reported is that index plus 1.
                val buttonText = (view as TextView).text.toString()
                var itemPosition = position
                val dialog = similarDialog
                if (dialog != null && dialog.isShowing) {
                    clickedItemIndex = view.tag as Int
                    itemPosition = clickedItemIndex + 1
                } else {
                    clickedItemIndex = -1
                }
                if (buttonText.equals(getString(R.string.AddToCart), ignoreCase = true)) {
                    addToCart(
                        itemPosition, items.id, items.name, "1", items.getCategory_name(), items.widgetId,
                        items.getxId()
                    )
                }
            }
            R.id.all_charges_view_details -> {
                // The charge "know more" taps share one pattern: an alert with the charge text
                // from data, then an interaction event naming the charge.
                val chargeDetails = data as String?
                KeyboardUtils.showAlertDialog(
                    this, 1, getString(R.string.Shipping_and_other_charges), chargeDetails, true, null
                )
                val context: Context = PurplleApplication.T
                EventDataBuilder.trackEvent(
                    context, "interaction",
                    AnalyticsTracker.newShopHomeEvent(
                        "cart", reportPageType, "", cartXId, context.getString(R.string.click),
                        getString(R.string.shipping_and_other_charges_unstranslatable),
                        getString(R.string.know_more_unstranslatable),
                        getString(R.string.know_more_unstranslatable),
                        PurplleApplication.T.getString(R.string.default_str),
                        PurplleApplication.T.getString(R.string.page)
                    )
                )
            }
            // Every coupon entry point records the apply-coupon label before going through the
            // login and verification gate.
            R.id.card_apply_coupon, R.id.coupon_discount, R.id.edit_button, R.id.log_in_button -> {
                actionText = getString(R.string.apply_coupon_w_dash)
                applyCoupon()
            }
            // data holds the typed pincode, and the keyboard is hidden first.
            R.id.check_button, R.id.pin_code_edit_text -> {
                KeyboardUtils.hideKeyboard(this, view)
                checkPincode(position, data as String?)
            }
            R.id.close_cross_icon -> {
                val closeText = requireViewById<TextView>(R.id.close_cross_icon).text.toString()
                // A row with an alert message acts on its action. call_api runs callAlertAction
                // with the action value; close_popup removes the row from the adapter's list and
                // notifies the removal. The click event, carrying the button's text, is sent in
                // either case.
                if (cartAdapter!!.cartItems!![position].alertMessage != null) {
                    val action: String = cartAdapter!!.cartItems!![position].alertMessage.action
                    when (action) {
                        "call_api" -> callAlertAction(cartAdapter!!.cartItems!![position].alertMessage.actionValue)
                        "close_popup" -> {
                            (cartAdapter!!.cartItems as MutableList<CartItemList>).removeAt(position)
                            cartAdapter!!.notifyItemRemoved(position)
                        }
                    }
                    val eventData = AnalyticsTracker.newShopHomeEvent(
                        "cart", reportPageType, "", "", "click", "cart", "notification", closeText, "default", "page"
                    )
                    EventDataBuilder.trackEvent(applicationContext, "interaction", eventData)
                }
            }
            R.id.elite_add_btn -> {
                // A strip needs a non-empty product id. Renewal and auto-add strips send
                // differently named events; both then add the product with quantity 1, passing the
                // strip's cartId in the widget-id slot and recording the position in
                // clickedItemIndex.
                val strip = data as EliteAutoAddStrip?
                if (strip != null && strip.productId != null && strip.productId.isNotEmpty()) {
                    if (strip.getIsRenewalCard() == 1) {
                        val eventData = AnalyticsTracker.newShopHomeEvent(
                            "cart", cartSource, "", "", "CLICK", getString(R.string.elite_auto_renew_strip),
                            "view_all", strip.productId, "", ""
                        )
                        EventDataBuilder.trackEvent(PurplleApplication.T, "interaction", eventData)
                    } else {
                        val eventData = AnalyticsTracker.newShopHomeEvent(
                            "cart", cartSource, "", "", "CLICK", getString(R.string.elite_auto_add_strip),
                            "CLICK", strip.productId, "", ""
                        )
                        EventDataBuilder.trackEvent(PurplleApplication.T, "interaction", eventData)
                    }
                    clickedItemIndex = position
                    addToCart(position, strip.productId, "", "1", "", strip.cartId, "")
                }
            }
            R.id.elite_button -> {
                // A logged-in user goes to the stored elite URL when it is non-blank; anyone else
                // goes to login with 555, whose result opens that URL. data is HTML text and is
                // reduced to plain text for the event.
                if (AppPreferences.isUserLoggedIn(applicationContext)) {
                    val eliteUrl = cartViewModel.eliteUrl
                    if (eliteUrl != null && eliteUrl.trim().isNotEmpty()) {
                        openElitePage(cartViewModel.eliteUrl)
                    }
                } else {
                    val intent = Intent(this, AuthenticationActivity::class.java)
                    intent.putExtra(getString(R.string.screen_type), 2)
                    intent.putExtra(getString(R.string.is_from_cart), true)
                    intent.putExtra(getString(R.string.is_elite), true)
                    intent.putExtra(getString(R.string.page_type), "cart")
                    intent.putExtra(getString(R.string.from_screen), "ct_screen")
                    startActivityForResult(intent, 555)
                    applyOpenTransition()
                }
                val eventData = AnalyticsTracker.newShopHomeEvent(
                    "cart", cartViewModel.pageType, "", "a",
                    ClickEvent.CLICK.toString().lowercase(Locale.getDefault()), "elite_cue",
                    Html.fromHtml(data as String?).toString(), "default", "default",
                    ClickEvent.PAGE.toString().lowercase(Locale.getDefault())
                )
                EventDataBuilder.trackEvent(applicationContext, "interaction", eventData)
            }
            R.id.elite_membership_layout, R.id.join_elite_button -> {
                // Here data is the URL itself. For a logged-out user it is stored on the view
                // model so that the 555 result can open it.
                if (AppPreferences.isUserLoggedIn(applicationContext)) {
                    openElitePage(data as String?)
                } else {
                    cartViewModel.eliteUrl = data as String?
                    val intent = Intent(this, AuthenticationActivity::class.java)
                    intent.putExtra(getString(R.string.screen_type), 2)
                    intent.putExtra(getString(R.string.is_from_cart), true)
                    intent.putExtra(getString(R.string.is_elite), true)
                    intent.putExtra(getString(R.string.page_type), "cart")
                    intent.putExtra(getString(R.string.from_screen), "ct_screen")
                    startActivityForResult(intent, 555)
                    applyOpenTransition()
                }
                val eventData = AnalyticsTracker.newShopHomeEvent(
                    "cart", cartViewModel.pageType, "", "", "click", "membership_strip",
                    "join_elite", "default", "default", "page"
                )
                EventDataBuilder.trackEvent(applicationContext, "interaction", eventData)
            }
            R.id.free_sample_card -> {
                val response = getCartResponse()
                // Samples need the order total to reach a minimum: with a minimum of 499 and a
                // total of "350", only the snackbar shows. total is parsed with Integer.valueOf,
                // so it must be an integer string. Otherwise the sample list opens with request
                // code 444, whose result reloads the cart.
                if (response != null && response.minordertotalSample > Integer.valueOf(response.total)) {
                    val customSnackbar = CustomSnackbar.createFor(0, rootLayout)
                    customSnackbar.setMessageText(getString(R.string.min_order_to_get_sample, response.minordertotalSample))
                    customSnackbar.show()
                    return
                }
                if (response != null && response.samples.items != null) {
                    val intent = Intent(this, RecommendationActivity::class.java)
                    intent.putParcelableArrayListExtra(getString(R.string.list), response.samples.items)
                    intent.putExtra(getString(R.string.title), getString(R.string.free_samples))
                    intent.putExtra(getString(R.string.min_order_count), response.maxSampleQuantity)
                    intent.putExtra(
                        getString(R.string.sub_title),
                        getString(
                            R.string.choose_samples_out_of,
                            response.samples.items.size,
                            response.maxSampleQuantity
                        )
                    )
                    startActivityForResult(intent, 444)
                }
            }
            R.id.gift_wrap_layout -> {
                val giftWrap = data as CartItemList
                // Toggles gift wrap. The gift card product is added when it is missing and removed
                // with wishList 0 when it is present.
                if (!giftWrap.isGiftWrapAdded()) {
                    addToCart(position, giftWrap.giftCardId, "gift", "1", "", null, null)
                    return
                }
                removeFromCart(giftWrap.giftCardId, 0, position, "gift", "")
            }
            R.id.gst_info_icon -> {
                val chargeDetails = data as String?
                KeyboardUtils.showAlertDialog(
                    this, 1, getString(R.string.processing_charge), chargeDetails, true, null
                )
            }
            R.id.offer -> {
                val item = data as CartItem
                // Acts only on the first offer widget, and only when it has a non-empty button
                // link. Positions in the events are 1-based (position + 1), and the feature_click
                // event is sent only when that widget lists offers.
                if (item.cartItemTextV3 != null && item.cartItemTextV3.isNotEmpty()
                    && (item.cartItemTextV3[0] as OfferWidget).buttonDeepLink != null
                    && (item.cartItemTextV3[0] as OfferWidget).buttonDeepLink.isNotEmpty()
                ) {
                    val buttonDeepLink = (item.cartItemTextV3[0] as OfferWidget).buttonDeepLink
                    val itemPosition = position + 1
                    EventDataBuilder.trackEvent(
                        applicationContext, "interaction",
                        AnalyticsTracker.newShopHomeEvent(
                            "cart", reportPageType, "", "", "CLICK".lowercase(Locale.ROOT),
                            getString(R.string.cart_item_offer_nudge), getString(R.string.main_offer_check),
                            item.itemId, "" + itemPosition, "PAGE".lowercase(Locale.getDefault())
                        )
                    )
                    if ((item.cartItemTextV3[0] as OfferWidget).offersArrayList != null
                        && (item.cartItemTextV3[0] as OfferWidget).offersArrayList.isNotEmpty()
                    ) {
                        val eventData = AnalyticsTracker.newRoutedPageEvent(
                            getString(R.string.product), item.itemId, getString(R.string.main_offer_check),
                            (item.cartItemTextV3[0] as OfferWidget).primaryOfferId, itemPosition, "cart",
                            cartSource, "", "", null, null
                        )
                        eventData.featurePosition = itemPosition.toString()
                        AnalyticsTracker.dispatchEvent(applicationContext, eventData, "feature_click")
                    }
                    DeepLinkNavigator.open(this, buttonDeepLink)
                }
            }
            R.id.offers_view_all -> {
                val offersData = data as CartItemList
                EventDataBuilder.trackEvent(
                    applicationContext, "interaction",
                    AnalyticsTracker.newShopHomeEvent(
                        "cart", reportPageType, "", "", "CLICK".lowercase(Locale.ROOT), "Offer_strip",
                        "view all", offersData.availableOffersCount, "", "PAGE".lowercase(Locale.getDefault())
                    )
                )
                // The full offers list goes to the bottom sheet, which is added as a fragment
                // without a container.
                val offersList: ArrayList<OfferWidget> = offersData.offersList
                val fragment: Fragment = OffersBottomSheetDialogFragment()
                val bundle = Bundle()
                bundle.putParcelableArrayList(getString(R.string.offers_untranslatable), offersList)
                fragment.arguments = bundle
                supportFragmentManager.beginTransaction().add(fragment, null).commitAllowingStateLoss()
            }
            R.id.parent_layout, R.id.view_all_button -> {
                // Logged-in users open the favourite-products list with request code 333; others
                // go to login.
                if (AppPreferences.isUserLoggedIn(applicationContext)) {
                    val intent = Intent(this, FragmentLauncherActivity::class.java)
                    intent.putExtra(getString(R.string.start_activity), "Favorite Products")
                    intent.putExtra(getString(R.string.header_title), getString(R.string.favourite_products))
                    intent.putExtra(getString(R.string.user_name), AppPreferences.getUserName(applicationContext))
                    intent.putExtra(getString(R.string.user_id), userId)
                    intent.putExtra(getString(R.string.from_others_profile_key), false)
                    intent.putExtra(getString(R.string.is_send_page_screen_view), true)
                    startActivityForResult(intent, 333)
                    return
                }
                launchLogin()
            }
            R.id.price_drop_view_all -> {
                // The click event needs the price-drop data, but the sheet opens either way and
                // receives whatever is stored.
                if (priceDropResponse != null) {
                    val eventData = AnalyticsTracker.newShopHomeEvent(
                        "cart", cartSource, "", "", "CLICK", "price_drop_strip", "view all",
                        "" + priceDropResponse!!.totalCartPriceDrop, "", ""
                    )
                    EventDataBuilder.trackEvent(PurplleApplication.T, "interaction", eventData)
                }
                val response = priceDropResponse
                val dialog = PriceDropBottomSheetDialog(0)
                dialog.shopBagActivity = this
                dialog.priceDropResponse = response
                // The sheet cannot be dismissed with back or an outside tap.
                dialog.isCancelable = false
                dialog.show(supportFragmentManager, "bottomSheet")
            }
            R.id.remove_item -> {
                val item = data as CartItem
                actionText = "delete-cart"
                // Items with an elite deep link need confirmation in a bottom dialog. Its texts
                // come from the cart's elitePro when present, else from the item's own remove
                // texts. Yes goes to CartItemClickListener with the item and position; no and the
                // close icon only dismiss. The dim background is black at alpha 100 of 255.
                if (item.eliteDeeplink != null) {
                    val eliteRemoveText: EliteRemoveText? = item.eliteRemoveText
                    val dialog = Dialog(this)
                    dialog.setContentView(R.layout.custom_alert_dialog_layout)
                    val dialogWindow = dialog.window!!
                    dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    dialogWindow.setGravity(Gravity.BOTTOM)
                    val removeYesButton = dialog.requireViewById<TextView>(R.id.remove_yes_button)
                    val removeNoButton = dialog.requireViewById<TextView>(R.id.remove_no_button)
                    val infoMessage = dialog.requireViewById<TextView>(R.id.info_message)
                    val closePopupLayout: View = dialog.requireViewById<ImageView>(R.id.close_popup_layout)
                    val titleView = dialog.requireViewById<TextView>(R.id.title)
                    if (getCartResponse() != null && getCartResponse()!!.elitePro != null) {
                        val elitePro: ElitePro = getCartResponse()!!.elitePro
                        titleView.text = elitePro.eliteRemovalCartTitle
                        infoMessage.text = elitePro.eliteRemovalCartText
                        removeYesButton.text = elitePro.eliteRemovalCarRemovalBtnText
                        removeNoButton.text = elitePro.eliteRemovalCartContinueBtnText
                    } else if (eliteRemoveText != null) {
                        infoMessage.text = eliteRemoveText.message
                        removeYesButton.text = eliteRemoveText.yesButtonText
                        removeNoButton.text = eliteRemoveText.noButtonText
                        removeYesButton.typeface = FontUtils.getBoldTypeface(PurplleApplication.T)
                        removeNoButton.typeface = FontUtils.getBoldTypeface(PurplleApplication.T)
                    }
                    removeYesButton.setOnClickListener(CartItemClickListener(this, dialog, item, position))
                    removeNoButton.setOnClickListener(DialogDismissListener(dialog))
                    closePopupLayout.setOnClickListener(DismissDialogClickListener2(dialog))
                    val background = ColorDrawable(Color.BLACK)
                    background.alpha = 100
                    dialog.window!!.setBackgroundDrawable(background)
                    dialog.show()
                    return
                }
                val itemId = item.itemId
                val itemName = item.itemName
                val itemCategoryName = item.itemCategoryName
                // Other items are removed directly, keeping their own wishlist flag.
                removeFromCart(itemId, item.inWishlist, position, itemName, itemCategoryName)
            }
            R.id.select_free_label -> {
                val item = data as CartItem
                val eventData = AnalyticsTracker.newShopHomeEvent(
                    "cart", reportPageType, "", "", "CLICK", "Select_freebie", "Cart_page",
                    item.itemId, "", "PAGE".lowercase(Locale.getDefault())
                )
                EventDataBuilder.trackEvent(applicationContext, "interaction", eventData)
                DeepLinkNavigator.open(this, item.showChooseFreebieButton.freebieDeeplink)
            }
            R.id.shipping_charges -> {
                val recyclerView = cartRecyclerView
                // Scrolls the list to its last row.
                recyclerView.smoothScrollToPosition(cartAdapter!!.itemCount - 1)
            }
            R.id.shipping_know_more_tv -> {
                val chargeDetails = data as String?
                KeyboardUtils.showAlertDialog(
                    this, 1, getString(R.string.shipping_charges), chargeDetails, true, null
                )
                val context: Context = PurplleApplication.T
                EventDataBuilder.trackEvent(
                    context, "interaction",
                    AnalyticsTracker.newShopHomeEvent(
                        "cart", reportPageType, "", cartXId, context.getString(R.string.click),
                        getString(R.string.shipping_charge),
                        getString(R.string.know_more_unstranslatable),
                        getString(R.string.know_more_unstranslatable),
                        PurplleApplication.T.getString(R.string.default_str),
                        PurplleApplication.T.getString(R.string.page)
                    )
                )
            }
            R.id.similar_prod_layout -> {
                val similarText = view.requireViewById<TextView>(R.id.similar_prod_tv).text.toString()
                val item = data as CartItem
                val eventData = AnalyticsTracker.newShopHomeEvent(
                    "cart", reportPageType, "", "", getString(R.string.click), getString(R.string.cart_item),
                    similarText, item.itemId, getString(R.string.default_str), getString(R.string.page)
                )
                EventDataBuilder.trackEvent(applicationContext, "interaction", eventData)
                // Similar products that have already loaded are shown from the item's cached reco
                // URLs. Otherwise the similar-products URL is fetched, and ShopBagRecoObserver
                // gets the item and position.
                if (item.isSimilarProdLoaded()) {
                    showSimilarProductsPopup(item.recoUrls, item.popUpTitle)
                    return
                }
                val similarProductsUrl = item.similarProductsUrl
                cartViewModel.loadRecoItems(position, similarProductsUrl)
                cartViewModel.recoLiveData.observe(this, ShopBagRecoObserver(this, item, position))
            }
            R.id.small_cart_know_more_tv -> {
                val chargeDetails = data as String?
                KeyboardUtils.showAlertDialog(
                    this, 1, getString(R.string.small_cart_charges), chargeDetails, true, null
                )
                val context: Context = PurplleApplication.T
                EventDataBuilder.trackEvent(
                    context, "interaction",
                    AnalyticsTracker.newShopHomeEvent(
                        "cart", reportPageType, "", cartXId, context.getString(R.string.click),
                        getString(R.string.small_cart_charge),
                        getString(R.string.know_more_unstranslatable),
                        getString(R.string.know_more_unstranslatable),
                        PurplleApplication.T.getString(R.string.default_str),
                        PurplleApplication.T.getString(R.string.page)
                    )
                )
            }
            R.id.title_view -> {
                actionText = "quantity"
                val item = data as CartItem
                // A quantity change reuses the add-to-cart call, sending the selected quantity.
                addToCart(
                    position, item.itemId, item.itemName, item.selectedQuantity, item.itemCategoryName,
                    null, null
                )
            }
            R.id.tv_choose_gift_item -> {
                val item = data as CartItem
                // Opens the freebie deep link after a click event, but only when the item has one.
                if (item.showChooseFreebieButton.freebieDeeplink != null) {
                    val source = cartSource
                    val eventData = AnalyticsTracker.newShopHomeEvent(
                        "cart", source, "", "", "CLICK", "choose", source, item.itemId, "",
                        "PAGE".lowercase(Locale.getDefault())
                    )
                    EventDataBuilder.trackEvent(applicationContext, "interaction", eventData)
                    DeepLinkNavigator.open(this, item.showChooseFreebieButton.freebieDeeplink)
                }
            }
            R.id.tv_offer_strip_btn -> {
                val item = data as CartItem
                val offerWidgets = item.cartItemTextV3 as ArrayList<OfferWidget>
                val itemId = item.itemId
                val itemPosition = position + 1
                // The first offer widget decides the events. An applied offer reports its first
                // listed offer id, when there is one; an unapplied one reports a view of the offer
                // strip. Either way, the sheet opens with all the widgets, the item id and
                // cartSource under the cartId key.
                if ((item.cartItemTextV3[0] as OfferWidget).getOfferAppiled()) {
                    EventDataBuilder.trackEvent(
                        applicationContext, "interaction",
                        AnalyticsTracker.newShopHomeEvent(
                            "cart", reportPageType, "", "", "CLICK".lowercase(Locale.ROOT),
                            getString(R.string.cart_item_offer_applied), getString(R.string.applied_offer_check),
                            item.itemId, "" + itemPosition, "PAGE".lowercase(Locale.getDefault())
                        )
                    )
                    if ((item.cartItemTextV3[0] as OfferWidget).offersArrayList != null
                        && (item.cartItemTextV3[0] as OfferWidget).offersArrayList.isNotEmpty()
                    ) {
                        val eventData = AnalyticsTracker.newRoutedPageEvent(
                            getString(R.string.product), item.itemId, getString(R.string.applied_offer_check),
                            ((item.cartItemTextV3[0] as OfferWidget).offersArrayList[0] as PDOffers).offerId,
                            itemPosition, "cart", cartSource, "", "", null, null
                        )
                        eventData.featurePosition = itemPosition.toString()
                        AnalyticsTracker.dispatchEvent(applicationContext, eventData, "feature_click")
                    }
                } else {
                    EventDataBuilder.trackEvent(
                        applicationContext, "interaction",
                        AnalyticsTracker.newShopHomeEvent(
                            "cart", reportPageType, "", "", "CLICK".lowercase(Locale.ROOT),
                            getString(R.string.cart_item_offer_nudge), getString(R.string.all_available_offer_check),
                            item.itemId, "" + itemPosition, "PAGE".lowercase(Locale.getDefault())
                        )
                    )
                    val eventData = AnalyticsTracker.newRoutedPageEvent(
                        getString(R.string.product), item.itemId, getString(R.string.offerStrip),
                        getString(R.string.view), itemPosition, "cart", cartSource, "", "", null, null
                    )
                    eventData.featurePosition = itemPosition.toString()
                    AnalyticsTracker.dispatchEvent(applicationContext, eventData, "feature_click")
                }
                val fragment: Fragment = OffersBottomSheetDialogFragment()
                val bundle = Bundle()
                bundle.putParcelableArrayList(getString(R.string.offers_untranslatable), offerWidgets)
                bundle.putString(getString(R.string.productId), itemId)
                bundle.putString(getString(R.string.cartId), cartSource)
                fragment.arguments = bundle
                supportFragmentManager.beginTransaction().add(fragment, null).commitAllowingStateLoss()
            }
            R.id.tv_platform_fee_know_more -> {
                val chargeDetails = data as String?
                KeyboardUtils.showAlertDialog(
                    this, 1, getString(R.string.platform_fee), chargeDetails, true, null
                )
                val context: Context = PurplleApplication.T
                EventDataBuilder.trackEvent(
                    context, "interaction",
                    AnalyticsTracker.newShopHomeEvent(
                        "cart", reportPageType, "", cartXId, context.getString(R.string.click),
                        getString(R.string.platform_fee_charges),
                        getString(R.string.know_more_unstranslatable),
                        getString(R.string.know_more_unstranslatable),
                        PurplleApplication.T.getString(R.string.default_str),
                        PurplleApplication.T.getString(R.string.page)
                    )
                )
            }
            R.id.tv_upsell_add_item -> {
                val offerUi = data as CartOfferUI
                EventDataBuilder.trackEvent(
                    applicationContext, "interaction",
                    AnalyticsTracker.newShopHomeEvent(
                        "cart", reportPageType, "", "", "CLICK".lowercase(Locale.ROOT), "Upsell_offer",
                        "Add_item", offerUi.offerId, "", "PAGE".lowercase(Locale.getDefault())
                    )
                )
                // Follows the upsell offer's add-more link after a click event that carries the
                // offer id.
                DeepLinkNavigator.open(this, offerUi.addMoreButtonLink)
            }
            R.id.upsell_choose_gift_button_layout -> {
                val details = data as ButtonDetails?
                val widget = upsellStickyWidget
                // An event names the unlocked gift offer when there is one. For a logged-in user,
                // an apply_coupon button with a non-blank coupon applies it right away (or toasts
                // when offline), and any other button reloads the cart. isGiftChosen is set in
                // both logged-in cases, even offline. Logged-out users go to login.
                if (widget != null && widget.unlockedGiftOfferId != null) {
                    trackEventClick(
                        PurplleApplication.T.getString(R.string.upsell_widget), "choose_gift",
                        upsellStickyWidget!!.unlockedGiftOfferId, false
                    )
                }
                if (AppPreferences.isUserLoggedIn(PurplleApplication.T)) {
                    if (details != null && details.action != null
                        && details.action.equals("apply_coupon", ignoreCase = true) && details.coupon != null
                        && details.coupon.trim().isNotEmpty()
                    ) {
                        val coupon = details.coupon
                        if (NetworkUtils.isConnected(applicationContext)) {
                            val params = HashMap<String, String?>()
                            params[getString(R.string.coupon_code)] = coupon
                            params[getString(R.string.action)] = getString(R.string.add)
                            val eventData = AnalyticsTracker.newMetaTrackingEvent(
                                null, null, "cart", reportPageType, null, "apply_coupon", coupon, null, null
                            )
                            AnalyticsTracker.dispatchEvent(applicationContext, eventData, "CLICK_STREAM")
                            val viewModel = cartViewModel
                            val path = TaggedString("coupon/apply-coupon")
                            val requestContext = viewModel.recoWidgetHelper.application.applicationContext
                            val request = CouponsRequest(
                                "get", requestContext, params, path, CouponResponse::class.java
                            )
                            val observer = CouponApplyObserver(this, coupon, params)
                            request.liveData.observe(this, observer)
                        } else {
                            Toast.makeText(
                                applicationContext, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        refreshCart()
                    }
                    isGiftChosen = true
                    return
                }
                launchLogin()
            }
            R.id.wish_list_font_icon -> {
                actionText = "add-to-wishlist"
                if (AppPreferences.isUserLoggedIn(applicationContext)) {
                    // A tag on the heart marks an elite plan, and the tap opens its URL as a plan
                    // change. Otherwise a logged-in user's item moves to the wishlist through
                    // removeFromCart with wishList 1. A logged-out user's item and position are
                    // parked on the view model, which outlives configuration changes, before login
                    // with request code 222.
                    if (view.tag != null) {
                        openElitePage(view.tag as String)
                        val eventData = AnalyticsTracker.newShopHomeEvent(
                            "cart", "default", "", "", "click", "cart_item", "change_plan",
                            "default", "default", "page"
                        )
                        EventDataBuilder.trackEvent(applicationContext, "interaction", eventData)
                        return
                    }
                    val item = data as CartItem
                    removeFromCart(item.itemId, 1, position, item.itemName, item.itemCategoryName)
                    return
                }
                val viewModel = cartViewModel
                viewModel.pendingWishlistPosition = position
                viewModel.pendingWishlistItem = data as CartItem?
                trackLoginClick("add-wishlist")
                val intent = Intent(this, AuthenticationActivity::class.java)
                intent.putExtra(getString(R.string.is_from_cart), true)
                intent.putExtra(getString(R.string.screen_type), 2)
                intent.putExtra(getString(R.string.page_type), "cart")
                intent.putExtra(getString(R.string.from_screen), "ct_screen")
                startActivityForResult(intent, 222)
                applyOpenTransition()
            }
        }
    }

    /**
     * Opens the elite page for a URL; its result comes back under request code 601.
     */
    fun openElitePage(url: String?) {
        val intent = Intent(this, ElitePageActivity::class.java)
        intent.putExtra(getString(R.string.url), url)
        startActivityForResult(intent, 601)
    }

    /**
     * Runs the checkout checks in order and stops at the first one that fails. A missing cart, or
     * one with out-of-stock items, blocks checkout: logged-in users see the server's out-of-stock
     * popup or a snackbar, and others go to login (701) and come back here. The remaining steps
     * are login (101), OTP verification, the checkout-started event, a V2 shipping dialog if one
     * applies, and finally the estimated-delivery or address flow.
     */
    fun proceedToCheckout() {
        if (getCartResponse() == null || getCartResponse()!!.outOfStockCount != 0) {
            if (AppPreferences.isUserLoggedIn(applicationContext)) {
                if (::cartViewModel.isInitialized) {
                    val oosPopUp: OosPopUp? = cartViewModel.oosPopUp
                    if (oosPopUp != null) {
                        // The popup shows only with exactly one or two buttons, and with two,
                        // button 1's text is passed before button 0's. Any other count shows
                        // nothing but still returns, so the snackbar appears only when there is no
                        // popup at all.
                        if (oosPopUp.button != null && oosPopUp.button.size == 1) {
                            KeyboardUtils.showAlertDialog(
                                this, 1, oosPopUp.title, oosPopUp.description, false,
                                (oosPopUp.button[0] as ButtonArray).text,
                                (oosPopUp.button[0] as ButtonArray).text,
                                OosPopUpClickListener(this, oosPopUp)
                            )
                        }
                        if (oosPopUp.button != null && oosPopUp.button.size == 2) {
                            KeyboardUtils.showAlertDialog(
                                this, 2, oosPopUp.title, oosPopUp.description, false,
                                (oosPopUp.button[1] as ButtonArray).text,
                                (oosPopUp.button[0] as ButtonArray).text,
                                OosPopUpListener(this, oosPopUp)
                            )
                        }
                        return
                    }
                }
                val customSnackbar = CustomSnackbar.createFor(0, rootLayout)
                customSnackbar.setMessageText(getString(R.string.please_remove_the_out_of_stock_products))
                customSnackbar.show()
                return
            }
            val intent = Intent(this, AuthenticationActivity::class.java)
            intent.putExtra(getString(R.string.page_type), "cart")
            intent.putExtra(getString(R.string.is_from_cart), true)
            intent.putExtra(getString(R.string.screen_type), 2)
            intent.putExtra(getString(R.string.from_screen), "ct_screen")
            startActivityForResult(intent, 701)
            applyOpenTransition()
            return
        }
        if (!AppPreferences.isUserLoggedIn(applicationContext)) {
            trackLoginClick("checkout")
            val intent = Intent(this, AuthenticationActivity::class.java)
            intent.putExtra(getString(R.string.page_type), "cart")
            intent.putExtra(getString(R.string.is_from_cart), true)
            intent.putExtra(getString(R.string.screen_type), 2)
            intent.putExtra(getString(R.string.from_screen), "ct_screen")
            startActivityForResult(intent, 101)
            applyOpenTransition()
            return
        }
        if (!AppPreferences.isUserVerified(applicationContext)) {
            showVerifyMobile(false)
            return
        }
        // The AppEventsLogger checkout event is built only when items and an order total exist.
        // Quantities are keyed by item id, so a repeated id keeps its last quantity. A total or
        // quantity that is not numeric throws, and the catch drops the event while checkout
        // continues.
        if (getCartResponse()!!.cartItems != null && getCartResponse()!!.cartItems.isNotEmpty()
            && getCartResponse()!!.orderTotal != null
        ) {
            val cartItems = getCartResponse()!!.cartItems
            val quantities = HashMap<String?, String?>()
            for (item in cartItems as List<CartItem>) {
                quantities[item.itemId] = item.quantity
            }
            val orderTotal = getCartResponse()!!.orderTotal
            try {
                val amount = orderTotal.toDouble()
                val contents = ArrayList<JSONObject>()
                for (entry in quantities.entries) {
                    val content = JSONObject()
                    content.put("id", entry.key)
                    content.put("quantity", Integer.valueOf(entry.value))
                    contents.add(content)
                }
                val logger = AppEventsLogger.newLogger(this)
                val bundle = Bundle()
                bundle.putString("fb_content", contents.toString())
                bundle.putString("fb_content_type", "product")
                bundle.putInt("fb_num_items", quantities.size)
                bundle.putInt("fb_payment_info_available", 0)
                bundle.putString("fb_currency", "INR")
                logger.logEvent("fb_mobile_initiated_checkout", amount, bundle)
                logger.flush()
            } catch (e: Exception) {
                // Checkout tracking failures must not block checkout.
            }
        }
        // A V2 small-cart widget with the charge applied comes before a V2 free-shipping widget
        // not yet reached. Neither opens while a shipping dialog is already flagged as open, and
        // each marks its strip as shown.
        val smallCart = smallCartWidget
        val freeShipping = freeShippingWidget
        if (smallCart != null && smallCart.type != null && smallCart.type.equals("V2", ignoreCase = true)
            && smallCart.isSmallCartChargeApplied() && !isShippingDialogOpen
        ) {
            showShippingDialog(smallCart)
            isSmallCartWidgetShown = true
        } else if (freeShipping != null && freeShipping.type != null
            && freeShipping.type.equals("V2", ignoreCase = true)
            && !freeShipping.isFreeShipping() && !isShippingDialogOpen
        ) {
            showShippingDialog(freeShipping)
            isFreeShippingWidgetShown = true
        } else if (AppPreferences.isLatLongAbControl()) {
            openEstimatedDelivery()
        } else {
            initPincodeViewModel()
        }
    }

    /**
     * Shows or hides the loading overlay: the spinner, the blocking frame and the list dimmed to
     * 70% opacity. With updateBottom, the payment bar and its skeleton swap as well. The checkout
     * button is enabled exactly when the overlay is hidden.
     */
    fun showProgress(show: Boolean, updateBottom: Boolean) {
        val bar = progressView
        bar.visibility = if (show) View.VISIBLE else View.GONE
        loaderFrame.visibility = if (show) View.VISIBLE else View.GONE
        cartRecyclerView.alpha = if (show) 0.7f else 1.0f
        if (updateBottom) {
            bottomPaymentLayout.visibility = if (show) View.GONE else View.VISIBLE
            bottomPaymentSkeleton.visibility = if (show) View.VISIBLE else View.GONE
        }
        nextButton.isEnabled = !show
    }

    /**
     * Receiver for in-app "updateCart" broadcasts. It is an inner class so it can use the activity
     * as its context, and it also serves as the ApiUtils callback for the cart request it starts.
     */
    inner class CartUpdateReceiver : BroadcastReceiver(), ResultCallback<String> {
        override fun onResponse(response: JSONObject?, tag: String?) {
            if (response != null) {
                // The cart JSON is parsed into GetCartResponse with Gson and sent as an
                // "updatePrice" broadcast, limited to this app's package by setPackage. A null
                // response sends nothing.
                val cartResponse = Gson().fromJson(response.toString(), GetCartResponse::class.java)
                val intent = Intent("updatePrice")
                val context: Context = this@ShopBagActivity
                intent.putExtra(context.getString(R.string.cart_price_details), cartResponse)
                intent.setPackage(context.packageName)
                context.sendBroadcast(intent)
            }
        }

        override fun reportEvent(
            category: String?,
            pageType: String?,
            eventDesc: String?,
            operationIndex: Int,
            type: String?,
            objId: String?
        ) {
            // Failed price refreshes are ignored.
        }

        /**
         * Only intents with is_cart_update set to true start the cart request; any other
         * "updateCart" broadcast is ignored.
         */
        override fun onReceive(context: Context, intent: Intent) {
            val activity: Context = this@ShopBagActivity
            if (intent.getBooleanExtra(activity.getString(R.string.is_cart_update), false)) {
                ApiUtils.sendRequest(activity.applicationContext, null, "cart", null, this)
            }
        }
    }
}
