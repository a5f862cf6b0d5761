/*
 * Runs the product detail screen. onCreate reads the product id, title and optional video from the
 * intent and shows a placeholder: a parceled item's basic info, a one-item video gallery, or a
 * loading screen. It then requests the sponsored ad and the product details through
 * WishlistViewModel's repository, and LiveData observers fill ProductDetailAdapter rows from the
 * replies. Taps from the bottom bar reach onClick and taps from rows reach onItemClick; these set
 * shared fields such as itemPosition, viewTagIndex, isWishlistAdding and isCartAdding, and the
 * wishlist and cart observers read those fields back when the reply arrives. Actions that need a
 * login start AuthenticationActivity with a request code, and onActivityResult maps each code back
 * to the action. onStart registers with EventBus, and onDestroy closes the executor and frees the
 * video player, video cache and bitmap held for this product id.
 */
package com.zalvilix.purplle.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Pair
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModelProvider
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.IndicatorAdapter
import app.ui.ProductDetailAdapter
import app.ui.ProductGalleryAdapter
import valmero.ValmeRoRequest
import app.notification.BitmapCache
import com.zalvilix.purplle.repository.HomeWidgetRepository
import callback.ComposeCallback
import app.core2.CartManager
import com.google.android.material.appbar.AppBarLayout
import com.zalvilix.analytics.AnalyticsTracker
import com.zalvilix.purplle.R
import com.zalvilix.purplle.commonViews.CommonBottomSheetCall
import com.zalvilix.purplle.dialog.CheckDeliveryBottomSheetDialog
import com.zalvilix.purplle.dialog.ImagePreviewDialog
import com.zalvilix.purplle.dialog.LocationPickBottomSheet
import com.zalvilix.purplle.dialog.OfferDetailsDialog
import com.zalvilix.purplle.dialog.ProductInformationDialog
import com.zalvilix.purplle.dialog.ReviewFilterBottomSheetDialog
import com.zalvilix.purplle.dialog.SimilarProductsDialog
import com.zalvilix.purplle.model.Item.MoreProductsResponse
import com.zalvilix.purplle.model.ItemDetail.APIDetail
import com.zalvilix.purplle.model.ItemDetail.APlusContent
import com.zalvilix.purplle.model.ItemDetail.ItemDetails
import com.zalvilix.purplle.model.ItemDetail.ItemDetailsResponse
import com.zalvilix.purplle.model.ItemDetail.MultipleVariants
import com.zalvilix.purplle.model.ItemDetail.OfferNudge
import com.zalvilix.purplle.model.ItemDetail.PDOffers
import com.zalvilix.purplle.model.ItemDetail.ProductImages
import com.zalvilix.purplle.model.ItemDetail.ProductInfoItem
import com.zalvilix.purplle.model.ItemDetail.ProductOverViewList
import com.zalvilix.purplle.model.ItemDetail.Variant
import com.zalvilix.purplle.model.MultiAtcResponse
import com.zalvilix.purplle.model.ProductDetailResponse
import com.zalvilix.purplle.model.RecoWidget
import com.zalvilix.purplle.model.RecoWidgetItem
import com.zalvilix.purplle.model.advertisement.ValmeRoResponse
import com.zalvilix.purplle.model.cart.Resource
import com.zalvilix.purplle.model.common.DataImage
import com.zalvilix.purplle.model.common.DataPricing
import com.zalvilix.purplle.model.common.DataSocialAction
import com.zalvilix.purplle.model.common.Items
import com.zalvilix.purplle.model.common.MoreProductItem
import com.zalvilix.purplle.model.filter.FilterDetails
import com.zalvilix.purplle.model.myReviews.StarRatings
import com.zalvilix.purplle.model.reviews.FilterItem
import com.zalvilix.purplle.model.reviews.HighlightChart
import com.zalvilix.purplle.model.reviews.HighlightChartItem
import com.zalvilix.purplle.model.reviews.ReviewDetails
import com.zalvilix.purplle.model.reviews.ReviewList
import com.zalvilix.purplle.model.reviews.ReviewResponse
import com.zalvilix.purplle.model.reviews.ReviewStats
import com.zalvilix.purplle.model.story.StoryWidgets
import com.zalvilix.purplle.model.translate.TranslateResponse
import com.zalvilix.purplle.model.translate.TranslationStatus
import com.zalvilix.purplle.model.user.WishListResponse
import com.zalvilix.purplle.model.video.Video
import com.zalvilix.purplle.model.writeReview.WriteReviewResponse
import com.zalvilix.purplle.repository.BaseApiRequest
import com.zalvilix.purplle.repository.ProductDetailBuilder
import com.zalvilix.purplle.repository.ReviewMapperTask
import com.zalvilix.purplle.repository.ItemDetailsRequest
import com.zalvilix.purplle.repository.MultiAddToCartRequest
import com.zalvilix.purplle.repository.AddItemRequest
import com.zalvilix.purplle.repository.MoreProductsApiRequest
import com.zalvilix.purplle.repository.ProductCartMapper
import com.zalvilix.purplle.repository.ResourceMapper
import com.zalvilix.purplle.repository.ReviewRequest
import com.zalvilix.purplle.repository.StoryWidgetsMapper
import com.zalvilix.purplle.repository.StoryWidgetsRequest
import com.zalvilix.purplle.repository.StarRatingsRequest
import com.zalvilix.purplle.repository.SubmitReviewRequest
import com.zalvilix.purpllebase.PurplleApplication
import com.zalvilix.purpllebase.model.EventBusMessage
import com.zalvilix.purpllebase.model.common.AddItemResponse
import com.zalvilix.purpllebase.model.common.user.PostalCodeResponse
import com.zalvilix.purpllebase.util.ConfirmDialogListener
import com.zalvilix.purpllebase.util.ItemClickListener
import com.zalvilix.purpllebase.util.KeyboardUtils
import com.zalvilix.purpllebase.views.MaterialProgressBar
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zalvilix.analytics.utils.EventDataValue
import app.helpers.AccountPage
import app.helpers.ApiUtils
import app.helpers.buildWebviewUrl
import app.helpers.DeepLinkNavigator
import app.helpers.MediaTypeUtils
import helper.PrefetchConfig
import app.helpers.StringUtils2
import app.helpers.TaggedString
import app.helpers.isVideoPlayable
import app.helpers.toProductImages
import language.LanguagePrefs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.permission.PermissionBroadcastReceiver
import app.playback.VideoPlayerHelper
import app.playback.VideoPlayerManager
import app.prefs.AppPreferences
import app.prefs.AppPreferences2
import range.ImpressionCallback
import app.tooltip.TooltipPresenter
import analytics2.EventDataBuilder
import app.sizing.TranslateViewModel
import app.viewmodels.WishlistViewModel
import app.compose.layout.ProductWidgetCallback
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.Random
import java.util.TreeMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException

class ProductDetailActivity : GeneratedComponentActivity(), ItemClickListener, View.OnClickListener,
    PermissionBroadcastReceiver.PermissionCallback, AudioManager.OnAudioFocusChangeListener,
    LocationPickBottomSheet.PostalCodeListener {
    /**
     * Made visible by showLoadingState and hidden by showContentState, so this bar stands for the
     * whole page while there is no content; progressBar covers requests made once the page is
     * showing.
     */
    lateinit var bottomProgressBar: MaterialProgressBar
    /**
     * The filter details of the shades-filter review row. Each tap on that row clears its selected
     * position, the filter dialog's callback records the chosen one, and openReviews forwards the
     * object to the reviews screen.
     */
    var selectedFilterRef: FilterDetails? = null
    lateinit var cartViewModel: CartManager
    var overviewList: List<ProductOverViewList>? = null
    @JvmField var recoUrlsEndIndex = 0
    lateinit var appBarLayout: AppBarLayout
    /**
     * Set by onResume when the saved postal code differs from a non-empty postalCode. It is passed
     * to applyPostalCode as fromPincode, and only then are the ad and the details fetched again.
     */
    var pincodeChanged = false
    /**
     * Flipped by onMessageEvent each time a login, elite or logout event triggers a reload.
     */
    var pendingAuthFlag = false
    /**
     * The try-on tooltip. dismissTooltip(true, …) and releaseTimers detach and dismiss it, and
     * releaseTimers also sets it back to null.
     */
    @JvmField var pdpTooltip: TooltipPresenter? = null
    /**
     * A row that onResume binds again. Only positions above 0 are refreshed, so 0 means none and
     * row 0 can't be picked through this field.
     */
    @JvmField var widgetPositionToRefresh = 0
    @JvmField var inlineTooltip: TooltipPresenter? = null
    /**
     * Handed to the similar-products dialog only when showSimilarProducts is called with modified
     * set. clearProductData drops it when another product loads.
     */
    @JvmField var offerNudge: OfferNudge? = null
    @JvmField var tryOnVersion: String? = null
    var appLanguage: String? = null
    var isProductReplaced = false
    var isRangeItemSelected = false
    lateinit var productDisplayAdvertisement: ConstraintLayout
    /**
     * Index of the review overview row in productAdapter.items, found by layout type in onResume.
     * Review feedback, translation and the review result read reviewInfo[itemPosition] from this
     * row. When it is 0 or less, the reviews-screen result appends a new review row instead of
     * editing one.
     */
    @JvmField var reviewHighlightIndex = 0
    lateinit var cvPrice: ConstraintLayout
    var deeplinkSource: String? = null
    lateinit var ivProductImage: AppCompatImageView
    /**
     * Keeps onPermissionGranted from opening the try-on link a second time while it is true, even
     * if a grant callback arrives for each permission that was requested.
     */
    var flagX1 = false
    lateinit var tvProductName: TextView
    /**
     * The cart badge inside the menu's action view. It stays null until onCreateOptionsMenu runs,
     * and updateCartCount does nothing while it is null.
     */
    var cartCountView: TextView? = null
    @JvmField var experimentalId: String? = null
    lateinit var tvOurPrice: TextView
    lateinit var recyclerView: RecyclerView
    /**
     * The row that a tap on the rating summary scrolls to through scrollToItem.
     */
    @JvmField var ratingSectionPosition = 0
    lateinit var tvMrpPrice: TextView
    lateinit var progressBar: MaterialProgressBar
    lateinit var tvOfferPercent: TextView
    lateinit var networkErrorContainer: LinearLayout
    lateinit var pagerDotsView: RecyclerView
    var retryButton: Button? = null
    var indicatorAdapter: IndicatorAdapter? = null
    /**
     * Once true, onMessageEvent ignores further login, elite and logout events, so only the first
     * of them reloads the page.
     */
    var isLoaded = false
    lateinit var viewModel: WishlistViewModel
    lateinit var tvRating: TextView
    var clickedIndex = 0
    lateinit var loadingLayout: ConstraintLayout
    /**
     * The gallery media as last passed to showProductImages. The image preview dialog receives it,
     * and removeAutoplayThumbnail takes the autoplay thumbnail out of it.
     */
    var productImageList: ArrayList<ProductImages>? = null
    lateinit var tvOffer: TextView
    var productInfoExperimentId: String? = null
    var valmeRoResponse: ValmeRoResponse? = null
    // The sponsored product card that ValmeRoObserver fills from the ad response.
    lateinit var adSection: View
    lateinit var adCard: View
    lateinit var adImage: ImageView
    lateinit var adName: TextView
    lateinit var adPriceLayout: View
    lateinit var adOfferPrice: TextView
    lateinit var adPrice: TextView
    lateinit var adDiscount: TextView
    lateinit var adRatingOfferLayout: View
    lateinit var adRating: TextView
    lateinit var adOfferText: TextView
    var canShowAd = false
    var isImpressionTracked = false
    @JvmField var isLoading = false
    /**
     * Lets the infinite-scroll widget impression go out once, on the first page that returns
     * items.
     */
    @JvmField var isImpressionSent = false
    /**
     * The row index passed to the latest loadMoreProducts call.
     */
    var loadPosition = 0
    var fbtPosition = 0
    var eliteStripFlag = false
    /**
     * The product id of a wishlist tap on a row made while logged out. After login (request 800),
     * onActivityResult sends the wishlist request for it.
     */
    var pendingWishlistProductId: String? = null
    /**
     * When true, updateAddToCartButton hides the bottom bar and returns early, leaving
     * needsRefresh unchanged.
     */
    var hideAtc = false
    lateinit var audioManager: AudioManager
    lateinit var translateViewModel: TranslateViewModel
    @JvmField var itemDetails: ItemDetails? = null
    /**
     * Set in onPause. onResume then calls updateAddToCartButton, which clears it, so cart or stock
     * changes made on other screens show on return.
     */
    var needsRefresh = false
    /**
     * One dialog instance for the activity, built in onCreate. The shades-filter tap replaces its
     * arguments and callback, and shows it only while it isn't already added.
     */
    lateinit var reviewFilterDialog: ReviewFilterBottomSheetDialog
    lateinit var gridLayoutManager: GridLayoutManager
    lateinit var tryOnLayout: LinearLayout
    @JvmField var video: Video? = null
    @JvmField var pagerAdapter: ProductGalleryAdapter? = null
    lateinit var viewSimilarLayout: LinearLayout
    var activeGalleryAdapter: ProductGalleryAdapter? = null
    /**
     * One instance for the activity, built in onCreate. The delivery-check tap replaces its
     * arguments and address callback before each show.
     */
    lateinit var checkDeliveryDialog: CheckDeliveryBottomSheetDialog
    @JvmField var productAdapter: ProductDetailAdapter? = null
    /**
     * A shared index whose meaning depends on the tap that set it. For cart, wishlist and reco
     * results it is the adapter row. For like, dislike and translate it is the position inside the
     * review row's reviewInfo list. Asynchronous handlers read whatever value the latest tap left
     * here.
     */
    @JvmField var itemPosition = 0
    /** The row that holds the delivery info and the range widget (the response's deliveryInfoPosition). */
    @JvmField var deliveryInfoPosition = 0
    @JvmField var apiDetail: APIDetail? = null
    /**
     * Index of the card inside a row's reco list, read from the tapped view's Int tag. The
     * wishlist observer passes it as the notifyItemChanged payload, and the 801 result needs it to
     * be other than -1.
     */
    var viewTagIndex = 0
    /**
     * When set, it is attached to each widget response that loadWidgetByType places into the list.
     */
    @JvmField var starRatings: StarRatings? = null
    @JvmField var pageTitle: String? = null
    @JvmField var productId: String? = null
    /**
     * The review overview row taken from a widget response. For a logged-out user, loadStarRatings
     * writes it back at reviewHighlightIndex.
     */
    @JvmField var pendingOverview: ProductOverViewList? = null
    /**
     * onResume sets it and loadStarRatings clears it after writing pendingOverview back, so that
     * write happens once per resume.
     */
    @JvmField var overviewPending = false
    @JvmField var productName: String? = null
    @JvmField var pageSource: String? = null
    @JvmField var sellerId: String? = null
    @JvmField var stockStatus: String? = null
    @JvmField var categoryName: String? = null
    @JvmField var subCategoryName: String? = null
    /**
     * Set by the buy-combo button. addToCart then sends the current productId and the tapped id
     * together as one product_id value.
     */
    var buyComboPending = false
    /**
     * Handed to the cart repository with each add-to-cart. handleAddToCartClick sets it to the
     * opposite of isWishlistAdding.
     */
    var isNotifyFlow = false
    /**
     * Set by handleWishlistClick when the card is not from the infinite list. The wishlist
     * observer then refreshes that reco card and clears the flag.
     */
    var isCartAdding = false
    /**
     * True while the tapped card is a MoreProductItem from the infinite list. It selects the first
     * product branch of the wishlist observer, which clears it.
     */
    var isWishlistAdding = false
    @JvmField var pdpAbExperiment: String? = null
    // Read from basicinfo by ProductDetailObserver3.
    @JvmField var bannerListBottomSlot: List<ProductOverViewList>? = null
    @JvmField var itemBrand: String? = null
    @JvmField var itemType: String? = null
    @JvmField var wishlistHidden = false
    @JvmField var tooltipText: String? = null
    @JvmField var scrollToPosition = 0
    @JvmField var isFetching = false
    @JvmField var pendingScrollToTop = false
    var pricePerUnitAb: String? = null
    var pendingPageSize = 0
    /**
     * A random value from 0 to 999, fixed for the life of this activity instance.
     */
    val randomKey: Int = Random().nextInt(1000)
    /**
     * While true, the delivery-check tap does not show its dialog again.
     */
    @JvmField var isDeliveryDialogShown = false
    /**
     * The 1-based page of the more-products list. loadMoreProducts appends it as the page
     * parameter and treats page 1 as the row's first load.
     */
    @JvmField var pageNumber = 1
    /**
     * The last non-empty postal code applied. The location sheet opens prefilled with it and logs
     * Change_Location instead of Choose_Location.
     */
    @JvmField var userPincode = ""
    /**
     * The rating chosen in the write-review row, kept as a string. "0" is the default, and
     * submitReview sends a rating only when this parses to a number above 0.
     */
    var selectedReviewTag = "0"
    var isFirstLoad = false
    /**
     * When true, scrollToItem collapses the app bar first, and onBackPressed takes the normal back
     * path only from the first gallery page.
     */
    var collapseAppBarOnScroll = true
    /**
     * Makes showProductImages set up the toolbar and its offset listener once, however often the
     * gallery is rebuilt.
     */
    var toolbarConfigured = false
    /**
     * Follows onResume and onPause, so the gallery's page callback resumes video only while the
     * screen is in front.
     */
    var isActivityVisible = false
    @JvmField var imageVisible = false
    /**
     * Always true, so the notify-me branch of onClick depends only on the button text.
     */
    val selectedPostalFlag: Boolean = true
    /**
     * Gallery index of the first autoplay video, or -1 when there is none. showProductImages
     * recomputes it.
     */
    @JvmField var scrollCounter = -1
    /**
     * Gallery positions that hold autoplay videos. showProductImages fills it, and onCreate resets
     * it to {0} for a video placeholder. The page callback plays video on these pages and pauses
     * it on all others.
     */
    @JvmField val reviewSet = HashSet<Int>()
    /**
     * Cleared when a variant is picked, so entries from the previous product don't carry over.
     */
    val timeMap = TreeMap<Int, Any>()
    /**
     * The similar-products widgets opened by the view-similar button. A variant switch and
     * clearProductData both empty it in place.
     */
    @JvmField var relatedList = ArrayList<RecoWidget>()
    @JvmField var postalCode = ""
    /**
     * The star-ratings endpoint. onResume fetches it only when it isn't blank and a review row
     * sits past index 0.
     */
    @JvmField var starRatingsUrl = ""
    var typeIdParam: String? = ""
    /**
     * False when the delivery check returned no delivery date. updateAddToCartButton then disables
     * add-to-cart for an in-stock product that isn't in the cart yet.
     */
    @JvmField var deliveryAvailable = true
    /**
     * Passed to HomeWidgetRepository.prefetch for product pages at the end of onCreate.
     */
    val prefetchUrls = ArrayList<String>()
    /**
     * Makes buildTrackingUrl append /pdp_with_pda:1 instead of /pdp_with_pda:0.
     */
    var pdaEnabled = false
    var isAdShown = false
    /**
     * Set to etaOnPdpEnabled each time the delivery dialog reports a result.
     */
    var etaPending = false
    var firstDetailLoad = true
    /**
     * True only when the eta_on_pdp_ab preference equals "b", ignoring case; the default "a"
     * leaves it false.
     */
    var etaOnPdpEnabled = false
    var pendingAutoplay = false
    @JvmField var routineWidgetAb: String? = null
    /**
     * A single background thread for work passed to executeSafely, so those tasks run one at a
     * time in the order given.
     */
    @JvmField
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Set first thing in onDestroy. Being volatile, it is seen at once by other threads, so
     * executeSafely refuses work before the executor is even shut down.
     */
    @Volatile @JvmField
    var executorClosed: Boolean = false

    /**
     * Each callback is created once per activity and given to every ProductDetailAdapter built in
     * onCreate, holding this activity so rows can reach the page.
     */
    @JvmField val composeCallback: ComposeCallback = ProductActionCallback(this)
    @JvmField val impressionCallback: ImpressionCallback = RangeWidgetCallback(this)
    @JvmField val widgetCallback: ProductWidgetCallback = RoutineWidgetCallback(this)

    /** The adapter's callback for the product rows (delivery check): it reaches the page through activity. */
    class ProductActionCallback(@JvmField val activity: ProductDetailActivity) : ComposeCallback

    /** The range widget's callback: it reaches the page through activity. */
    class RangeWidgetCallback(@JvmField val activity: ProductDetailActivity) : ImpressionCallback

    /** The routine widget's callback: its click, impression and add-to-cart handlers reach the page through activity. */
    class RoutineWidgetCallback(@JvmField val activity: ProductDetailActivity) : ProductWidgetCallback

    /** What the product gallery reports video errors to: the page that shows it. */
    interface ProductDetailHost {
        fun getActivity(): ProductDetailActivity
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Runs once when the class loads, before any instance inflates views, so AppCompat accepts
         * vector drawables from resources on older platforms.
         */
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }

        @JvmStatic
        fun setChildrenEnabled(group: ViewGroup, enabled: Boolean) {
            val childCount = group.childCount
            for (i in 0 until childCount) {
                val child = group.getChildAt(i)
                if (child is ViewGroup) {
                    setChildrenEnabled(child, enabled)
                }
                child.isEnabled = enabled
            }
            group.isEnabled = enabled
        }

        // Drops the thumbnail entry that stands in for an autoplay video from the gallery
        @JvmStatic
        fun removeAutoplayThumbnail(activity: ProductDetailActivity) {
            val list = activity.productImageList
            if (list != null) {
                for (i in 0 until list.size) {
                    val images = list[i]
                    if (images != null && images.thumbnailForAutoplayVideo == true) {
                        list.removeAt(i)
                        break
                    }
                }
            }
            val galleryAdapter = activity.pagerAdapter
            if (galleryAdapter != null) {
                val galleryImages = galleryAdapter.images
                if (galleryImages != null && !galleryImages.isEmpty()) {
                    for (i in 0 until galleryImages.size) {
                        val images = galleryImages[i]
                        if (images != null && images.thumbnailForAutoplayVideo == true) {
                            galleryImages.removeAt(i)
                            galleryAdapter.notifyItemRemoved(i)
                            return
                        }
                    }
                }
            }
        }
    }

    override fun onPostalCodeResolved(response: PostalCodeResponse?) {
        // A null response is ignored. Otherwise the pincode is stored and saved, and
        // applyPostalCode with fromPincode true clears the video and fetches the ad and the
        // details again for the new location.
        if (response != null) {
            if (response.userPincode != null) {
                postalCode = response.userPincode.toString()
            }
            val city = if (response.city != null) response.city else ""
            StringUtils2.savePostalCode(response)
            applyPostalCode(postalCode, city, true)
        }
    }

    fun submitReviewFeedback(details: ReviewDetails, action: String?) {
        // Offline, only a toast appears and nothing is sent.
        if (ApiUtils.isNetworkAvailable(applicationContext)) {
            val map = androidx.appcompat.app.ProgressRequestParams.start(progressBar, 0) as HashMap<String, Any?>
            // The list stays disabled until a reply arrives. The wishlist observer's review branch
            // and its failure branch enable it again.
            setChildrenEnabled(recyclerView, false)
            map[getString(R.string.user_id)] = AppPreferences.getUserId(baseContext)
            map[getString(R.string.type_id)] = details.reviewId
            map[getString(R.string.type)] = getString(R.string.review)
            map[getString(R.string.action)] = action

            val nudgeTrackerId: String
            val clickLabel: String
            // Any action other than the like string, null included, is logged as a "no".
            if (action != null && action == getString(R.string.like)) {
                nudgeTrackerId = "review_feedback_yes"
                clickLabel = "yes"
            } else {
                nudgeTrackerId = "review_feedback_no"
                clickLabel = "no"
            }
            submitAnalyticsEvent(EventDataValue.CLICK.toString().lowercase(Locale.getDefault()), getString(R.string.helpful_small), getString(R.string.review), clickLabel, getString(R.string.default_str), experimentalId)
            val clickStreamEvent = AnalyticsTracker.buildClickStreamEvent(null, null, "product_detail", productId, pageTitle, nudgeTrackerId, details.reviewId, null, "PRODUCT_OVERVIEW")
            AnalyticsTracker.dispatchEvent(baseContext, clickStreamEvent, "CLICK_STREAM")
            // The vote goes through the wishlist request. The observer's non-product branch is the
            // one that writes the vote result into reviewInfo[itemPosition] of the review row.
            submitWishlistRequest(productId, map)
            return
        }
        Toast.makeText(applicationContext, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show()
    }

    /**
     * type is both the adapter row to fill and the request's code, and key picks the request. The
     * two story keys map the same way, reviews are mapped on a one-off background thread, and any
     * other key leaves no source. Example: type 6 in a 10-row list replaces row 6 with the
     * response item, and a failure collapses row 6 to zero height. A type of -1 or past the end is
     * ignored.
     */
    fun loadWidgetByType(type: Int, key: String, map: HashMap<String, String>?) {
        val taggedKey = TaggedString(key)
        taggedKey.code = type
        val widgetViewModel = viewModel
        val repository = widgetViewModel.wishlistRepository
        val context = repository.context
        val liveData: LiveData<*>?
        when (key) {
            "product/gallery" -> {
                val request = StoryWidgetsRequest("get", context.applicationContext, map, taggedKey, StoryWidgets::class.java, 0)
                val mapper = StoryWidgetsMapper(repository, request)
                // switchMap runs the mapper on each raw result and forwards whatever LiveData the
                // mapper returns.
                liveData = request.liveData.switchMap { mapper.invoke(it) as LiveData<Any?> }
            }
            "module_stories" -> {
                val request = StoryWidgetsRequest("get", context.applicationContext, map, taggedKey, StoryWidgets::class.java, 0)
                val mapper = StoryWidgetsMapper(repository, request)
                liveData = request.liveData.switchMap { mapper.invoke(it) as LiveData<Any?> }
            }
            "neo/catalog/reviews" -> {
                val request = ReviewRequest("get", context.applicationContext, map, taggedKey, ReviewResponse::class.java, 0)
                liveData = request.liveData.switchMap {
                    val result = MutableLiveData<Any?>()
                    // A fresh single-thread executor per result. shutdown right after execute
                    // still lets the queued ReviewMapperTask run, and that task fills result from
                    // its own thread.
                    val reviewExecutor = Executors.newSingleThreadExecutor()
                    reviewExecutor.execute(ReviewMapperTask(repository, request.liveData, result))
                    reviewExecutor.shutdown()
                    result
                }
            }
            else -> liveData = null
        }
        // The observer below attaches to the LiveData just stored, and the captured type tells it
        // which row this reply belongs to.
        widgetViewModel.widgetLiveData = liveData
        viewModel.widgetLiveData.observe(this, Observer<Any?> { value ->
            val resp = value as Pair<*, *>
            val resource = resp.first as Resource<*>
            // Ordinal 0 is the reply that carries data, and ordinal 1 is the failure path that
            // hides the row. Other states change nothing.
            when (resource.status.ordinal) {
                0 -> {
                    // The response must also hold itemData; without it the row keeps its
                    // placeholder.
                    if (resource.data != null && type != -1 && type < productAdapter!!.items.size && (resource.data as ProductDetailResponse).itemData != null) {
                        if (starRatings != null) {
                            resource.data.itemData.starRatings = starRatings
                        }
                        // Kept as pendingOverview so loadStarRatings can put this row back for a
                        // logged-out user.
                        if (resource.data.itemData.types == R.layout.blush_product_overview_review_layout) {
                            pendingOverview = resource.data.itemData
                        }
                        productAdapter!!.updateItem(resource.data.itemData, type)
                    }
                }
                1 -> {
                    if (type != -1 && type < productAdapter!!.items.size) {
                        productAdapter!!.items[type].types = R.layout.no_height_layout
                        productAdapter!!.notifyItemChanged(type)
                    }
                }
                else -> {}
            }
        })
    }

    /**
     * key is the product the reply applies to: a reco or infinite-list id, or productId for the
     * main button. Product replies are handled by isWishlistAdding first, then isCartAdding, then
     * as the main button. Any other type is treated as a review vote.
     */
    fun submitWishlistRequest(key: String?, map: HashMap<String, Any?>) {
        viewModel.addToWishlist(map as HashMap<String, String>, key, pageTitle, categoryName, experimentalId, "product_detail", getString(R.string.default_str), getString(R.string.page))
        // The observer reads isWishlistAdding, isCartAdding, itemPosition and viewTagIndex when
        // the reply arrives, not when the request was made, so those fields must hold the tap's
        // values until then.
        viewModel.wishlistLiveData.observe(this, Observer<Any?> { value ->
            val resp = value as Resource<*>
            when (resp.status.ordinal) {
                // Ordinal 0 with data is a reply. Ordinal 1 below hides the progress bar, enables
                // the list again and shows the error message when there is one.
                0 -> {
                    if (resp.data != null) {
                        progressBar.visibility = View.GONE
                        val wishListResponse = resp.data as WishListResponse
                        if (wishListResponse.type != null && wishListResponse.type.equals(getString(R.string.product), ignoreCase = true)) {
                            // Infinite-list card: the cart manager's saved state follows the
                            // returned action (add saves, anything else unsaves), and the whole
                            // row is bound again.
                            if (isWishlistAdding) {
                                if (wishListResponse.action != null && wishListResponse.action.equals(getString(R.string.add), ignoreCase = true)) {
                                    cartViewModel.saveForLater(key)
                                } else {
                                    cartViewModel.removeSaved(key)
                                }
                                productAdapter!!.notifyItemChanged(itemPosition)
                                isWishlistAdding = false
                                return@Observer
                            }
                            // Reco card: the saved state follows the action, but the single card
                            // is refreshed only on success. The card's viewTagIndex must index
                            // into the row's recItemList or productRecoItemsList; with a 5-item
                            // list, 3 passes and 5 does not.
                            if (isCartAdding) {
                                if (wishListResponse.action != null && wishListResponse.action.equals(getString(R.string.add), ignoreCase = true)) {
                                    cartViewModel.saveForLater(key)
                                } else {
                                    cartViewModel.removeSaved(key)
                                }
                                if (wishListResponse.status != null && wishListResponse.status.equals(getString(R.string.success), ignoreCase = true)) {
                                    val items = productAdapter!!.items
                                    if (items != null && !items.isEmpty()) {
                                        val position = itemPosition
                                        if (position >= 0 && position < items.size && items[itemPosition] != null &&
                                            (items[itemPosition].recItemList != null && viewTagIndex < items[itemPosition].recItemList.size ||
                                                items[itemPosition].productRecoItemsList != null && viewTagIndex < items[itemPosition].productRecoItemsList.size)) {
                                            productAdapter!!.notifyItemChanged(itemPosition, viewTagIndex)
                                        }
                                    }
                                }
                                isCartAdding = false
                                return@Observer
                            }
                            // Main wishlist button: on success, its tag, text and heart icon
                            // follow add or remove. toggleWishlist reads the tag to decide the
                            // next action.
                            if (wishListResponse.status != null && wishListResponse.status.equals(getString(R.string.success), ignoreCase = true)) {
                                if (wishListResponse.action != null && wishListResponse.action.equals(getString(R.string.add), ignoreCase = true)) {
                                    cartViewModel.saveForLater(productId)
                                    Toast.makeText(applicationContext, getString(R.string.added_wish_list), Toast.LENGTH_SHORT).show()
                                    wishlistLayout.tag = true
                                    blushWishlistText.text = getString(R.string._wishlisted)
                                    blushWishlistIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.blush_liked_heart_icon))
                                    return@Observer
                                }
                                cartViewModel.removeSaved(productId)
                                wishlistLayout.tag = false
                                blushWishlistText.text = getString(R.string._wishlist)
                                blushWishlistIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.blush_to_be_liked_heart_icon))
                                Toast.makeText(applicationContext, getString(R.string.remove_wish_list), Toast.LENGTH_SHORT).show()
                                return@Observer
                            }
                            // A failed product reply shows the server message, if there is one.
                            if (wishListResponse.message != null) {
                                Toast.makeText(applicationContext, wishListResponse.message, Toast.LENGTH_SHORT).show()
                            }
                            return@Observer
                        }
                        // Non-product reply, meaning a review vote. The list that
                        // submitReviewFeedback disabled is enabled again first.
                        setChildrenEnabled(recyclerView, true)
                        if (wishListResponse.status != null && wishListResponse.status.equals(getString(R.string.success), ignoreCase = true)) {
                            val adapter = productAdapter
                            if (adapter != null) {
                                val list = adapter.items
                                // The vote applies to reviewInfo[itemPosition] of the review row,
                                // and each nullable step is checked before use.
                                if (reviewHighlightIndex < list.size &&
                                    list[reviewHighlightIndex] != null &&
                                    list[reviewHighlightIndex].reviewInfo != null &&
                                    list[reviewHighlightIndex].reviewInfo[itemPosition] != null &&
                                    (list[reviewHighlightIndex].reviewInfo[itemPosition] as ReviewList).review != null
                                ) {
                                    val review = (list[reviewHighlightIndex].reviewInfo[itemPosition] as ReviewList).review
                                    if (wishListResponse.action != null) {
                                        if (wishListResponse.action.equals(getString(R.string.like), ignoreCase = true)) {
                                            // isLiked becomes 1 for a like and 2 for a dislike.
                                            // Any other action leaves it as it was, while the
                                            // counts and the voted mark still update.
                                            review.setIsLiked(1)
                                        } else if (wishListResponse.action.equals(getString(R.string.dislike), ignoreCase = true)) {
                                            review.setIsLiked(2)
                                        }
                                    }
                                    review.setCountLike(wishListResponse.countLike)
                                    review.setCountDislike(wishListResponse.countDislike)
                                    review.setVoted(true)
                                    productAdapter!!.updateList(experimentalId, list)
                                }
                            }
                            return@Observer
                        }
                        if (wishListResponse.message != null) {
                            Toast.makeText(applicationContext, wishListResponse.message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                1 -> {
                    progressBar.visibility = View.GONE
                    setChildrenEnabled(recyclerView, true)
                    val message = resp.uiMessage
                    if (StringUtils2.isNotEmpty(message)) {
                        Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show()
                    }
                }
                else -> {}
            }
        })
    }

    /**
     * Returns true only when the task was queued. It returns false once onDestroy has set
     * executorClosed, after shutdown, or when execute throws. The RejectedExecutionException catch
     * covers a shutdown that lands between the isShutdown check and execute.
     */
    fun executeSafely(runnable: Runnable?): Boolean {
        if (!executorClosed) {
            if (!executor.isShutdown) {
                try {
                    executor.execute(runnable)
                    return true
                } catch (e: RejectedExecutionException) {
                    e.message
                    return false
                } catch (e: Exception) {
                    e.message
                    return false
                }
            }
        }
        return false
    }

    fun scrollToItem(i: Int) {
        // i is an adapter position. With collapseAppBarOnScroll set, the app bar collapses so the
        // jump isn't offset by the expanded header.
        if (collapseAppBarOnScroll) {
            appBarLayout.setExpanded(false)
        }

        // stopScroll ends a running fling; otherwise the fling would keep moving the list after
        // the jump.
        if (recyclerView.isScrollContainer) {
            recyclerView.stopScroll()
        }
        // A null layout manager skips the scroll. Offset 0 puts the row's top edge at the top of
        // the list.
        val layoutManager = recyclerView.layoutManager as GridLayoutManager?
        layoutManager?.scrollToPositionWithOffset(i, 0)
    }

    fun expandAppBarAndScrollToTop() {
        // The app bar expands at once, without animation, and the scroll to row 0 runs 300 ms
        // later from the list's message queue. With no layout manager, neither happens.
        if (recyclerView.layoutManager != null) {
            appBarLayout.setExpanded(true, false)
            recyclerView.postDelayed({ recyclerView.scrollToPosition(0) }, 300L)
        }
    }

    override fun onPermissionDenied(permission: String) {
        // Only the camera and storage permissions are handled; any other denial is ignored. In the
        // dialog, answer 0 requests the permission again and any other answer shows a denied
        // toast.
        if (permission.equals("android.permission.CAMERA", true)) {
            KeyboardUtils.showConfirmDialog(this, 2, getString(R.string.permission_required), getString(R.string.camera_permission_is_required_to_use_try_on), false, object : ConfirmDialogListener {
                override fun onResult(answer: Int) {
                    if (answer == 0) {
                        PermissionBroadcastReceiver.getInstance(this@ProductDetailActivity).requestPermissions(arrayOf("android.permission.CAMERA"), getString(R.string.storage_permission_is_required_to_use_try_on), this@ProductDetailActivity)
                        return
                    }
                    Toast.makeText(applicationContext, getString(R.string.permission_denied), Toast.LENGTH_SHORT).show()
                }
            })
            return
        }
        if (permission.equals("android.permission.WRITE_EXTERNAL_STORAGE", true)) {
            KeyboardUtils.showConfirmDialog(this, 2, getString(R.string.permission_required), getString(R.string.storage_permission_is_required_to_use_try_on), false, object : ConfirmDialogListener {
                override fun onResult(answer: Int) {
                    if (answer == 0) {
                        PermissionBroadcastReceiver.getInstance(this@ProductDetailActivity).requestPermissions(arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), getString(R.string.storage_permission_is_required_to_use_try_on), this@ProductDetailActivity)
                        return
                    }
                    Toast.makeText(applicationContext, getString(R.string.permission_denied), Toast.LENGTH_SHORT).show()
                }
            })
        }
    }

    override fun onPermissionGranted(permission: String) {
        // From Android 10 (Q) only the camera grant is needed; below it both camera and storage
        // must be granted. Example: below Q, a camera grant alone does nothing, and the later
        // storage grant opens the try-on link. flagX1 then blocks a second opening.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (checkSelfPermission("android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED && !flagX1) {
                flagX1 = true
                DeepLinkNavigator.navigate(this, productImageUrl)
                return
            }
        } else if (checkSelfPermission("android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED && checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && !flagX1) {
            flagX1 = true
            DeepLinkNavigator.navigate(this, productImageUrl)
        }
    }

    fun trackClickStream(nudgeTrackerId: String?, clickLabel: String?) {
        // Click-stream events here all carry the current productId and pageTitle under the
        // product-overview key; only the tracker id and label vary.
        AnalyticsTracker.dispatchEvent(applicationContext, AnalyticsTracker.buildClickStreamEvent(null, null, "product_detail", productId, pageTitle, nudgeTrackerId, clickLabel, null, getString(R.string.product_overview_key)), "CLICK_STREAM")
    }

    fun trackInteraction(valueEntity: String?) {
        // Interaction events in which only the entity varies, such as Change_Location or
        // Choose_Location.
        val interactionEvent = AnalyticsTracker.buildInteractionEvent("product_detail", productId, "", "", getString(R.string.click_str), valueEntity, getString(R.string.default_str), getString(R.string.default_str), getString(R.string.default_str), "")
        EventDataBuilder.trackEvent(applicationContext, "interaction", interactionEvent)
    }

    fun trackProductView(itemDetails: ItemDetails?) {
        // One event object is dispatched twice. It goes out first as a screen view with stock,
        // prices and delivery dates; then the product, brand and category fields are filled in and
        // it goes out as a product view. Null details send nothing. Missing availability sends ""
        // for stock and price fields.
        if (itemDetails != null) {
            val productViewEvent = AnalyticsTracker.buildPageViewEvent("product_detail", productId, if (itemDetails.availability != null) itemDetails.availability.stockStatus else "", if (itemDetails.availability != null) itemDetails.availability.mrp else "", if (itemDetails.availability != null) itemDetails.availability.offerPrice else "", if (itemDetails.availability != null) itemDetails.availability.specialOfferPrice else "", experimentalId, pageTitle, EventDataValue.PAGE.toString().lowercase(Locale.getDefault()))
            productViewEvent.startDeliveryDate = itemDetails.minDateEvent
            productViewEvent.endDeliveryDate = itemDetails.maxDateEvent
            productViewEvent.eddPincode = itemDetails.pincode
            productViewEvent.targetEntityType = getString(R.string.item)
            AnalyticsTracker.dispatchEvent(applicationContext, productViewEvent, "PAGE_SCREEN_VIEW")
            productViewEvent.textD0 = itemDetails.itemId
            productViewEvent.textA0 = itemDetails.name
            productViewEvent.textB0 = itemDetails.itemCategory
            productViewEvent.category = itemDetails.itemCategory
            productViewEvent.categoryId = itemDetails.itemCategoryId
            productViewEvent.brandId = itemDetails.itemBrandId
            productViewEvent.textC0 = itemDetails.itembrand
            // The creator name falls back to the default string when the creation details or the
            // creator name are missing.
            productViewEvent.creatorName = if (itemDetails.creationDetails != null) if (itemDetails.creationDetails.creatorName != null) itemDetails.creationDetails.creatorName else getString(R.string.default_str) else getString(R.string.default_str)
            productViewEvent.categoryL1 = itemDetails.categoryL1
            productViewEvent.categoryL2 = itemDetails.categoryL2
            productViewEvent.secondaryText = itemDetails.productBasePackId
            productViewEvent.quinaryText = itemDetails.productBasePackName
            productViewEvent.octonaryText = itemDetails.masterProductCode
            AnalyticsTracker.dispatchEvent(applicationContext, productViewEvent, "PRODUCT_VIEW")
            setPageInfo("product_detail", productId, pageTitle)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_detail)
        // The A/B values are read before any request, because loadProductDetails sends
        // pdpAbExperiment and pricePerUnitAb as parameters.
        pdpAbExperiment = AppPreferences2.getInstance(PurplleApplication.instance).preferences.getString("pdp_ab_experiment", getString(R.string.default_str))
        pricePerUnitAb = AppPreferences2.getInstance(PurplleApplication.instance).preferences.getString("price_per_unit_ab", "b")
        appLanguage = LanguagePrefs.getLanguage(this)
        StringUtils2.setupWindow(this)
        StringUtils2.setupToolbar(this)
        val toolbarActionBar: ActionBar? = supportActionBar
        if (toolbarActionBar != null) {
            toolbarActionBar.setHomeButtonEnabled(true)
            toolbarActionBar.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_android_home)
            toolbarActionBar.title = ""
        }
        // The intent's id and title; a parceled ItemDetails read further down replaces both.
        productId = intent.getStringExtra(getString(R.string.item_id))
        pageTitle = intent.getStringExtra(getString(R.string.title))
        // From Android 13 (TIRAMISU) the video is read through the helper; older versions use the
        // older typed getParcelableExtra.
        video = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) IntentExtrasUtil.getVideoExtra(intent, getString(R.string.video_item)) as Video? else intent.getParcelableExtra<Video>(getString(R.string.video_item))
        checkDeliveryDialog = CheckDeliveryBottomSheetDialog()
        reviewFilterDialog = ReviewFilterBottomSheetDialog()
        val rootLayout = findViewById<CoordinatorLayout>(R.id.root)
        loadingLayout = findViewById(R.id.loading_cl)
        pdpBlushAtcLayout = findViewById(R.id.pdp_blush_atc_layout)
        pdpBlushAtcLayout.visibility = View.GONE
        wishlistLayout = findViewById(R.id.wishlist_button_view)
        blushWishlistIcon = findViewById(R.id.blush_wishlist_icon)
        blushWishlistText = findViewById(R.id.blush_wishlist_text)
        atcAndNotifyMeView = findViewById(R.id.atc_and_notify_me_view)
        blushAtcOrNotifyMeText = findViewById(R.id.blush_atc_or_notify_me_text)
        outOfStockStrip = findViewById(R.id.out_of_stock_strip)
        val wishlistView: View = wishlistLayout
        val dimension = resources.getDimension(R.dimen._8dp)
        val color = ContextCompat.getColor(this, R.color.light_gray_bg_color)
        val color1 = ContextCompat.getColor(this, R.color.white)
        wishlistView.background = KeyboardUtils.createRoundedBackground(dimension, resources.getDimension(R.dimen._1dp), color, color1)
        atcAndNotifyMeView.background = resources.getDrawable(R.drawable.round_corner_atc_ripple_border)
        blushAtcOrNotifyMeText.setTextColor(ContextCompat.getColor(this@ProductDetailActivity, R.color.white))
        recyclerView = findViewById(R.id.list)
        // Two spans per line, and ProductSpanSizeLookup decides for each row how many of them the
        // row takes.
        gridLayoutManager = GridLayoutManager(this, 2)
        gridLayoutManager.setSpanSizeLookup(ProductSpanSizeLookup(this))
        recyclerView.layoutManager = gridLayoutManager
        // On a fresh start productAdapter hasn't been built yet, so the list gets its adapter
        // later, from a placeholder below or from the details observer.
        recyclerView.adapter = productAdapter
        // With no item animator, notifyItemChanged updates apply without the default change
        // animation.
        recyclerView.itemAnimator = null
        networkErrorContainer = findViewById(R.id.network_error_container)
        adSection = findViewById(R.id.ad_section)
        adCard = findViewById(R.id.ad_card)
        adImage = findViewById(R.id.ad_image)
        adName = findViewById(R.id.ad_name)
        adPriceLayout = findViewById(R.id.ad_price_layout)
        adOfferPrice = findViewById(R.id.ad_offer_price)
        adPrice = findViewById(R.id.ad_price)
        adDiscount = findViewById(R.id.ad_discount)
        adRatingOfferLayout = findViewById(R.id.ad_rating_offer_layout)
        adRating = findViewById(R.id.ad_rating)
        adOfferText = findViewById(R.id.ad_offer_text)

        progressBar = findViewById(R.id.progress_bar)
        baseProgressBar = progressBar
        // The wishlist and add-to-cart buttons of the bottom bar both send their clicks to
        // onClick, which tells them apart by view id.
        wishlistLayout.setOnClickListener(this)
        atcAndNotifyMeView.setOnClickListener(this)

        val displayMetrics: DisplayMetrics = resources.displayMetrics
        if (displayMetrics.heightPixels >= 1920) {
            Math.round(displayMetrics.widthPixels * 0.89)
        } else {
            Math.round(displayMetrics.widthPixels * 0.75)
        }

        // The shared cart manager. Its isInCart and isSaved answers drive the bottom buttons and
        // the wishlist requests.
        cartViewModel = CartManager.getInstance()
        imageViewPager = findViewById(R.id.pdpblush_image_view_pager)
        // Like the list above, the pager gets its real adapter later, when showProductImages
        // builds one.
        imageViewPager.adapter = pagerAdapter
        appBarLayout = findViewById(R.id.app_bar)
        previewImageView = findViewById(R.id.preview_image_view)
        discountTagLayout = findViewById(R.id.discount_tag_ll)
        discountTagText = findViewById(R.id.discount_tag_tv)
        pagerDotsView = findViewById(R.id.pager_dots_rv)
        pagerDotsView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        bottomProgressBar = findViewById(R.id.bottom_material_progress_bar)
        tryOnLayout = findViewById(R.id.try_on_ll)
        tryOnLayout.setOnClickListener(this)
        val tryOnView: View = tryOnLayout
        val dimension1 = resources.getDimension(R.dimen._12dp)
        val color2 = ContextCompat.getColor(this, R.color.try_on_border)
        val color3 = ContextCompat.getColor(this, R.color.try_on_bg)
        tryOnView.background = KeyboardUtils.createRoundedBackground(dimension1, resources.getDimension(R.dimen._1dp), color2, color3)
        viewSimilarLayout = findViewById(R.id.view_similar_ll)
        viewSimilarLayout.setOnClickListener(this)
        val viewSimilarView: View = viewSimilarLayout
        val dimension2 = resources.getDimension(R.dimen._12dp)
        val color4 = ContextCompat.getColor(this, R.color.try_on_border)
        val color5 = ContextCompat.getColor(this, R.color.white)
        viewSimilarView.background = KeyboardUtils.createRoundedBackground(dimension2, resources.getDimension(R.dimen._1dp), color4, color5)

        horizontalLineSeparator = findViewById(R.id.horizontal_line_separator)
        productDisplayAdvertisement = findViewById(R.id.product_display_advertisement)
        cvPrice = findViewById(R.id.cv_price)
        ivProductImage = findViewById(R.id.iv_product_image)
        tvProductName = findViewById(R.id.tv_product_name)
        tvOurPrice = findViewById(R.id.tv_our_price)
        tvMrpPrice = findViewById(R.id.tv_mrp_price)
        tvOfferPercent = findViewById(R.id.tv_offer_percent)
        pdpPriceDivider = findViewById(R.id.pdp_price_vertical_divider)
        tvRating = findViewById(R.id.tv_rating)
        val dimension3 = PurplleApplication.instance.resources.getDimension(R.dimen._18dp)
        val color6 = ContextCompat.getColor(this, R.color.primary_green_color_revamp)
        val color7 = ContextCompat.getColor(this, R.color.primary_green_color_revamp)
        tvRating.background = ReportFileDeleter.createRoundedBackground(PurplleApplication.instance, R.dimen._1dp, dimension3, color6, color7)
        tvOffer = findViewById(R.id.tv_offer)
        val viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        // The Android factory lets the ViewModel receive the Application. Both ViewModels are
        // scoped to this activity and survive configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory)[WishlistViewModel::class.java]
        translateViewModel = ViewModelProvider(this)[TranslateViewModel::class.java]
        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        // Used as gallery position 0: with a video placeholder, the autoplay set is reset to hold
        // just the first page.
        val pageSize = 0
        val extras = intent.extras
        val widgetCb = widgetCallback
        val impressionCb = impressionCallback
        val composeCb = composeCallback
        val set = reviewSet
        // There are three ways the page starts. A parceled ItemDetails shows its basic info at
        // once, a video extra alone shows that video with an empty info row, and anything else
        // shows the loading screen until details arrive.
        if (extras != null && extras.containsKey(getString(R.string.items_untranslatable))) {
            val productItem = extras.getParcelable<ItemDetails>(getString(R.string.items_untranslatable))
            if (productItem != null) {
                productId = productItem.itemId
                pageTitle = productItem.name
                // Without availability, stock is taken as "1", which updateAddToCartButton treats
                // as in stock.
                stockStatus = if (productItem.availability != null) {
                    productItem.availability.stockStatus
                } else {
                    "1"
                }
                if (BitmapCache.getInstance() != null) {
                    BitmapCache.getInstance().getBitmap(productId)
                }
                // The intent's video becomes a one-item gallery when toProductImages returns an
                // image. Otherwise the loading screen shows, though the basic-info row is still
                // built.
                val productImage = toProductImages(video, this)
                if (productImage != null) {
                    val images = ArrayList<ProductImages>()
                    images.add(productImage)
                    showProductImages(images)
                    set.clear()
                    set.add(pageSize)
                } else {
                    showLoadingState()
                }
                val value = ArrayList<ProductOverViewList>()
                val overViewItem = ProductOverViewList()
                overViewItem.setItem(productItem)
                overViewItem.types = R.layout.blush_product_basic_info_layout
                value.add(overViewItem)
                productItem.itemCategoryId
                val fragmentManager: FragmentManager = supportFragmentManager
                // A placeholder adapter holding just the basic-info row until the details response
                // is applied.
                val adapter = ProductDetailAdapter(this, value, this, productId, pageTitle, "", fragmentManager, composeCb, impressionCb, widgetCb)
                productAdapter = adapter
                recyclerView.adapter = adapter
            }
        } else if (extras != null && extras.containsKey(getString(R.string.video_item))) {
            val productImage = toProductImages(video, this)
            if (productImage != null) {
                val images = ArrayList<ProductImages>()
                images.add(productImage)
                showProductImages(images)
                set.clear()
                set.add(pageSize)
                // The info row uses an empty ItemDetails, because only the video is known on this
                // path.
                val value = ArrayList<ProductOverViewList>()
                val overViewItem = ProductOverViewList()
                overViewItem.setItem(ItemDetails())
                overViewItem.types = R.layout.blush_product_basic_info_layout
                value.add(overViewItem)
                val fragmentManager: FragmentManager = supportFragmentManager
                val adapter = ProductDetailAdapter(this, value, this, productId, pageTitle, "", fragmentManager, composeCb, impressionCb, widgetCb)
                productAdapter = adapter
                recyclerView.adapter = adapter
            } else {
                showLoadingState()
            }
        } else {
            showLoadingState()
        }

        // Load AD first, then Product Detail
        loadValmeRo()
        loadProductDetails(true)

        recyclerView.addOnScrollListener(ProductDetailScrollListener(this))
        setupScreen(true, true, true, false)
        // Page info is set from the intent's or the parceled item's id and title before any
        // details arrive.
        val id = productId
        val title = pageTitle
        setPageInfo("product_detail", id, title)
        HomeWidgetRepository.prefetch(PrefetchConfig.PageType.PRODUCT, prefetchUrls)
        // Read at the end of onCreate, so the delivery callback copies this value into etaPending.
        etaOnPdpEnabled = AppPreferences2.getInstance(PurplleApplication.instance).preferences.getString("eta_on_pdp_ab", "a").equals("b", ignoreCase = true)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        MenuInflater(this).inflate(R.menu.blush_menu, menu)
        val cartMenuItem = menu.findItem(R.id.shop_cart)
        val searchItem = menu.findItem(R.id.search_menu_item)
        val shareItem = menu.findItem(R.id.share)
        // The badge starts invisible until updateCartCount decides.
        val cartActionView: View = cartMenuItem.actionView as ConstraintLayout
        val countView = cartActionView.findViewById<TextView>(R.id.cart_counts)
        cartCountView = countView
        countView.visibility = View.INVISIBLE
        updateCartCount()
        // Cart, search and share use custom action views, so clicks are set on those views
        // directly rather than going through onOptionsItemSelected.
        cartActionView.setOnClickListener(ProductDetailCartClickListener(this))
        (searchItem.actionView as RelativeLayout).setOnClickListener(ProductDetailSearchClickListener(this))
        (shareItem.actionView as RelativeLayout).setOnClickListener(ShareClickListener(this))
        return true
    }

    /**
     * Called from the menu setup, onResume and refreshCartState. Worked sizes: "7" gets 10 sp,
     * "42" gets 9 sp and "120" gets 7 sp. A count of "0" leaves the badge hidden.
     */
    override fun updateCartCount() {
        val countView = cartCountView
        if (countView != null) {
            countView.visibility = View.INVISIBLE
            val cartCount = AppPreferences.getCartCount(applicationContext)

            // Update badge text size based on number of digits
            if (cartCount.length == 1) {
                countView.textSize = 10f
            } else if (cartCount.length == 2) {
                countView.textSize = 9f
            } else if (cartCount.length > 2) {
                countView.textSize = 7f
            }

            if (TextUtils.equals(cartCount, "0")) {
                countView.visibility = View.INVISIBLE
                return
            }
            countView.visibility = View.VISIBLE
            countView.text = cartCount
            // The pop animation plays each time a nonzero count is shown, which includes every
            // resume.
            val animation: Animation = AnimationUtils.loadAnimation(applicationContext, R.anim.pop_anim)
            countView.animation = animation
        }
    }

    override fun onDestroy() {
        // Set before super.onDestroy, so anything submitted during teardown is refused by
        // executeSafely.
        executorClosed = true
        super.onDestroy()
        // Pairs with the registration in onStart.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Wrapped in try blocks because a lateinit view throws if onCreate never set it; teardown
        // continues either way.
        try { recyclerView.clearOnScrollListeners() } catch (e: Exception) { e.message }
        try {
            val currentId = productId
            if (currentId != null) {
                // The shared player is released only when its currentTitle equals productId, so a
                // player serving another screen is left alone.
                val playingId = if (VideoPlayerManager.getInstance().hasPlayer()) VideoPlayerManager.getInstance().currentTitle else null
                if (currentId == playingId) {
                    VideoPlayerHelper.release()
                }
            }
            val removedId = productId
            if (removedId != null) {
                // Drops the cached video data and the bitmap stored under this product id.
                VideoPlayerHelper.clearCacheForKey(removedId)
                if (BitmapCache.getInstance() != null) {
                    val bitmapCache = BitmapCache.getInstance()
                    val cachedId = productId
                    if (cachedId != null) {
                        bitmapCache.remove(cachedId)
                    }
                }
            }
        } catch (e: Exception) {
        }
        try {
            // shutdown lets queued tasks finish but accepts no new ones.
            if (!executor.isShutdown) executor.shutdown()
        } catch (e: Exception) { e.message }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(eventBusMessage: EventBusMessage) {
        val messageType = eventBusMessage.type
        if (!isLoaded) {
            when (messageType) {
                EventBusMessage.MessageType.LOGIN_SUCCESS, EventBusMessage.MessageType.IS_ELITE, EventBusMessage.MessageType.LOGOUT -> {
                    pendingAuthFlag = !pendingAuthFlag
                    video = null
                    loadValmeRo()
                    loadProductDetails(false)
                    isLoaded = true
                }
                else -> {}
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the Up arrow is handled here, and it takes the same path as the back button.
        if (item.itemId != android.R.id.home) {
            return super.onOptionsItemSelected(item)
        }
        onBackPressed()
        return true
    }

    override fun onPause() {
        // The gallery is paused, and the shared player is paused only if it is playing this
        // product. needsRefresh makes the next onResume refresh the bottom bar.
        isActivityVisible = false
        val galleryAdapter = activeGalleryAdapter
        if (galleryAdapter != null) {
            galleryAdapter.pausePlayback()
        }
        try {
            val playingId = if (VideoPlayerManager.getInstance().hasPlayer()) VideoPlayerManager.getInstance().currentTitle else null
            val currentId = productId
            if (currentId != null && currentId == playingId) {
                VideoPlayerHelper.togglePause()
            }
        } catch (e: Exception) {
        }
        super.onPause()
        needsRefresh = true
    }

    override fun onResume() {
        // On each resume the gallery, badge, marked rows, star ratings, bottom bar and postal code
        // are refreshed in that order.
        super.onResume()
        isActivityVisible = true
        val galleryAdapter = pagerAdapter
        if (galleryAdapter != null) {
            galleryAdapter.isResumed = true
            galleryAdapter.setCurrentPosition(imageViewPager.currentItem)
            // The gallery resumes 120 ms later from the pager's queue, with 0 passed to
            // GalleryResumeRunnable.
            imageViewPager.postDelayed(GalleryResumeRunnable(this, 0), 120L)
        }
        updateCartCount()
        val adapter: RecyclerView.Adapter<*>? = productAdapter
        if (adapter != null) {
            val position = widgetPositionToRefresh
            if (position > 0) {
                adapter.notifyItemChanged(position)
            }
        }
        val detailAdapter = productAdapter
        if (detailAdapter != null) {
            val items = detailAdapter.items
            // Rows of type 300 are bound again on every resume. The review row's index is recorded
            // here, and if several rows match, the last one wins.
            for (i in 0 until items.size) {
                if (items[i].types == 300) {
                    productAdapter!!.notifyItemChanged(i)
                } else if (items[i].types == R.layout.blush_product_overview_review_layout) {
                    reviewHighlightIndex = i
                }
            }
        }
        // Lets loadStarRatings put the pending review row back once during this resume.
        overviewPending = true
        if (!starRatingsUrl.trim().isEmpty() && reviewHighlightIndex > 0) {
            loadStarRatings(starRatingsUrl)
        }
        if (needsRefresh) {
            updateAddToCartButton()
        }
        // Example: postalCode "A" and saved code "B" set pincodeChanged, store "B" and make
        // applyPostalCode reload. When the codes match, only userPincode is refreshed and nothing
        // reloads. On a first resume with an empty postalCode, the saved code is adopted but
        // pincodeChanged stays as it was.
        if (!AppPreferences2.getInstance(applicationContext).preferences.getString("pd_postal_code", "").trim().isEmpty()) {
            if (postalCode.equals(AppPreferences2.getInstance(applicationContext).preferences.getString("pd_postal_code", ""), ignoreCase = true)) {
                pincodeChanged = false
            } else {
                if (!postalCode.isEmpty()) {
                    pincodeChanged = true
                }
                postalCode = AppPreferences2.getInstance(applicationContext).preferences.getString("pd_postal_code", "")
            }
            applyPostalCode(
                AppPreferences2.getInstance(applicationContext).preferences.getString("pd_postal_code", ""),
                AppPreferences2.getInstance(applicationContext).preferences.getString("selected_city", ""),
                pincodeChanged
            )
        }
    }

    fun showProductImages(imageList: ArrayList<ProductImages>?) {
        // The pager is shown even when the list is null or empty; such a list keeps the previous
        // gallery. Otherwise new gallery and dots adapters are built and the autoplay positions
        // recomputed. Example: image, video, image, video, with both video types autoplay, gives
        // reviewSet {1, 3} and scrollCounter 1.
        previewImageView.visibility = View.GONE
        val pagerView: View = imageViewPager
        pagerView.visibility = View.VISIBLE

        if (imageList != null && !imageList.isEmpty()) {
            productImageList = imageList
            scrollCounter = -1
            val set = reviewSet
            set.clear()

            for (i in 0 until imageList.size) {
                val images = imageList[i]
                if (images != null && images.type != null) {
                    val type = images.type
                    if (MediaTypeUtils.isVideoAutoplayType(type)) {
                        set.add(i)
                        if (scrollCounter == -1) {
                            scrollCounter = i
                        }
                    }
                }
            }
            val galleryAdapter = ProductGalleryAdapter(
                this, 3, productId, pageTitle, imageList, true, this, experimentalId, imageViewPager
            )
            pagerAdapter = galleryAdapter
            galleryAdapter.videoListener = object : ProductGalleryAdapter.VideoListener {}
            activeGalleryAdapter = galleryAdapter
            imageViewPager.adapter = galleryAdapter
            // The dots follow the page. On a video page the shared PlayerView is attached to the
            // shared player again and playback resumes if the screen is visible. On any other page
            // a playing video is paused. Exceptions are swallowed so paging keeps working.
            imageViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    val indicator = indicatorAdapter!!
                    indicator.selectedPosition = position
                    indicator.notifyDataSetChanged()
                    val gallery = pagerAdapter
                    if (gallery != null) {
                        gallery.setCurrentPosition(position)
                    }
                    val videoPositions = reviewSet
                    try {
                        if (!videoPositions.isEmpty()) {
                            if (videoPositions.contains(position)) {
                                if (VideoPlayerManager.getInstance().hasPlayer()) {
                                    val playerManager = VideoPlayerManager.getInstance()
                                    val playerView: PlayerView? = playerManager.playerView
                                    if (playerView != null) {
                                        // Setting null first makes PlayerView attach again even
                                        // when it already holds this player; passing the same
                                        // player alone returns early.
                                        playerView.player = null
                                        playerView.player = playerManager.player
                                    }
                                }
                                if (isActivityVisible) {
                                    val visibleGallery = pagerAdapter
                                    if (visibleGallery != null) {
                                        visibleGallery.resumePlayback()
                                        return
                                    }
                                }
                            } else if (VideoPlayerHelper.isPlaying()) {
                                VideoPlayerHelper.togglePause()
                            }
                        }
                        return
                    } catch (e: Exception) {
                        e.message
                        return
                    }
                }
            })
            val indicator = IndicatorAdapter(0, 1, this, this, imageList)
            indicatorAdapter = indicator
            pagerDotsView.adapter = indicator
        }
        // Toolbar setup also runs when the list was empty, and it runs only on the first call.
        if (toolbarConfigured) return
        toolbarConfigured = true
        val toolBar = findViewById<Toolbar>(R.id.tool_bar_generic)
        toolBar.setTitleTextAppearance(this, R.style.collapsingToolBarTitle)
        val background = ColorDrawable(ContextCompat.getColor(this, R.color.white))
        // ToolbarScrollListener gets the toolbar and a white background so it can restyle the
        // toolbar as the app bar's offset changes.
        appBarLayout.addOnOffsetChangedListener(ToolbarScrollListener(this, toolBar, background))
    }

    fun applyPostalCode(postalCode: String?, city: String?, fromPincode: Boolean) {
        if (city != null) {
            city.isEmpty()
        }
        // A null or empty code leaves userPincode unchanged. When fromPincode is false the call
        // only records the code; when true, the video is cleared so loadProductDetails shows the
        // progress bar, and the ad and details reload.
        if (postalCode != null && !postalCode.isEmpty()) {
            userPincode = postalCode
        }
        if (fromPincode) {
            video = null
            loadValmeRo()
            loadProductDetails(false)
        }
    }

    fun refreshCartState(refresh: Boolean) {
        // With refresh false, nothing happens.
        if (refresh) {
            updateAddToCartButton()
            updateCartCount()
        }
    }

    fun addToCartFromPincode(productId: String?) {
        // Sends a wishlist add or remove for the given id: remove when the cart manager reports it
        // saved (1), add otherwise.
        val resultMap = androidx.appcompat.app.ProgressRequestParams.start(progressBar, 0) as HashMap<String, Any?>
        resultMap[getString(R.string.type)] = getString(R.string.product)
        resultMap[getString(R.string.type_id)] = productId
        if (cartViewModel.isSaved(productId) == 1) {
            resultMap[getString(R.string.action)] = getString(R.string.remove_untranslatable)
        } else {
            resultMap[getString(R.string.action)] = getString(R.string.add)
        }
        submitWishlistRequest(productId, resultMap)
    }

    fun handleAddToCartClick(view: View, position: Int, productIdVal: String?, sellerIdVal: String?) {
        // The tapped row and the card index from its Int tag are stored first, because the cart
        // observer reads them later. The button's own text chooses add to cart, buy combo, the
        // notify-me sheet or, for anything else, the bag. isNotifyFlow is false for infinite-list
        // cards and true otherwise.
        itemPosition = position
        isNotifyFlow = isWishlistAdding.let { if (it) false else true }
        viewTagIndex = view.tag as Int
        val buttonText = (view as TextView).text.toString()
        if (buttonText.equals(getString(R.string.AddToCart), ignoreCase = true)) {
            addToCart(productIdVal, sellerIdVal)
        } else if (buttonText.equals(getString(R.string.buy_combo), ignoreCase = true)) {
            buyComboPending = true
            addToCart(productIdVal, sellerIdVal)
        } else if (buttonText.equals(getString(R.string.notify_me), ignoreCase = true)) {
            showNotifyMeSheet(productIdVal)
        } else {
            openShopBag()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request codes map back to actions: 800 row wishlist, 1000 membership, 2 main wishlist,
        // 500 write review, 700 like, 600 dislike, 877 return from the bag, 801 reco changes, 409
        // seller choice, 8 reviews screen, 9 cart or wishlist changes, 5 reload, 786 another
        // product. Results that follow a login go ahead unless the login extra equals the cancel
        // string.
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 800 && resultCode == RESULT_OK) {
            if (data != null && !data.getStringExtra(getString(R.string.login))!!.equals(getString(R.string.cancel), ignoreCase = true)) {
                addToCartFromPincode(pendingWishlistProductId)
            }
        } else if (requestCode == 1000 && resultCode == RESULT_OK) {
            if (!data!!.getStringExtra(getString(R.string.login))!!.equals(getString(R.string.cancel), ignoreCase = true)) {
                openMembershipPlans()
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            if (!data!!.getStringExtra(getString(R.string.login))!!.equals(getString(R.string.cancel), ignoreCase = true)) {
                toggleWishlist()
            }
        } else if (requestCode == 500 && resultCode == RESULT_OK) {
            if (!data!!.getStringExtra(getString(R.string.login))!!.equals(getString(R.string.cancel), ignoreCase = true)) {
                submitReview(selectedReviewTag)
            }
        } else if (requestCode == 700 && resultCode == RESULT_OK) {
            if (!data!!.getStringExtra(getString(R.string.login))!!.equals(getString(R.string.cancel), ignoreCase = true)) {
                val items = productAdapter!!.items
                // Replays the vote on reviewInfo[itemPosition] of the review row, the index the
                // tap stored before login.
                if (items != null && items[reviewHighlightIndex] != null &&
                    productAdapter!!.items[reviewHighlightIndex].reviewInfo != null &&
                    productAdapter!!.items[reviewHighlightIndex].reviewInfo[itemPosition] != null &&
                    (productAdapter!!.items[reviewHighlightIndex].reviewInfo[itemPosition] as ReviewList).review != null
                ) {
                    submitReviewFeedback((productAdapter!!.items[reviewHighlightIndex].reviewInfo[itemPosition] as ReviewList).review, getString(R.string.like))
                }
            }
        } else if (requestCode == 600 && resultCode == RESULT_OK) {
            if (!data!!.getStringExtra(getString(R.string.login))!!.equals(getString(R.string.cancel), ignoreCase = true)) {
                val items = productAdapter!!.items
                if (items != null && items[reviewHighlightIndex] != null &&
                    productAdapter!!.items[reviewHighlightIndex].reviewInfo != null &&
                    productAdapter!!.items[reviewHighlightIndex].reviewInfo[itemPosition] != null &&
                    (productAdapter!!.items[reviewHighlightIndex].reviewInfo[itemPosition] as ReviewList).review != null
                ) {
                    submitReviewFeedback((productAdapter!!.items[reviewHighlightIndex].reviewInfo[itemPosition] as ReviewList).review, getString(R.string.dislike))
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 877) {
            updateAddToCartButton()
        } else if (resultCode == RESULT_OK && requestCode == 801) {
            // The returned reco items replace the list of row itemPosition. A modified flag
            // switches the main button to go-to-cart.
            if (data != null && data.getParcelableArrayListExtra<RecoWidgetItem>(getString(R.string.items_untranslatable)) != null && viewTagIndex != -1) {
                val updatedItems = data.getParcelableArrayListExtra<RecoWidgetItem>(getString(R.string.items_untranslatable))
                if (itemPosition < productAdapter!!.items.size) {
                    productAdapter!!.items[itemPosition].productRecoItemsList = updatedItems
                    productAdapter!!.notifyDataSetChanged()
                }
                if (data.getBooleanExtra(getString(R.string.is_modified), false)) {
                    setGoToCartState(true)
                }
            }
        } else if (requestCode == 409 && resultCode == RESULT_OK) {
            if (data != null) {
                sellerId = data.getStringExtra(getString(R.string.seller_id_key))
                // The chosen seller is stored, and the product is marked in the cart manager if it
                // wasn't already.
                if (cartViewModel.isInCart(productId) == 0) {
                    cartViewModel.addToCart(productId)
                }
                if (data.getBooleanExtra(getString(R.string.added_to_cart_untranslatable), false)) {
                    setGoToCartState(true)
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 8) {
            if (data != null) {
                // A changed cart state sets the button text: go-to-cart when is_add_to_cart is
                // true, the added-to-cart text otherwise. A changed wishlist updates the heart
                // instead.
                if (data.getBooleanExtra(getString(R.string.is_add_to_cart_modified), false)) {
                    blushAtcOrNotifyMeText.text = if (data.getBooleanExtra(getString(R.string.is_add_to_cart), false)) {
                        getString(R.string.go_to_cart_small)
                    } else {
                        getString(R.string.added_to_cart)
                    }
                } else if (data.getBooleanExtra(getString(R.string.is_wish_list_modified), false)) {
                    updateWishlistButton(data.getIntExtra(getString(R.string.wishlist), 0))
                } else if (data.getBooleanExtra(getString(R.string.is_reviewd), false)) {
                    val newReview = data.getParcelableExtra<ReviewDetails>(getString(R.string.review_item))
                    val reviewStats = data.getParcelableExtra<ReviewStats>(getString(R.string.review_stat))
                    val highlightChart = data.getParcelableExtra<HighlightChart>(getString(R.string.product_highlights))
                    val adapter = productAdapter
                    if (adapter != null) {
                        val reviewList = adapter.items
                        if (reviewList != null) {
                            val reviewIndex = reviewHighlightIndex
                            // Without a review row, one is appended at the end, holding the stats
                            // entry (viewType 17) and the new review (viewType 12), then inserted
                            // into the list.
                            if (reviewIndex <= 0) {
                                val reviewLists = ArrayList<ReviewList>()
                                val statsItem = ReviewList()
                                statsItem.reviewStats = reviewStats
                                statsItem.viewType = 17
                                reviewLists.add(statsItem)
                                if (newReview != null) {
                                    val reviewItem = ReviewList()
                                    reviewItem.viewType = 12
                                    reviewItem.review = newReview
                                    reviewLists.add(reviewItem)
                                }
                                val overview = ProductOverViewList()
                                overview.reviewInfo = reviewLists
                                overview.types = R.layout.blush_product_overview_review_layout
                                productAdapter!!.items.add(overview)
                                productAdapter!!.notifyItemInserted(productAdapter!!.items.size - 1)
                                return
                            }
                            val reviewInfo = reviewList[reviewIndex].reviewInfo
                            if (reviewInfo != null && reviewInfo.size > 0) {
                                reviewInfo[0].reviewStats = reviewStats
                                reviewInfo[0].highlightChart = highlightChart
                                if (newReview != null) {
                                    val secondReview = ReviewList()
                                    secondReview.viewType = 12
                                    secondReview.review = newReview
                                    var alreadyWriteReview: ReviewList? = null
                                    // Example: [stats, r1, r2, r3, r4] with a new review by r2's
                                    // creator drops r2, inserts the new one at 1 and gives [stats,
                                    // new, r1, r3, r4]. With no earlier review by that creator,
                                    // the size reaches 6 and removeAt(5) drops the last, so the
                                    // row keeps the stats plus four reviews.
                                    for (reviewInfoItem in reviewInfo) {
                                        if (reviewInfoItem.viewType == 12) {
                                            val creatorId = reviewInfoItem.review.creatorId
                                            if (creatorId != null && creatorId.equals(newReview.creatorId, ignoreCase = true)) {
                                                alreadyWriteReview = reviewInfoItem
                                            }
                                        }
                                    }
                                    if (alreadyWriteReview != null) {
                                        reviewInfo.remove(alreadyWriteReview)
                                    }
                                    if (reviewInfo.size > 1) {
                                        reviewInfo.add(1, secondReview)
                                    } else {
                                        reviewInfo.add(secondReview)
                                    }
                                    if (reviewInfo.size > 5) {
                                        reviewInfo.removeAt(5)
                                    }
                                }
                                productAdapter!!.items[reviewHighlightIndex].reviewInfo = reviewInfo
                                productAdapter!!.notifyItemChanged(reviewHighlightIndex)
                            }
                        }
                    }
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 9) {
            // The same cart and wishlist handling as request 8, without the review case.
            if (data!!.getBooleanExtra(getString(R.string.is_add_to_cart_modified), false)) {
                blushAtcOrNotifyMeText.text = if (data.getBooleanExtra(getString(R.string.is_add_to_cart), false)) {
                    getString(R.string.go_to_cart_small)
                } else {
                    getString(R.string.added_to_cart)
                }
            } else if (data.getBooleanExtra(getString(R.string.is_wish_list_modified), false)) {
                updateWishlistButton(data.getIntExtra(getString(R.string.wishlist), 0))
            }
        } else if (resultCode == RESULT_OK && requestCode == 5) {
            // A plain reload of the ad and the details.
            loadValmeRo()
            video = null
            loadProductDetails(false)
        } else if (resultCode == RESULT_OK && requestCode == 786) {
            // Only a non-empty returned id replaces productId. isProductReplaced is then handed to
            // the repository when the details load.
            if (data != null && data.getStringExtra(getString(R.string.product_id)) != null && !data.getStringExtra(getString(R.string.product_id))!!.isEmpty()) {
                productId = data.getStringExtra(getString(R.string.product_id))
                isProductReplaced = true
                video = null
                loadValmeRo()
                loadProductDetails(false)
            }
        }
    }

    fun updateAddToCartButton() {
        // Runs on resume after a pause, after the bag closes and after delivery checks. Stock "1"
        // means in stock; null or any other value shows notify-me with the out-of-stock strip. In
        // stock: an item already in the cart shows go-to-cart, otherwise add-to-cart, disabled and
        // greyed when delivery isn't available. The wishlist button is refreshed last.
        if (hideAtc) {
            pdpBlushAtcLayout.visibility = View.GONE
            return
        }
        needsRefresh = false
        // Any cart count above 0 counts as in the cart.
        val isInCart = if (cartViewModel.isInCart(productId) > 0) 1 else 0
        val wishlistStatus = cartViewModel.isSaved(productId)
        pdpBlushAtcLayout.visibility = View.VISIBLE
        val stock = stockStatus
        if (stock != null && stock.equals("1", ignoreCase = true)) {
            outOfStockStrip.visibility = View.GONE
            atcAndNotifyMeView.background = resources.getDrawable(R.drawable.round_corner_atc_ripple_border)
            blushAtcOrNotifyMeText.setTextColor(ContextCompat.getColor(this@ProductDetailActivity, R.color.white))
            if (isInCart != 0) {
                atcAndNotifyMeView.isEnabled = true
                blushAtcOrNotifyMeText.text = getString(R.string.go_to_cart_small)
            } else {
                if (deliveryAvailable) {
                    atcAndNotifyMeView.isEnabled = true
                } else {
                    atcAndNotifyMeView.isEnabled = false
                    atcAndNotifyMeView.background = resources.getDrawable(R.drawable.round_corner_atc_ripple_border_disable)
                    blushAtcOrNotifyMeText.setTextColor(ContextCompat.getColor(this, R.color.text_disable_grey))
                }
                blushAtcOrNotifyMeText.text = getString(R.string.add_to_cart)
            }
        } else {
            blushAtcOrNotifyMeText.text = getString(R.string.notify_me_text)
            outOfStockStrip.visibility = View.VISIBLE
            val atcView: View = atcAndNotifyMeView
            val dimension = resources.getDimension(R.dimen._8dp)
            val color = ContextCompat.getColor(this, R.color.primary_purple_color_revamp)
            val color1 = ContextCompat.getColor(this, R.color.white)
            atcView.background = KeyboardUtils.createRoundedBackground(dimension, resources.getDimension(R.dimen._1dp), color, color1)
            blushAtcOrNotifyMeText.setTextColor(ContextCompat.getColor(this@ProductDetailActivity, R.color.primary_purple_color_revamp))
        }
        updateWishlistButton(wishlistStatus)
    }

    fun setGoToCartState(enable: Boolean) {
        // Passing false changes nothing.
        if (enable) {
            atcAndNotifyMeView.isEnabled = true
            blushAtcOrNotifyMeText.text = getString(R.string.go_to_cart_small)
            atcAndNotifyMeView.background = resources.getDrawable(R.drawable.round_corner_atc_ripple_border)
            blushAtcOrNotifyMeText.setTextColor(ContextCompat.getColor(this@ProductDetailActivity, R.color.white))
        }
    }

    fun applyReviewTranslation(response: TranslateResponse?) {
        // Applies a finished translation to reviewInfo[itemPosition] of the review row, the review
        // the translate tap marked as translating, and hands the list back to the adapter. The
        // response must not be null once the row is found.
        val adapter = productAdapter
        if (adapter != null) {
            val reviewList = adapter.items
            if (reviewHighlightIndex < reviewList.size &&
                reviewList[reviewHighlightIndex] != null &&
                reviewList[reviewHighlightIndex].reviewInfo != null &&
                reviewList[reviewHighlightIndex].reviewInfo[itemPosition] != null &&
                (reviewList[reviewHighlightIndex].reviewInfo[itemPosition] as ReviewList).review != null
            ) {
                val reviewDetails = (reviewList[reviewHighlightIndex].reviewInfo[itemPosition] as ReviewList).review
                TranslateViewModel.applyTranslation(response!!, reviewDetails)
                (reviewList[reviewHighlightIndex].reviewInfo[itemPosition] as ReviewList).review = reviewDetails
                productAdapter!!.updateList(experimentalId, reviewList)
            }
        }
    }

    fun updateWishlistButton(wishlistStatus: Int) {
        // 1 shows the wishlisted state and sets the tag to true; 0 or any other non-negative value
        // shows the empty heart and sets it to false; a negative value disables the button.
        // toggleWishlist and openReviews read the tag.
        if (wishlistStatus >= 0) {
            wishlistLayout.isEnabled = true
            if (wishlistStatus == 1) {
                wishlistLayout.tag = true
                blushWishlistText.text = getString(R.string._wishlisted)
                blushWishlistIcon.setImageDrawable(ContextCompat.getDrawable(this@ProductDetailActivity, R.drawable.blush_liked_heart_icon))
            } else {
                wishlistLayout.tag = false
                blushWishlistText.text = getString(R.string._wishlist)
                blushWishlistIcon.setImageDrawable(ContextCompat.getDrawable(this@ProductDetailActivity, R.drawable.blush_to_be_liked_heart_icon))
            }
        } else {
            wishlistLayout.isEnabled = false
        }
    }

    fun toggleWishlist() {
        // Logged in and online: the tag decides between remove and add. Logged out: the login
        // screen opens with request 2, and its result calls this method again.
        if (AppPreferences.isUserLoggedIn(applicationContext)) {
            if (ApiUtils.isNetworkAvailable(applicationContext)) {
                val resultMap = androidx.appcompat.app.ProgressRequestParams.start(progressBar, 0) as HashMap<String, Any?>
                resultMap[getString(R.string.type)] = getString(R.string.product)
                resultMap[getString(R.string.type_id)] = productId
                if (wishlistLayout.tag != null && (wishlistLayout.tag as Boolean)) {
                    resultMap[getString(R.string.action)] = getString(R.string.remove_untranslatable)
                } else {
                    resultMap[getString(R.string.action)] = getString(R.string.add)
                }
                submitWishlistRequest(productId, resultMap)
            } else {
                Toast.makeText(applicationContext, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show()
            }
        } else {
            val loginIntent = Intent(this@ProductDetailActivity, AuthenticationActivity::class.java)
            loginIntent.putExtra(getString(R.string.page_type), "product_detail")
            loginIntent.putExtra(getString(R.string.screen_type), 2)
            startActivityForResult(loginIntent, 2)
            overridePendingTransition(R.anim.slide_up, R.anim.no_change)
        }
    }

    fun submitReview(experimentId: String?) {
        // Example: "4" is sent as rating 4, while the default "0" or a non-number sends no rating.
        // The write-a-review web page for productId then opens. Logged out, login opens with
        // request 500, and its result comes back here with selectedReviewTag.
        if (AppPreferences.isUserLoggedIn(baseContext)) {
            val resultMap = HashMap<String, Any?>()
            resultMap[getString(R.string.user_id)] = AppPreferences.getUserId(baseContext)
            resultMap[getString(R.string.action)] = getString(R.string.add)
            if (StringUtils2.parseInteger(experimentId) != null && StringUtils2.parseInteger(experimentId).toInt() > 0) {
                resultMap[getString(R.string.ratingStr)] = experimentId
            }
            resultMap[getString(R.string.view_type)] = getString(R.string.product)
            resultMap[getString(R.string.type_id)] = productId
            val reviewViewModel = viewModel
            val taggedKey = TaggedString("/api/shop/submitreview")
            val repository = reviewViewModel.wishlistRepository
            SubmitReviewRequest("post", repository.context.applicationContext, resultMap, taggedKey, WriteReviewResponse::class.java)
            DeepLinkNavigator.navigate(this@ProductDetailActivity, buildWebviewUrl(this@ProductDetailActivity, AccountPage.WRITE_A_REVIEW, productId))
        } else {
            val loginIntent = Intent(this@ProductDetailActivity, AuthenticationActivity::class.java)
            loginIntent.putExtra(getString(R.string.page_type), "PRODUCT_OVERVIEW")
            loginIntent.putExtra(getString(R.string.screen_type), 2)
            startActivityForResult(loginIntent, 500)
            overridePendingTransition(R.anim.slide_up, R.anim.no_change)
        }
    }

    override fun onLocationError(address: String) {
        // Opens the location sheet for this product, prefilled with the given address when it
        // isn't empty. The sheet reports back through onPostalCodeResolved.
        val locationDialog = LocationPickBottomSheet()
        locationDialog.listener = this
        val args = Bundle()
        if (!address.isEmpty()) {
            args.putString(getString(R.string.pincode_edit_txt_untranslatable), address)
        }
        args.putString(getString(R.string.page_type_dialog), "product_detail")
        args.putString(getString(R.string.page_type_value_dialog), productId)
        args.putString(getString(R.string.productId), productId)
        args.putString(getString(R.string.page_type), "pd")
        args.putBoolean(getString(R.string.call_pincode), true)
        locationDialog.arguments = args
        locationDialog.show(supportFragmentManager, "ModalBottomSheet")
    }

    override fun onClick(view: View) {
        // Offline, every button here only shows a toast. The add-to-cart button's current text
        // picks its action: notify-me, go to the bag, or add to cart.
        if (ApiUtils.isNetworkAvailable(applicationContext)) {
            when (view.id) {
                R.id.atc_and_notify_me_view -> {
                    val clickStreamId: String
                    if (blushAtcOrNotifyMeText.text.toString().equals(getString(R.string.notify_me_text), ignoreCase = true) && selectedPostalFlag) {
                        // The window resizes so the notify-me
                        // sheet's input stays above the keyboard.
                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                        productDetailsFeature = getString(R.string.default_str)
                        pageTitleTag = getString(R.string.default_str)
                        showNotifyMeSheet(productId)
                        clickStreamId = "submit_notify_me"
                    } else if (blushAtcOrNotifyMeText != null && blushAtcOrNotifyMeText.text.toString().equals(getString(R.string.go_to_cart_small), ignoreCase = true)) {
                        openShopBag()
                        clickStreamId = "item_in_cart"
                    } else {
                        // The application-wide shouldRefresh flag is raised before add-to-cart and
                        // wishlist actions.
                        PurplleApplication.instance.shouldRefresh = true
                        addToCart(productId, experimentalId)
                        clickStreamId = "add_to_cart"
                    }
                    trackClickStream(clickStreamId, null)
                    return
                }
                // The location sheet, prefilled with userPincode when one is set; the logged
                // entity tells a change apart from a first choice.
                R.id.cl_header_pincode -> {
                    val locationDialog = LocationPickBottomSheet()
                    locationDialog.listener = this
                    val locationArgs = Bundle()
                    if (!userPincode.isEmpty()) {
                        trackInteraction("Change_Location")
                        locationArgs.putString(getString(R.string.pincode_edit_txt_untranslatable), userPincode)
                    } else {
                        trackInteraction("Choose_Location")
                    }
                    locationArgs.putString(getString(R.string.page_type_dialog), "product_detail")
                    locationArgs.putString(getString(R.string.page_type_value_dialog), productId)
                    locationArgs.putString(applicationContext.getString(R.string.page_type), "pd")
                    locationArgs.putString(getString(R.string.productId), productId)
                    locationArgs.putBoolean(getString(R.string.call_pincode), true)
                    locationDialog.arguments = locationArgs
                    locationDialog.show(supportFragmentManager, "ModalBottomSheet")
                    return
                }
                // Try-on opens only when productImageUrl is set. From Android 10 (Q) it needs the
                // camera grant, below it camera and storage. Missing grants are requested, and
                // onPermissionGranted opens the link once they arrive.
                R.id.try_on_ll -> {
                    dismissTooltip(true, pdpTooltip)
                    AnalyticsTracker.dispatchEvent(applicationContext, AnalyticsTracker.newRoutedPageEvent(getString(R.string.try_on_feature), productId, getString(R.string.try_on_feature), tryOnVersion, 1, "product_detail", productId, pageTitle, experimentalId, getString(R.string.page), null), "feature_click")
                    trackClickStream("try_on_v1", null)
                    val tryOnUrl = productImageUrl
                    if (tryOnUrl != null && !tryOnUrl.isEmpty()) {
                        val deeplink = productImageUrl
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            if (KeyboardUtils.hasPermission(baseContext, "android.permission.CAMERA")) {
                                DeepLinkNavigator.navigate(this, deeplink)
                                return
                            }
                            KeyboardUtils.hasPermission(baseContext, "android.permission.CAMERA")
                            PermissionBroadcastReceiver.getInstance(this).requestPermissions(arrayOf("android.permission.CAMERA"), getString(R.string.to_access_my_permission_is_required), this)
                            return
                        }
                        if (KeyboardUtils.hasPermission(baseContext, "android.permission.WRITE_EXTERNAL_STORAGE") && KeyboardUtils.hasPermission(baseContext, "android.permission.CAMERA")) {
                            DeepLinkNavigator.navigate(this, deeplink)
                            return
                        }
                        KeyboardUtils.hasPermission(baseContext, "android.permission.WRITE_EXTERNAL_STORAGE")
                        KeyboardUtils.hasPermission(baseContext, "android.permission.CAMERA")
                        PermissionBroadcastReceiver.getInstance(this).requestPermissions(arrayOf("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"), getString(R.string.to_access_my_permission_is_required), this)
                    }
                    return
                }
                R.id.view_similar_ll -> {
                    // Dismisses the similar-products tooltip, then opens the dialog with
                    // relatedList; an empty list opens nothing.
                    dismissTooltip(false, inlineTooltip)
                    showSimilarProducts(relatedList, false)
                    return
                }
                R.id.wishlist_button_view -> {
                    PurplleApplication.instance.shouldRefresh = true
                    toggleWishlist()
                    return
                }
                else -> {
                    super.onClick(view)
                    return
                }
            }
        }
        Toast.makeText(applicationContext, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show()
    }

    override fun onItemClick(clickedView: View, position: Int, data: Any?) {
        // Offline, every row tap only shows a toast. Each branch casts data to the type its row
        // sends, so a mismatched payload throws.
        if (ApiUtils.isNetworkAvailable(applicationContext)) {
            val clickType = EventDataValue.CLICK
            when (clickedView.id) {
                R.id.add_to_cart -> {
                    // The payload decides the flow: a MoreProductItem is an infinite-list card
                    // (isWishlistAdding true), Items is a plain card, and anything else must be a
                    // RecoWidgetItem.
                    isWishlistAdding = false
                    if (data is MoreProductItem) {
                        isWishlistAdding = true
                        productDetailsFeature = getString(R.string.infinite_scrolling)
                        pageTitleTag = typeIdParam
                        handleAddToCartClick(clickedView, position, data.id, data.itemXId)
                        return
                    }
                    if (data is Items) {
                        handleAddToCartClick(clickedView, position, data.id, data.getxId())
                        return
                    }
                    productDetailsFeature = getString(R.string.recommendation)
                    val recoItem = data as RecoWidgetItem
                    pageTitleTag = recoItem.widgetId
                    recoItem.getxId()
                    handleAddToCartClick(clickedView, position, recoItem.id, recoItem.getxId())
                    return
                }

                R.id.add_to_wishlist -> {
                    isWishlistAdding = false
                    if (data is MoreProductItem) {
                        isWishlistAdding = true
                        handleWishlistClick(clickedView, position, data.id)
                        return
                    }
                    handleWishlistClick(clickedView, position, (data as RecoWidgetItem).id)
                    return
                }

                R.id.atc_button_ftb -> {
                    // Unless the button's tag is the go-to-cart text, the bundle's ids are joined
                    // with commas, for example ["11", "12"] becomes "11,12", and sent in one multi
                    // add-to-cart call. ProductDetailFbtObserver handles the reply for this row.
                    if (!clickedView.tag.equals(PurplleApplication.instance.getString(R.string.go_to_cart_small))) {
                        val fbtItem = data as ProductOverViewList?
                        if (fbtItem != null && fbtItem.fbtIds != null && !fbtItem.fbtIds.isEmpty()) {
                            val fbtIds: Iterable<*> = fbtItem.fbtIds
                            val builder = StringBuilder()
                            val iterator = fbtIds.iterator()
                            if (iterator.hasNext()) {
                                while (true) {
                                    builder.append(iterator.next() as CharSequence)
                                    if (!iterator.hasNext()) {
                                        break
                                    }
                                    builder.append("," as CharSequence)
                                }
                            }
                            val productIds = builder.toString()
                            val fbtMap = HashMap<String, Any?>()
                            fbtMap["productIds"] = productIds
                            val cartViewModelRef = viewModel
                            val taggedKey = TaggedString("/neo/cart/multi-add-to-cart")
                            val repository = cartViewModelRef.wishlistRepository
                            val request = MultiAddToCartRequest("post", repository.context.applicationContext, fbtMap, taggedKey, MultiAtcResponse::class.java)
                            cartViewModelRef.multiAddToCartLiveData = request.liveData
                            viewModel.multiAddToCartLiveData.observe(this, ProductDetailFbtObserver(this, fbtItem, position))
                            updateCartCount()
                        }
                        return
                    }
                    openShopBag()
                    return
                }

                R.id.blush_size_quantity_layout, R.id.color_layout, R.id.size_quantity_layout -> {
                    // A variant switches the page to its product: tooltips are released, the id
                    // and title change, per-product lists are cleared and the ad and details
                    // reload. A null variant only hides the view-similar button.
                    val variantItem = data as Variant?
                    viewSimilarLayout.visibility = View.GONE
                    if (variantItem != null) {
                        releaseTimers()
                        trackClickStream("product_shade", variantItem.id)
                        val groupDisplayText = variantItem.groupDisplayText
                        val variantSelect = getString(R.string.variant_select)
                        AnalyticsTracker.dispatchEvent(applicationContext, AnalyticsTracker.newRoutedPageEvent(variantSelect, variantItem.productId, groupDisplayText, variantItem.name, position + 1, "product_detail", productId, pageTitle, experimentalId, null, null), "feature_click")
                        if (variantItem.productName != null) {
                            pageTitle = variantItem.productName
                        }
                        productId = variantItem.productId
                        timeMap.clear()
                        relatedList.clear()
                        video = null
                        loadValmeRo()
                        loadProductDetails(false)
                    }
                }

                R.id.cl_translate -> {
                    // The tapped review is marked as translating at once.
                    // TranslationResultObserver later applies the result through
                    // applyReviewTranslation at the same itemPosition.
                    submitAnalyticsEvent(clickType.toString().lowercase(Locale.getDefault()), getString(R.string.translate_review), "", appLanguage, getString(R.string.default_str), experimentalId)
                    itemPosition = position
                    val details = data as ReviewDetails
                    translateViewModel.translateReview(details, this)
                    val adapter = productAdapter
                    if (adapter != null) {
                        val list = adapter.items
                        if (reviewHighlightIndex < list.size &&
                            list[reviewHighlightIndex] != null &&
                            list[reviewHighlightIndex].reviewInfo != null &&
                            list[reviewHighlightIndex].reviewInfo[itemPosition] != null &&
                            (list[reviewHighlightIndex].reviewInfo[itemPosition] as ReviewList).review != null
                        ) {
                            val review = (list[reviewHighlightIndex].reviewInfo[itemPosition] as ReviewList).review
                            review.translationStatus = TranslationStatus.TRANSLATING
                            (list[reviewHighlightIndex].reviewInfo[itemPosition] as ReviewList).review = review
                            productAdapter!!.updateList(experimentalId, list)
                        }
                    }
                    translateViewModel.translation.observe(this, TranslationResultObserver(this))
                    return
                }

                R.id.delivery_check_view -> {
                    // The dialog's callback writes the checked delivery into the row at the
                    // returned scrollToPosition, using the delivery_pincode_blush payload.
                    // deliveryAvailable then follows whether deliveryBy is non-blank, and the
                    // bottom bar is refreshed.
                    val pincode = AppPreferences2.getInstance(this).preferences.getString("pd_postal_code", "")
                    submitAnalyticsEvent(clickType.toString().lowercase(Locale.getDefault()), getString(R.string.shipping_information_key), getString(R.string.check_delivery), if (pincode.isEmpty()) getString(R.string.default_str) else pincode, getString(R.string.default_str), experimentalId)
                    val deliveryInfo = data as ProductOverViewList
                    val deliveryArgs = Bundle()
                    deliveryArgs.putBoolean(getString(R.string.is_show_delivery), deliveryInfo.isShowDelivery)
                    deliveryArgs.putString(getString(R.string.serviceable_messaage), deliveryInfo.serviceAbelMsg)
                    deliveryArgs.putBoolean(getString(R.string.serviceable_error_code), deliveryInfo.isServiceAbleErrorCode)
                    deliveryArgs.putString(getString(R.string.pincode_untranslatable), deliveryInfo.pincode)
                    deliveryArgs.putString(getString(R.string.product_id), productId)
                    deliveryArgs.putString(getString(R.string.page_title), pageTitle)
                    deliveryArgs.putString(getString(R.string.experimental_id), experimentalId)
                    deliveryArgs.putInt(getString(R.string.position), position)
                    checkDeliveryDialog.arguments = deliveryArgs
                    val deliveryDialog = checkDeliveryDialog
                    deliveryDialog.addressData = object : ItemClickListener {
                        override fun onItemClick(deliveryView: View?, pos: Int, item: Any?) {
                            if (item != null) {
                                val deliveryOverviewList = item as ProductOverViewList
                                val updatedIndex = deliveryOverviewList.scrollToPosition
                                val overview = productAdapter!!.items[updatedIndex]
                                overview.serviceAbelMsg = deliveryOverviewList.serviceAbelMsg
                                overview.setServiceAbleErrorCode(deliveryOverviewList.isServiceAbleErrorCode)
                                overview.pincode = deliveryOverviewList.pincode
                                overview.deliveryBy = deliveryOverviewList.deliveryBy
                                overview.deliveryMessage = deliveryOverviewList.deliveryMessage
                                productAdapter!!.notifyItemChanged(updatedIndex, "delivery_pincode_blush")
                                deliveryAvailable = deliveryOverviewList.deliveryBy != null && !deliveryOverviewList.deliveryBy.trim().isEmpty()
                                updateAddToCartButton()
                                etaPending = etaOnPdpEnabled
                            }
                        }
                    }
                    // Shows the dialog only when this instance isn't added, no fragment holds the
                    // tag and it hasn't been shown yet by this handler.
                    if (!deliveryDialog.isAdded && supportFragmentManager.findFragmentByTag(getString(R.string.check_delivery)) == null && !isDeliveryDialogShown) {
                        checkDeliveryDialog.show(supportFragmentManager, getString(R.string.check_delivery))
                        isDeliveryDialogShown = true
                        return
                    }
                }

                R.id.highlight_review_root, R.id.highlight_root -> {
                    // Opens the reviews screen focused on the tapped highlight, after logging it
                    // twice.
                    val highlightItem = data as HighlightChartItem
                    AnalyticsTracker.dispatchEvent(applicationContext, AnalyticsTracker.buildClickStreamEvent(null, null, "product_detail", productId, pageTitle, "highlight_entity_click", highlightItem.id, null, "PRODUCT_OVERVIEW"), "CLICK_STREAM")
                    submitAnalyticsEvent(clickType.toString().lowercase(Locale.getDefault()), getString(R.string.review), highlightItem.text, highlightItem.id, getString(R.string.default_str), experimentalId)
                    openReviews(highlightItem, null)
                    return
                }

                R.id.join_elite_button, R.id.offer_join_elite_tv -> {
                    // The entity is the offers string for the offer-strip link and the default
                    // string for the button. Logged out, login opens with request 1000, and its
                    // result opens the membership plans.
                    val defaultStr = getString(R.string.default_str)
                    val eliteEntity = if (clickedView.id == R.id.offer_join_elite_tv) getString(R.string.offers_untranslatable) else defaultStr
                    EventDataBuilder.trackEvent(this, "interaction", AnalyticsTracker.buildInteractionEvent("product_detail", productId, pageTitle, experimentalId, clickType.toString().lowercase(Locale.getDefault()), getString(R.string.elite_untranslatable), "join", eliteEntity, getString(R.string.default_str), EventDataValue.PAGE.toString().lowercase(Locale.getDefault())))
                    if (AppPreferences.isUserLoggedIn(baseContext)) {
                        openMembershipPlans()
                        return
                    }
                    val elitePageIntent = Intent(this, AuthenticationActivity::class.java)
                    elitePageIntent.putExtra(getString(R.string.page_type), "PRODUCT_OVERVIEW")
                    elitePageIntent.putExtra(getString(R.string.screen_type), 2)
                    startActivityForResult(elitePageIntent, 1000)
                    overridePendingTransition(R.anim.slide_up, R.anim.no_change)
                    return
                }

                R.id.ll_volume -> {
                    // Only a true payload requests focus; false does nothing here.
                    if (data as Boolean) {
                        // No listener is passed, so focus changes are not reported for this request.
                        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                        return
                    }
                }

                R.id.offer_item_percent_layout -> {
                    // The offer dialog is added through a transaction that allows state loss, so a
                    // tap just before the state is saved doesn't throw.
                    val offerItem = data as PDOffers
                    AnalyticsTracker.dispatchEvent(applicationContext, AnalyticsTracker.newRoutedPageEvent(getString(R.string.Offers_untranslatable).lowercase(Locale.getDefault()), offerItem.offerId, getString(R.string.Offers).lowercase(Locale.getDefault()), offerItem.offerId, 0, "product_detail", productId, pageTitle, experimentalId, null, null), "feature_click")
                    val offerDialog: Fragment = OfferDetailsDialog()
                    val args = Bundle()
                    args.putParcelable(getString(R.string.offer_item_key), offerItem)
                    offerDialog.arguments = args
                    supportFragmentManager.beginTransaction().add(offerDialog, null).commitAllowingStateLoss()
                    return
                }

                R.id.parent_layout, R.id.view_all_button, R.id.widget_title -> {
                    // Follows the row's deeplink when it is non-blank; otherwise nothing happens.
                    itemPosition = position
                    val recoItem = productAdapter!!.items[position]
                    if (recoItem.linkDeeplink != null && !recoItem.linkDeeplink.trim().isEmpty()) {
                        DeepLinkNavigator.navigate(this, recoItem.linkDeeplink)
                        val clickStreamEvent = AnalyticsTracker.buildClickStreamEvent(null, null, "product_detail", productId, pageTitle, "reco_view_all", recoItem.widgetId, null, "PRODUCT_OVERVIEW")
                        AnalyticsTracker.dispatchEvent(applicationContext, clickStreamEvent, "CLICK_STREAM")
                        return
                    }
                }

                R.id.pdp_product_rating_layout -> {
                    // Scrolls to ratingSectionPosition after logging the scroll.
                    submitAnalyticsEvent(clickType.toString().lowercase(Locale.getDefault()), getString(R.string.scroll), getString(R.string.rating_and_reviews_key), getString(R.string.default_str), getString(R.string.default_str), experimentalId)
                    scrollToItem(ratingSectionPosition)
                    return
                }

                R.id.product_image -> {
                    // The preview opens at the tapped index with the full gallery list, but only
                    // while the activity isn't finishing.
                    val clickStreamEvent = AnalyticsTracker.buildClickStreamEvent(productId, pageTitle, "IMAGE_GALLERY", null, null, null, null, null, "PRODUCT_OVERVIEW")
                    AnalyticsTracker.dispatchEvent(applicationContext, clickStreamEvent, "CLICK_STREAM")
                    val currentTitle = pageTitle
                    AnalyticsTracker.dispatchEvent(applicationContext, AnalyticsTracker.newRoutedPageEvent(getString(R.string.image), getString(R.string.default_str), getString(R.string.product_image_key), getString(R.string.default_str), position, "product_detail", productId, currentTitle ?: "", experimentalId, null, null), "feature_click")
                    if (!isFinishing) {
                        val imageArgs = Bundle()
                        imageArgs.putInt(getString(R.string.position), position)
                        imageArgs.putParcelableArrayList(getString(R.string.images), productImageList)
                        imageArgs.putString(getString(R.string.experimental_id), experimentalId)
                        val imageDialog = ImagePreviewDialog()
                        imageDialog.arguments = imageArgs
                        imageDialog.show(supportFragmentManager, "ImagePreviewDialog")
                        return
                    }
                }

                R.id.read_all_prod_details_tv -> {
                    // The product-information dialog gets the row, the ids and an in-stock flag;
                    // productInfoExperimentId wins over experimentalId when set.
                    val productInfoItem = data as ProductOverViewList
                    val prodInfoArgs = Bundle()
                    prodInfoArgs.putParcelable(getString(R.string.product_details_untranslatable), productInfoItem)
                    prodInfoArgs.putString(getString(R.string.product_id), productId)
                    prodInfoArgs.putString(getString(R.string.page_title), pageTitle)
                    prodInfoArgs.putString(getString(R.string.experimental_id), productInfoExperimentId ?: experimentalId)
                    val stock = stockStatus
                    prodInfoArgs.putBoolean(getString(R.string.stock_status), stock != null && stock.equals("1", ignoreCase = true))
                    showProductInformation(prodInfoArgs)
                    submitAnalyticsEvent(getString(R.string.click), getString(R.string.prod_info), getString(R.string.read_all_product_details_untranslatable), getString(R.string.product_information), "0", productInfoExperimentId ?: experimentalId)
                    return
                }

                R.id.review_bottom_layout -> {
                    // A tag on the view holds the chosen rating, which becomes selectedReviewTag;
                    // without a tag the previous value is reused.
                    if (clickedView.tag != null) {
                        val writeReviewKey = getString(R.string.write_review_key)
                        val currentId = productId
                        AnalyticsTracker.dispatchEvent(applicationContext, AnalyticsTracker.newRoutedPageEvent(writeReviewKey, currentId, "", "", 1, "product_detail", currentId, pageTitle, experimentalId, null, null), "feature_click")
                        selectedReviewTag = clickedView.tag.toString()
                    }
                    submitReview(selectedReviewTag)
                    return
                }

                R.id.see_ingredients_root -> {
                    // Same dialog as the read-all tap, opened with the ingredient list.
                    val ingredientList = data as ProductInfoItem
                    val ingredientArgs = Bundle()
                    ingredientArgs.putParcelable(getString(R.string.see_full_ingredient_list_untranslatable), ingredientList)
                    ingredientArgs.putString(getString(R.string.product_id), productId)
                    ingredientArgs.putString(getString(R.string.page_title), pageTitle)
                    ingredientArgs.putString(getString(R.string.experimental_id), productInfoExperimentId ?: experimentalId)
                    val stock = stockStatus
                    ingredientArgs.putBoolean(getString(R.string.stock_status), stock != null && stock.equals("1", ignoreCase = true))
                    showProductInformation(ingredientArgs)
                    submitAnalyticsEvent(getString(R.string.click), getString(R.string.ingredients_list), getString(R.string.see_full_ingredient_list_untranslatable), getString(R.string.product_information), "0", productInfoExperimentId ?: experimentalId)
                    return
                }

                R.id.shade_view_all_button -> {
                    // Row 0 must be the basic-info row: its first image, prices, rating and stock
                    // build a summary item for the variant sheet. position indexes the variant
                    // list to pick variantsUrl2.
                    val variantList = data as ArrayList<MultipleVariants>?
                    val overViewList = productAdapter!!.items[0]
                    val newItems = Items()
                    newItems.setVariants(variantList)
                    newItems.setWidgetId(overViewList.widgetId)
                    val savedImage = DataImage()
                    savedImage.mobileImageUrl = (overViewList.item.images[0] as ProductImages).primaryImage
                    savedImage.primaryImageUrl = (overViewList.item.images[0] as ProductImages).primaryImage
                    val imageList = ArrayList<DataImage>()
                    imageList.add(savedImage)
                    newItems.setDataImage(imageList)
                    newItems.setIsElite(overViewList.getIsElite())
                    newItems.name = overViewList.item.name
                    val pricing = DataPricing()
                    pricing.offerPrice = overViewList.item.availability.offerPrice
                    pricing.price = overViewList.item.availability.mrp
                    pricing.totalDiscount = overViewList.item.availability.totalDiscount
                    newItems.setDataPricing(pricing)
                    val socialAction = DataSocialAction()
                    socialAction.ratingAvg = overViewList.avgRating
                    socialAction.ratingCount = overViewList.ratingCount
                    newItems.setDataSocialaction(socialAction)
                    newItems.stockStatus = overViewList.item.availability.stockStatus
                    newItems.id = overViewList.item.itemId
                    AppPreferences2.getInstance(PurplleApplication.instance).preferences.getString("pdp_ab_experiment", "")
                    if (variantList != null && variantList.size > 0) {
                        AnalyticsTracker.dispatchEvent(applicationContext, AnalyticsTracker.newRoutedPageEvent(getString(R.string.variant_popup), variantList[0].groupId, variantList[0].getGetGroupDisplayText(), (clickedView as TextView).text.toString(), 1, "product_detail", productId, pageTitle, experimentalId, null, null), "feature_click")
                    }
                    ShopActivity.showVariantBottomSheet(newItems, "product_variant_view", productId, pageTitle, 0, variantList!![position].variantsUrl2, false, supportFragmentManager)
                    trackClickStream("view_all_shades", null)
                    return
                }

                R.id.shades_filter_layout -> {
                    // Each tap clears the filter's selected position, and the callback sets the
                    // chosen one. A picked value becomes "parameter:value", for example "shade"
                    // and "red" give "shade:red", before the reviews screen opens with it.
                    val filterInfo = data as ReviewList
                    selectedFilterRef = filterInfo.filterDetails
                    selectedFilterRef!!.setSelectedPosition(null)
                    val filterArgs = Bundle()
                    filterArgs.putParcelable(getString(R.string.filter_details), filterInfo.filterDetails)
                    filterArgs.putString(getString(R.string.page_type), "product_detail")
                    filterArgs.putString(getString(R.string.page_value), productId)
                    filterArgs.putString(getString(R.string.page_title), pageTitle)
                    filterArgs.putBoolean(getString(R.string.check_ab), true)
                    val filterDialog = reviewFilterDialog
                    filterDialog.helper = object : ItemClickListener {
                        override fun onItemClick(filterView: View, filterPosition: Int, filterData: Any?) {
                            if (filterData != null) {
                                val selectedFilter = filterData as FilterItem
                                selectedFilter.setChecked(true)
                                selectedFilter.setValue(selectedFilter.getParameter() + ":" + selectedFilter.getValue())
                                selectedFilterRef!!.setSelectedPosition("" + filterPosition)
                                openReviews(null, selectedFilter)
                            }
                        }
                    }
                    filterDialog.arguments = filterArgs
                    reviewFilterDialog.isCancelable = false
                    if (!reviewFilterDialog.isAdded) {
                        reviewFilterDialog.show(supportFragmentManager, null)
                        return
                    }
                }

                R.id.show_more_tv -> {
                    // Same dialog as the read-all tap, opened with the A+ content.
                    val productsContent = data as APlusContent<*>
                    val productArgs = Bundle()
                    productArgs.putParcelable(getString(R.string.aplus_content), productsContent)
                    productArgs.putString(getString(R.string.product_id), productId)
                    productArgs.putString(getString(R.string.page_title), pageTitle)
                    productArgs.putString(getString(R.string.experimental_id), productInfoExperimentId ?: experimentalId)
                    val stock = stockStatus
                    productArgs.putBoolean(getString(R.string.stock_status), stock != null && stock.equals("1", ignoreCase = true))
                    showProductInformation(productArgs)
                    submitAnalyticsEvent(getString(R.string.click), getString(R.string.aplus), getString(R.string.show_more_untranslatable), getString(R.string.product_information), "0", productInfoExperimentId ?: experimentalId)
                    return
                }

                R.id.thumb_down_layout -> {
                    // position is the index within the review row's reviewInfo, stored so the
                    // observer or the post-login replay (request 600) finds the same review.
                    itemPosition = position
                    if (AppPreferences.isUserLoggedIn(baseContext)) {
                        submitReviewFeedback(data as ReviewDetails, getString(R.string.dislike))
                        Toast.makeText(this@ProductDetailActivity, getString(R.string.thank_you_for_your_feedack), Toast.LENGTH_SHORT).show()
                        return
                    }
                    val userDetailsIntent = Intent(this@ProductDetailActivity, AuthenticationActivity::class.java)
                    userDetailsIntent.putExtra(getString(R.string.page_type), "PRODUCT_OVERVIEW")
                    userDetailsIntent.putExtra(getString(R.string.screen_type), 2)
                    startActivityForResult(userDetailsIntent, 600)
                    overridePendingTransition(R.anim.slide_up, R.anim.no_change)
                    return
                }

                R.id.thumb_up_layout -> {
                    // Same as thumbs-down with a like, replayed after login through request 700.
                    itemPosition = position
                    if (AppPreferences.isUserLoggedIn(baseContext)) {
                        submitReviewFeedback(data as ReviewDetails, getString(R.string.like))
                        Toast.makeText(this@ProductDetailActivity, getString(R.string.thank_you_for_your_feedack), Toast.LENGTH_SHORT).show()
                        return
                    }
                    val userDetailsIntent = Intent(this@ProductDetailActivity, AuthenticationActivity::class.java)
                    userDetailsIntent.putExtra(getString(R.string.page_type), "PRODUCT_OVERVIEW")
                    userDetailsIntent.putExtra(getString(R.string.screen_type), 2)
                    startActivityForResult(userDetailsIntent, 700)
                    overridePendingTransition(R.anim.slide_up, R.anim.no_change)
                    return
                }

                R.id.view_all_reviews_button -> {
                    // Opens the reviews screen with no highlight or filter.
                    submitAnalyticsEvent(clickType.toString().lowercase(Locale.getDefault()), getString(R.string.review), getString(R.string.read_all_reviews_key), getString(R.string.default_str), getString(R.string.default_str), experimentalId)
                    openReviews(null, null)
                    return
                }

                else -> {}
            }
            return
        }
        Toast.makeText(applicationContext, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show()
    }

    fun loadMoreProducts(position: Int) {
        // Builds the URL by appending the page, for example apiUrl plus "&page=2", and reads
        // type_id from it for tracking. The reply appends items and a loader row of type 200 while
        // hasMore is 1. An empty reply or a failure collapses the row on page 1 and later only
        // removes the trailing loader.
        loadPosition = position
        val url = StringBuilder().append(apiDetail!!.apiUrl).append("&page=").append(pageNumber).toString()
        try {
            typeIdParam = Uri.parse(url).getQueryParameter(getString(R.string.type_id))
        } catch (e: Exception) {
            e.message
        }

        val taggedKey = TaggedString(url)
        taggedKey.code = position
        val repository = viewModel.wishlistRepository
        val request = MoreProductsApiRequest("get", repository.context.applicationContext, null, taggedKey, MoreProductsResponse::class.java)
        val mapper = ResourceMapper(repository, request)
        request.liveData.switchMap { mapper.invoke(it) as LiveData<Any?> }.observe(this, Observer<Any?> { value ->
            val resource = value as Resource<*>
            when (resource.status.ordinal) {
                0 -> {
                    val productsResponse = resource.data as MoreProductsResponse?
                    if (productsResponse != null && productsResponse.items != null && productsResponse.items.size > 0) {
                        // Page 1 sends the impression once and marks the row as loaded.
                        if (pageNumber == 1) {
                            if (!isImpressionSent) {
                                val widgetNames = ArrayList<String?>()
                                widgetNames.add(getString(R.string.widgets))
                                val widgetIds = ArrayList<String?>()
                                widgetIds.add(typeIdParam)
                                val positions = ArrayList<Int>()
                                positions.add(1)
                                val defaults = ArrayList<String?>()
                                defaults.add(getString(R.string.default_str))
                                val sources = ArrayList<String?>()
                                sources.add(getString(R.string.infinite_scrolling))
                                AnalyticsTracker.dispatchEvent(applicationContext, AnalyticsTracker.newListingEvent(widgetNames, widgetIds, sources, defaults, positions, "product_detail", productId, pageTitle, productsResponse.expIfForAB, null, 1, null, null), "feature_impression")
                                isImpressionSent = true
                            }
                            try {
                                val overview = productAdapter!!.items[position]
                                overview.setAsyncResponseLoaded(true)
                                productAdapter!!.updateItem(overview, position)
                            } catch (e: Exception) {
                            }
                        }
                        // Example: 21 rows with the loader last become 20 after removeAt, and
                        // notifyItemRemoved(20) names the loader's old index.
                        if (pageNumber > 1 && (androidx.appcompat.view.menu.ListFromEnd.get(1, productAdapter!!.items) as ProductOverViewList).types == 200) {
                            val items = productAdapter!!.items
                            items.removeAt(items.size - 1)
                            val adapter = productAdapter!!
                            adapter.notifyItemRemoved(adapter.items.size)
                        }
                        val items = productAdapter!!.items
                        items.addAll(items.size, productsResponse.items)
                        val adapter = productAdapter!!
                        // Example: 20 rows plus 10 new items give 30, so the inserted range starts
                        // at 20 with 10 items.
                        adapter.notifyItemRangeInserted(adapter.items.size - productsResponse.items.size, productsResponse.items.size)
                        if (productsResponse.hasMore == 1) {
                            val loaderItem = ProductOverViewList()
                            loaderItem.types = 200
                            productAdapter!!.items.add(loaderItem)
                            val loaderAdapter = productAdapter!!
                            loaderAdapter.notifyItemInserted(loaderAdapter.items.size - 1)
                        }
                        return@Observer
                    }
                    val overview = productAdapter!!.items[position]
                    if (pageNumber == 1) {
                        overview.types = R.layout.no_height_layout
                        productAdapter!!.updateItem(overview, position)
                        return@Observer
                    }
                    val items = productAdapter!!.items
                    if (items != null && items.size > 0 && (androidx.appcompat.view.menu.ListFromEnd.get(1, productAdapter!!.items) as ProductOverViewList).types == 200) {
                        val loaderItems = productAdapter!!.items
                        loaderItems.removeAt(loaderItems.size - 1)
                        val adapter = productAdapter!!
                        adapter.notifyItemRemoved(adapter.items.size)
                    }
                }
                1 -> {
                    val items = productAdapter!!.items
                    if (items != null && items.size > 0 && position != -1 && position < productAdapter!!.items.size) {
                        val overview = productAdapter!!.items[position]
                        if (pageNumber == 1) {
                            overview.types = R.layout.no_height_layout
                            productAdapter!!.updateItem(overview, position)
                            return@Observer
                        }
                        if ((androidx.appcompat.view.menu.ListFromEnd.get(1, productAdapter!!.items) as ProductOverViewList).types == 200) {
                            val loaderItems = productAdapter!!.items
                            loaderItems.removeAt(loaderItems.size - 1)
                            val adapter = productAdapter!!
                            adapter.notifyItemRemoved(adapter.items.size)
                        }
                    }
                }
                else -> {}
            }
        })
    }

    override fun onStart() {
        // Registers only once, however many times onStart runs; onDestroy unregisters.
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun handleWishlistClick(clickedView: View, clickedPosition: Int, wishlistProductId: String?) {
        // Stores the tapped row, card index and id before anything else, since the wishlist
        // observer and the post-login result (request 800) read them later. isCartAdding is the
        // opposite of isWishlistAdding.
        itemPosition = clickedPosition
        isCartAdding = !isWishlistAdding
        viewTagIndex = clickedView.tag as Int
        pendingWishlistProductId = wishlistProductId
        if (AppPreferences.isUserLoggedIn(applicationContext)) {
            addToCartFromPincode(wishlistProductId)
        } else {
            val loginIntent = Intent(this@ProductDetailActivity, AuthenticationActivity::class.java)
            loginIntent.putExtra(getString(R.string.page_type), "product_detail")
            loginIntent.putExtra(getString(R.string.screen_type), 2)
            startActivityForResult(loginIntent, 800)
            overridePendingTransition(R.anim.slide_up, R.anim.no_change)
        }
    }

    fun buildTrackingUrl(str: String?, str2: String?): String {
        // Example: "2 days", "1", range preference "a", PDA off, reviews A/B "b" give /ETA:2
        // days/quickEligible:1/ab_pdp_clubbing:a/pdp_with_pda:0/Review:b. A blank first value
        // drops the ETA part, a blank second value drops quickEligible, and str2 must not be null.
        var str = str
        if (str != null && !str.trim { it <= ' ' }.isEmpty()) {
            str = "/ETA:$str"
        } else {
            str = ""
        }
        if (!str2!!.trim { it <= ' ' }.isEmpty()) {
            str =
                StringBuilder().append(str).append("/quickEligible:").append(str2).toString()
        }
        if (AppPreferences2.getInstance(PurplleApplication.instance).preferences.getString("pdp_range_widget_ab", "a") != null) {
            str =
                StringBuilder().append(str).append("/ab_pdp_clubbing:")
                    .append(AppPreferences2.getInstance(PurplleApplication.instance).preferences.getString("pdp_range_widget_ab", "a")).toString()
        }
        str = if (pdaEnabled) {
            StringBuilder().append(str).append("/pdp_with_pda:1").toString()
        } else {
            StringBuilder().append(str).append("/pdp_with_pda:0").toString()
        }
        if (AppPreferences.getPdpReviewsAb() != null) {
            str = StringBuilder().append(str).append("/Review:")
                .append(AppPreferences.getPdpReviewsAb()).toString()
        }
        return str
    }

    fun showNotifyMeSheet(str: String?) {
        // The notify-me sheet can't be dismissed by tapping outside; it gets the feature and tag
        // left by the tap that opened it.
        val notifySheet: DialogFragment = CommonBottomSheetCall(this@ProductDetailActivity, str, "product_detail", pageTitle, experimentalId, productDetailsFeature, pageTitleTag)
        notifySheet.isCancelable = false
        notifySheet.show(supportFragmentManager, getString(R.string.bottom_sheet))
    }

    fun dismissTooltip(isTryOn: Boolean, tooltip: TooltipPresenter?) {
        // Records a seen flag in preferences, under the tryOnVersion key for try-on or
        // similar_products_pdp otherwise, then detaches and dismisses the tooltip. A null tooltip
        // records nothing.
        if (tooltip != null) {
            if (isTryOn) {
                AppPreferences2.getInstance(applicationContext).preferences.putBoolean(tryOnVersion, true)
            } else {
                AppPreferences2.getInstance(applicationContext).preferences.putBoolean("similar_products_pdp", true)
            }
            tooltip.detach()
            tooltip.dismiss()
        }
    }

    fun loadStarRatings(reviewUrl: String?) {
        // Logged in: the ratings are fetched and StarRatingsObserver applies them. Logged out: the
        // pending review row is put back at reviewHighlightIndex, once per resume.
        if (AppPreferences.isUserLoggedIn(applicationContext)) {
            val ratingsViewModel = viewModel
            val taggedKey = TaggedString(reviewUrl)
            val repository = ratingsViewModel.wishlistRepository
            ratingsViewModel.starRatingsLiveData = StarRatingsRequest("get", repository.context.applicationContext, null, taggedKey, StarRatings::class.java).liveData
            viewModel.starRatingsLiveData.observe(this, StarRatingsObserver(this))
            return
        }
        if (overviewPending) {
            val overview = pendingOverview
            if (overview != null) {
                overviewPending = false
                productAdapter!!.updateItem(overview, reviewHighlightIndex)
            }
        }
    }

    fun showProductInformation(info: Bundle?) {
        // Added with state loss allowed, so a commit after the state was saved doesn't throw; the
        // dialog receives this activity to call back.
        val productInformationDialog = ProductInformationDialog(0)
        productInformationDialog.productDetailActivity = this
        productInformationDialog.arguments = info
        supportFragmentManager.beginTransaction().add(productInformationDialog, null).commitAllowingStateLoss()
    }

    fun releaseTimers() {
        // The try-on tooltip is dropped only when tryOnVersion is set; the view-similar tooltip is
        // dropped whenever it exists.
        if (tryOnVersion != null) {
            val tooltip = pdpTooltip
            if (tooltip != null) {
                tooltip.detach()
                pdpTooltip!!.dismiss()
                pdpTooltip = null
            }
        }
        val tooltip = inlineTooltip
        if (tooltip != null) {
            tooltip.detach()
            inlineTooltip!!.dismiss()
            inlineTooltip = null
        }
    }

    fun addToCart(str: String?, str2: String?) {
        // Offline, only a toast appears. For a combo, productId "101" and str "202" are sent as
        // "101,202". Rows of type 300 are bound again on first load. The row, card, ids and list
        // are copied onto the cart repository before the request, so ProductCartMapper works from
        // this tap's values. AddToCartObserver handles the reply for str.
        if (ApiUtils.isNetworkAvailable(baseContext)) {
            val hashMap = androidx.appcompat.app.ProgressRequestParams.start(progressBar, 0) as HashMap<String, Any?>

            hashMap[getString(R.string.quantity)] = "1"
            hashMap["v2"] = "true"
            hashMap[getString(R.string.version)] = getString(R.string.v3)
            if (buyComboPending) {
                hashMap[getString(R.string.product_id)] =
                    StringBuilder().append(productId).append(",").append(str).toString()
            } else {
                hashMap[getString(R.string.product_id)] = str
            }
            if (isFirstLoad) {
                val adapter = productAdapter
                if (adapter != null) {
                    val items = adapter.items
                    for (i in 0 until items.size) {
                        if (items[i].types == 300) {
                            productAdapter!!.notifyItemChanged(i)
                        }
                    }
                }
            }
            val cartViewModelRef = viewModel
            val position = itemPosition
            val widgetPosition = viewTagIndex
            val notifyFlow = isNotifyFlow
            val currentId = productId
            val currentTitle = pageTitle
            val xId = str2 ?: ""
            val items = productAdapter!!.items
            val taggedKey = TaggedString("add-to-cart")
            val cartRepository = cartViewModelRef.wishlistRepository.cartRepository
            cartRepository.position = position
            cartRepository.widgetPosition = widgetPosition
            cartRepository.isNotifyFlow = notifyFlow
            cartRepository.productId = currentId
            cartRepository.pageTitle = currentTitle
            cartRepository.xId = xId
            cartRepository.items = items
            val context = cartRepository.context.applicationContext
            randomKey.toString()
            val request = AddItemRequest("get", context, hashMap, taggedKey, AddItemResponse::class.java)
            val mapper = ProductCartMapper(cartRepository, request)
            cartViewModelRef.addToCartLiveData = request.liveData.switchMap { mapper.invoke(it) as LiveData<Any?> }
            viewModel.addToCartLiveData.observe(this, AddToCartObserver(this, str))
            return
        }
        Toast.makeText(
            applicationContext,
            getString(R.string.network_failure_msg),
            Toast.LENGTH_SHORT
        ).show()
    }

    fun submitAnalyticsEvent(event: String?, action: String?, category: String?, label: String?, param: String?, entity: String?) {
        // A new single-thread executor for each event. shutdown right after execute still lets
        // ProductDetailInteractionTask run off the main thread.
        val executor = Executors.newSingleThreadExecutor()
        executor.execute(ProductDetailInteractionTask(this, entity, event, action, category, label, param))
        executor.shutdown()
    }

    fun showSimilarProducts(items: ArrayList<RecoWidget>?, modified: Boolean) {
        // A null or empty list opens nothing. The offer nudge is sent only when modified is true;
        // the stock flag is true only for stock "1".
        if (items != null && !items.isEmpty()) {
            val dialog = SimilarProductsDialog(0)
            dialog.screenName = "product_detail"
            dialog.productDetailActivity = this
            val args = Bundle()
            args.putParcelableArrayList(getString(R.string.recommendation), items)
            args.putString(getString(R.string.product_name), productName)
            args.putString(getString(R.string.product_id), productId)
            args.putString(getString(R.string.page_title), pageTitle)
            args.putString(getString(R.string.experimental_id), experimentalId)
            args.putBoolean(getString(R.string.added_to_cart_untranslatable), modified)
            if (modified) args.putParcelable(getString(R.string.offer_nudge), offerNudge)
            val stockKey = getString(R.string.stock_status)
            val stock = stockStatus
            args.putBoolean(stockKey, stock != null && stock.equals("1", ignoreCase = true))
            dialog.arguments = args
            supportFragmentManager.beginTransaction().add(dialog, null).commitAllowingStateLoss()
        }
    }

    fun showLoadingState() {
        // Hides the app bar, list and bottom bar and shows the loading layout and bottom progress;
        // showContentState does the reverse.
        loadingLayout.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        bottomProgressBar.visibility = View.VISIBLE
        appBarLayout.visibility = View.GONE
        recyclerView.visibility = View.GONE
        pdpBlushAtcLayout.visibility = View.GONE
    }

    fun showContentState() {
        loadingLayout.visibility = View.GONE
        progressBar.visibility = View.GONE
        bottomProgressBar.visibility = View.GONE
        appBarLayout.visibility = View.VISIBLE
        recyclerView.visibility = View.VISIBLE
        pdpBlushAtcLayout.visibility = View.VISIBLE
    }

    fun openMembershipPlans() {
        // Opens the membership plans screen with its fixed plan URL, without waiting for a result.
        val intent = Intent(this, ElitePageActivity::class.java)
        intent.putExtra(getString(R.string.url), "/api/account/user/membership_plans?page_type=cart&version=v2&exclude_elite_ids=4")
        intent.putExtra("request_activity", "product_detail")
        startActivity(intent)
        overridePendingTransition(R.anim.slide_up, R.anim.no_change)
    }

    fun openReviews(highlightItem: HighlightChartItem?, filterSelect: FilterItem?) {
        // The reviews screen gets the current button text, wishlist tag, highlight, filter and
        // filter details. Its result comes back as request 8.
        val intent = Intent(this, ProductReviewsActivity::class.java)
        intent.putExtra(getString(R.string.check_ab), true)
        intent.putExtra(getString(R.string.product_id), productId)
        intent.putExtra(getString(R.string.experimental_id), experimentalId)
        intent.putExtra(getString(R.string.title), pageTitle)
        intent.putExtra(getString(R.string.add_to_cart_text_untranslatable), blushAtcOrNotifyMeText.text.toString())
        intent.putExtra(getString(R.string.wishlist), wishlistLayout.tag != null && wishlistLayout.tag as Boolean)
        intent.putExtra(getString(R.string.highlight_item), highlightItem)
        intent.putExtra(getString(R.string.filter_variant), filterSelect)
        intent.putExtra(getString(R.string.filter_details), selectedFilterRef)
        startActivityForResult(intent, 8)
        overridePendingTransition(R.anim.slide_up, R.anim.no_change)
    }

    fun openShopBag() {
        // Returning from the bag (request 877) refreshes the add-to-cart button.
        val cartIntent = Intent(this, ShopBagActivity::class.java)
        startActivityForResult(cartIntent, 877)
        overridePendingTransition(R.anim.slide_up, R.anim.no_change)
    }

    fun loadValmeRo() {
        // The ad is fetched only when pdp_pda_ab is "b" and the device is online. The start time
        // and the remote-config timeout go to ValmeRoObserver. Otherwise the progress bar is
        // simply hidden.
        if (AppPreferences2.getInstance(PurplleApplication.instance).preferences.getString("pdp_pda_ab", "a").equals("b", ignoreCase = true) && ApiUtils.isNetworkAvailable(applicationContext)) {
            val startTime = System.currentTimeMillis()
            val timeout = FirebaseRemoteConfig.getInstance().getLong(getString(R.string.timeoutPda))
            val adMap = HashMap<String, Any?>()
            adMap[getString(R.string.productId)] = productId
            val adViewModel = viewModel
            val taggedKey = TaggedString("/neo/catalog/top-product-ad")
            val adRepository = adViewModel.wishlistRepository
            val context = adRepository.context
            randomKey.toString()
            val adLiveData: MutableLiveData<Pair<Resource<ValmeRoResponse>, TaggedString>> = ValmeRoRequest("get", context, adMap as HashMap<String, String>, taggedKey, ValmeRoResponse::class.java, 0).liveData
            adViewModel.valmeRoLiveData = adLiveData
            viewModel.valmeRoLiveData.observe(this, ValmeRoObserver(this, startTime, timeout))
            return
        }
        progressBar.visibility = View.GONE
    }

    /** Drops the previous product's details before another product (a range item) loads on this page. */
    fun clearProductData() {
        itemDetails = null
        sellerId = null
        stockStatus = null
        offerNudge = null
        // An empty starRatingsUrl keeps onResume from fetching ratings until the next product sets
        // one.
        starRatingsUrl = ""
        relatedList.clear()
    }

    fun loadProductDetails(isFirst: Boolean) {
        // While a playable video placeholder is on screen, the progress bar stays hidden;
        // otherwise it shows during the request. The A/B preferences go out as parameters, each
        // only when present.
        if (ApiUtils.isNetworkAvailable(applicationContext)) {
            val currentVideo = video
            if (currentVideo != null && isVideoPlayable(this, currentVideo)) {
                progressBar.visibility = View.GONE
            } else {
                progressBar.visibility = View.VISIBLE
            }
            val detailMap = androidx.compose.ui.graphics.vector.ViewRequestParams.start(networkErrorContainer, 8) as HashMap<String, Any?>
            detailMap[getString(R.string.product_id)] = productId
            detailMap[getString(R.string.mode_device)] = getString(R.string.mode_device_android)
            detailMap[getString(R.string.video_enable)] = "1"
            detailMap[getString(R.string.user_fragment)] = pdpAbExperiment
            detailMap[getString(R.string.price_per_unit_ab_testing)] = pricePerUnitAb
            detailMap[getString(R.string.atc_popup_recos_experiment)] = AppPreferences2.getInstance(PurplleApplication.instance).preferences.getString("atc_popup_recos_experiment", "a")
            val rangeWidgetAb = AppPreferences2.getInstance(PurplleApplication.instance).preferences.getString("pdp_range_widget_ab", "a")
            if (rangeWidgetAb != null) {
                detailMap[getString(R.string.pdp_range_widget_ab_experiment)] = rangeWidgetAb
            }
            routineWidgetAb = AppPreferences2.getInstance(PurplleApplication.instance).preferences.getString("pdp_routine_widget_ab", "a")
            if (routineWidgetAb != null) {
                detailMap[getString(R.string.pdp_routine_widget_ab_experiment)] = routineWidgetAb
            }
            val mediaOrderAb = AppPreferences.getPdpVideoAb(this)
            if (mediaOrderAb != null && !mediaOrderAb.isEmpty()) {
                detailMap[getString(R.string.pdp_media_order_ab_experiment)] = mediaOrderAb
            }
            val detailViewModel = viewModel
            val replaced = isProductReplaced
            val taggedKey = TaggedString("neo/catalog/basicinfo")
            val repository = detailViewModel.wishlistRepository
            val context = repository.context.applicationContext
            randomKey.toString()
            val request = ItemDetailsRequest("get", context, detailMap, taggedKey, ItemDetailsResponse::class.java, 0)
            // ProductDetailBuilder builds the rows on a one-off thread. Setting
            // repository.isLoaded from isProductReplaced beforehand lets it know whether another
            // product replaced this one. ProductDetailObserver3 gets isFirst.
            detailViewModel.itemDetailsLiveData = request.liveData.switchMap {
                val result = MutableLiveData<Any?>()
                repository.isLoaded = replaced
                val detailExecutor = Executors.newSingleThreadExecutor()
                detailExecutor.execute(ProductDetailBuilder(repository, request.liveData, result))
                detailExecutor.shutdown()
                result
            }
            viewModel.itemDetailsLiveData.observe(this, ProductDetailObserver3(this, isFirst))
            return
        }
        // Offline: one retry button is created and reused across calls, registered with ApiUtils,
        // and a toast is shown.
        if (retryButton == null) {
            val context = applicationContext
            val button = Button(context)
            retryButton = button
            // Clicked again when the network returns (registerTextView below): the details load anew.
            button.setOnClickListener { loadProductDetails(true) }
        }
        ApiUtils.registerTextView(retryButton, baseContext)
        progressBar.visibility = View.GONE
        Toast.makeText(applicationContext, getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show()
    }

    /**
     * Focus changes are ignored.
     */
    override fun onAudioFocusChange(focusChange: Int) {}

    override fun onBackPressed() {
        // With collapseAppBarOnScroll set and the gallery on its first page, normal back handling
        // runs. Otherwise the activity finishes with a fade; isInitialized guards a pager that
        // onCreate never set.
        if (collapseAppBarOnScroll) {
            if (::imageViewPager.isInitialized && imageViewPager.currentItem == 0) {
                super.onBackPressed()
                return
            }
        }

        finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * Feature name handed to the notify-me sheet, set by the tap that started the flow.
     */
    var productDetailsFeature: String? = null

    /**
     * Tag handed to the notify-me sheet next to productDetailsFeature: a widget id, the infinite
     * list's type_id or the default string.
     */
    var pageTitleTag: String? = null

    /**
     * Its tag holds the wishlisted Boolean, written by updateWishlistButton and the wishlist
     * observer and read by toggleWishlist and openReviews.
     */
    lateinit var wishlistLayout: LinearLayout
    lateinit var blushWishlistIcon: ImageView
    lateinit var blushWishlistText: TextView
    /**
     * Its text label doubles as state: onClick, openReviews and handleAddToCartClick compare texts
     * to choose the action.
     */
    lateinit var atcAndNotifyMeView: LinearLayout
    lateinit var blushAtcOrNotifyMeText: TextView
    lateinit var outOfStockStrip: TextView
    lateinit var pdpBlushAtcLayout: ConstraintLayout
    lateinit var discountTagLayout: LinearLayout
    lateinit var discountTagText: TextView
    /**
     * The try-on deeplink; try-on does nothing while it is null or empty.
     */
    @JvmField var productImageUrl: String? = null
    lateinit var previewImageView: ImageView
    lateinit var horizontalLineSeparator: View
    lateinit var pdpPriceDivider: View
    lateinit var imageViewPager: ViewPager2
}
