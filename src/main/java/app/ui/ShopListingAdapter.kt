/*
 * Drives a RecyclerView of listing rows in which each ListingItem's display type picks one of many
 * layouts: product cards, a filter bar, a paging loader, recommendation and sponsored sliders,
 * offer banner pagers, filter chips and Compose-hosted widgets. getItemViewType turns an item into
 * a type, onCreateViewHolder inflates the layout for that type, and ListingViewHolder looks up
 * only the views that type uses, so most holder fields stay null for other types. onBindViewHolder
 * either fills those views from the item or, for rows whose data arrives later, starts a fetch
 * through the hosting ShopActivity. Product clicks go through onItemClick, which logs one of two
 * analytics events and may open the detail screen. The tracking fields set by setTrackingParams
 * feed those events and the nested adapters created during binding.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.zalvilix.analytics.AnalyticsTracker
import analytics2.EventDataBuilder
import com.zalvilix.purplle.R
import com.zalvilix.purplle.activity.HmacKeyFactory
import com.zalvilix.purplle.activity.ProductDetailActivity
import com.zalvilix.purplle.activity.ShopActivity
import com.zalvilix.purplle.activity.ShopListingObserver
import com.zalvilix.purplle.activity.ShopListingObserver2
import com.zalvilix.purplle.domain.models.FullSliderWidgetView
import com.zalvilix.purplle.domain.models.ThumbnailWidgetView
import com.zalvilix.purplle.helper.ImpressionRecyclerView
import com.zalvilix.purplle.model.Item.ItemResponse
import com.zalvilix.purplle.model.ItemDetail.Availability
import com.zalvilix.purplle.model.ItemDetail.Images
import com.zalvilix.purplle.model.ItemDetail.ItemDetails
import com.zalvilix.purplle.model.ItemDetail.MultipleVariants
import com.zalvilix.purplle.model.ItemDetail.ProductImages
import com.zalvilix.purplle.model.ItemDetail.Rating
import com.zalvilix.purplle.model.ItemDetail.SocialActions
import com.zalvilix.purplle.model.common.Items
import com.zalvilix.purplle.model.home.WidgetItems
import com.zalvilix.purplle.model.offer.OfferItem
import com.zalvilix.purplle.model.common.ListingItem
import com.zalvilix.purplle.model.common.ListingRoot
import com.zalvilix.purplle.model.common.RecommendationResponse
import com.zalvilix.purplle.model.common.TextWidgetDto
import com.zalvilix.purplle.model.fentaNor.FentaNor
import com.zalvilix.purplle.repository.ItemListRequest
import com.zalvilix.purplle.repository.ListingRootFetcher
import com.zalvilix.purplle.repository.ListingRequest
import com.zalvilix.purplle.repository.ResourceLiveDataMapper
import com.zalvilix.purpllebase.PurplleApplication
import com.zalvilix.purpllebase.util.ItemClickListener
import com.zalvilix.purpllebase.util.KeyboardUtils
import com.zalvilix.purpllebase.views.CircularIndicatorView
import com.zalvilix.purpllebase.views.SmartViewPager
import com.viewpagerindicator.CirclePageIndicator
import app.notification.BitmapCache
import app.helpers.StringUtils2
import app.helpers.buildVideoTransitionBundle
import app.helpers.isVideoPlayable
import app.helpers.ApiUtils
import app.helpers.TaggedString
import app.core2.FontUtils
import app.core2.CartManager
import app.prefs.AppPreferences
import device.DeviceInfo
import app.prefs.AppPreferences2
import app.home.FullSliderMapper
import app.home.FentaNorMapping.toFilterThumbnailWidgetView
import app.common.FentaNorHeaderProvider
import app.common.ListingTextProvider
import app.common.ListingOosProvider
import app.common.ThumbnailFilterProvider
import app.listeners.ListingEventCallback
import app.fentanor.OosWidgetCallbacks
import app.fentanor.BannerLayoutInfo
import app.fentanor.ActivityContext
import app.model2.ProductDetails2
import app.model2.ProductOption
import app.tooltip.TooltipConfig
import app.tooltip.TooltipBuilder
import app.tooltip.TooltipPlacement
import app.tooltip.TooltipPresenter
import java.util.ArrayList
import java.util.HashMap
import org.apache.commons.lang.StringEscapeUtils

/**
 * fullWidth decides whether display type 12 gets the filter bar or the no_height_layout row. The
 * secondary constructor always passes true for it. h is handed to the inner adapters as their
 * click listener. g backs the out-of-stock Compose row (type 25), m1 backs the thumbnail slider of
 * types 19 and 26, and l1 backs the full slider of type 45.
 */
class ShopListingAdapter(
    context: Context,
    h: ItemClickListener?,
    list: MutableList<ListingItem>?,
    fullWidth: Boolean,
    g: OosWidgetCallbacks?,
    m1: ActivityContext?,
    l1: BannerLayoutInfo?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * getItemCount treats null as zero rows. Every other method reads the list through !!, so it
     * must be non-null once rows are bound or clicked.
     */
    @JvmField
    var items: MutableList<ListingItem>? = list
    @JvmField
    val eventListener: ItemClickListener? = h
    @JvmField
    val context: Context = context
    /**
     * Read in pixels once, in init. Binding type 8 uses it to work out the banner pager height.
     */
    val screenWidth: Int
    /**
     * Chooses the analytics path in onItemClick. When true, onItemClick sends a listing_click
     * event built by newBasedItemEvent. When false, it sends a widget_click event built by
     * newDetailedItemEvent.
     */
    var trackingEnabled: Boolean = false
    @JvmField
    var selectedPosition: Int = -1
    /**
     * Sent in click events as the bundle name and passed to every inner adapter this class
     * creates.
     */
    @JvmField
    var listName: String? = null
    @JvmField
    var expanded: Boolean = false
    /**
     * Sent in click events and variant events as the page source, and copied into inner adapters
     * and impression parameters.
     */
    @JvmField
    var sourceId: String? = null
    /**
     * Holds ids whose saved and in-cart flags must be read again from CartManager. On the next
     * bindItem for that id, the id is removed and the item's checked flag is cleared.
     */
    @JvmField
    var idsChecked: ArrayList<String>
    /**
     * onItemClick parses this with toInt to get the page number or impression id. Null or empty
     * gives 1, and "3" gives 3. It must contain only digits whenever it is not empty.
     */
    @JvmField
    var listPosition: String? = null
    /**
     * getItemViewType returns this for items whose display type is 0 or less.
     */
    @JvmField
    var defaultViewType: Int = 0

    /**
     * Put in front of both prices by setPriceText.
     */
    val rupeesymbol: String
    /**
     * Background colour for the placeholder blocks on skeleton cards (types 4, 1 and 22).
     */
    val smokeywhite: Int
    /**
     * Widget id sent in widget_click events when the item has no widget id of its own.
     */
    var defaultWidgetId: String? = null
    /**
     * Last fallback for the item's xId in click events. The widget_click event also takes it
     * directly as the section id.
     */
    var sectionId: String? = null
    /**
     * Second choice for the event xId, used after the item's own xId and before sectionId.
     */
    @JvmField
    var fallbackItemXId: String? = null
    var listingCallback: ListingEventCallback? = null
    /**
     * All three are assigned only in init. Type 25 requires oosCallbacks to be non-null. When
     * widgetCallbacks is null, the thumbnail slider of types 19 and 26 sets no content. When
     * reviewCallbacks is null, type 45 sets no content.
     */
    val oosCallbacks: OosWidgetCallbacks?
    val widgetCallbacks: ActivityContext?
    val reviewCallbacks: BannerLayoutInfo?
    @JvmField
    var lastShopPosition = -1
    /**
     * Re-read from the show_try_on_tooltip preference on every bindItem, just before
     * TryOnTooltipTask is posted.
     */
    @JvmField
    var tryOnTooltipCount: Int = 0
    @JvmField
    var trackingVm: TooltipPresenter? = null
    /**
     * Sent in click events as the journey or screen name and copied into inner adapters.
     */
    @JvmField
    var screenName: String? = null
    /**
     * Subtracted from the adapter position to get the 1-based position sent in click events. For
     * example, itemPos 5 with positionOffset 2 gives 5 - 2 + 1 = 4.
     */
    @JvmField
    var positionOffset = 0
    @JvmField
    val enabled = true
    /**
     * Only read by getItemViewType, for display type 12.
     */
    var fullWidthItems = true
    /**
     * Added to the click position only on the trackingEnabled path of onItemClick.
     */
    @JvmField
    var headerOffset = 0
    /**
     * Makes sure the slide-in animation of a type-20 filter strip plays once per adapter, not once
     * per bind.
     */
    var animationPlayed = false

    constructor(
        context: Context,
        h: ItemClickListener?,
        list: MutableList<ListingItem>?,
        b: Int,
        g: OosWidgetCallbacks?,
        m1: ActivityContext?,
        l1: BannerLayoutInfo?
    ) : this(context, h, list, true, g, m1, l1) {
        // The secondary constructor's body runs after init, which resets defaultViewType to 0, so
        // the value set here is the one that stays.
        defaultViewType = b
    }

    init {
        // Display metrics at construction time give the width in pixels.
        screenWidth = context.getResources().getDisplayMetrics().widthPixels
        rupeesymbol = context.resources.getString(R.string.rupee_symbol)
        smokeywhite = ContextCompat.getColor(context, R.color.smokey_white)
        this.defaultViewType = 0
        // The device's details are gathered once, for the requests that send them.
        if (DeviceInfo.instance == null) {
            DeviceInfo.getInstance(context)
        }
        // Starts empty, so every item reads its cart and saved flags on its first bind.
        idsChecked = ArrayList<String>()
        // Copies the constructor flag that getItemViewType later reads for display type 12.
        fullWidthItems = fullWidth
        this.oosCallbacks = g
        this.widgetCallbacks = m1
        this.reviewCallbacks = l1
    }

    /**
     * Swaps the item in place and redraws only that row.
     */
    fun replaceItem(item: ListingItem, pos: Int) {
        // RecyclerView.NO_POSITION (-1) and indexes at or past the end are ignored, so nothing
        // changes and nothing is notified.
        if (pos != RecyclerView.NO_POSITION && pos < items!!.size) {
            items!![pos] = item
            notifyItemChanged(pos)
        }
    }

    /**
     * Fires a click-stream event for a variant tap.
     */
    fun trackVariantClick(variantType: String?, items: Items?) {
        // A null items still sends the event, with a null item id and name.
        var itemId: String? = null
        var itemName: String? = null
        if (items != null) {
            itemId = items.getId()
            itemName = items.getName()
        }
        // Passes the item id and name, this adapter's sourceId, listName and screenName, the
        // action "variant_click" and variantType, with the last two arguments null.
        val variantSubparams = AnalyticsTracker.newMetaTrackingEvent(
            itemId, itemName, sourceId, this.listName, screenName,
            "variant_click", variantType, null, null
        )
        EventDataBuilder.trackEvent(this.context, "CLICK_STREAM", variantSubparams)
    }

    /**
     * Stores the fields that onItemClick, the inner adapters and the impression parameters read
     * later. Binds and clicks that happen before this call see nulls, or 0 and false. Type 35
     * copies these same values into its nested adapter.
     */
    fun setTrackingParams(
        sourceId: String?,
        listName: String?,
        screenName: String?,
        listPosition: String?,
        defaultWidgetId: String?,
        positionOffset: Int,
        sectionId: String?,
        trackingEnabled: Boolean
    ) {
        this.sourceId = sourceId
        this.listName = listName
        this.screenName = screenName
        this.listPosition = listPosition
        this.defaultWidgetId = defaultWidgetId
        this.positionOffset = positionOffset
        this.sectionId = sectionId
        this.trackingEnabled = trackingEnabled
    }

    /**
     * Without network it only passes the failure message to HmacKeyFactory.showToast, and nothing
     * is logged or opened. With network it logs one click event and, if openPDP is set, starts
     * ProductDetailActivity. The row at the resolved position must be an Items, or the cast
     * throws.
     */
    fun onItemClick(
        position: Int,
        holder: ListingViewHolder?,
        openPDP: Boolean,
        widgetSourceId: String?,
        widgetName: String?
    ) {
        val activity: Context = this.context
        if (ApiUtils.isNetworkAvailable(activity)) {
            // The bounds check uses the position that was passed in. The lookup below may use the
            // holder's position instead.
            if (position < this.items!!.size) {
                var itemPos = position
                if (holder != null) {
                    // getAdapterPosition gives the holder's current place in the adapter. It
                    // returns NO_POSITION (-1) for a holder that is no longer bound, and the check
                    // below rejects that, so nothing happens.
                    itemPos = holder.getAdapterPosition()
                }

                if (itemPos >= 0) {
                    val items = this.items!!.get(itemPos) as Items
                    val name = items.getName()
                    // Prices are read as strings and passed on unchanged. getDataPricing must be
                    // non-null for items that can be clicked.
                    val offerPrice = items.getDataPricing().getOfferPrice()
                    val ourPrice = items.getDataPricing().getOurPrice()
                    val price = items.getDataPricing().getPrice()
                    var stockStatus = items.getStockStatus()
                    // A missing or blank stock status is sent as "1".
                    if (stockStatus == null || stockStatus.trim().isEmpty()) {
                        stockStatus = "1"
                    }
                    val itemType = items.getItemType()
                    val id = items.getId()
                    val imageUrl = items.getPrimaryImageUrl()
                    // The third-party parameters travel as their toString text, or as null when
                    // there are none.
                    val thirdPartyParamsStr: String? =
                        if (items.getThirdPartyEventParams() != null) items.getThirdPartyEventParams().toString() else null

                    // Picks the xId in this order: the item's own xId when non-empty, then
                    // fallbackItemXId, then sectionId. If all of them are null, the result is
                    // null.
                    val itemXIdForEvent = if (items.getItemXId() != null && !items.getItemXId().isEmpty()) {
                        items.getItemXId()
                    } else {
                        this.fallbackItemXId ?: this.sectionId
                    }

                    if (this.trackingEnabled) {
                        val apiDisplayType = items.getBucketType()
                        val dapIsHighMatch = items.getIsHighMatch()
                        val widgetSrcId = this.sourceId
                        val bundleName = this.listName
                        val journeyName = this.screenName
                        val widgetIdForParams = this.listPosition
                        // The page number comes from listPosition. For example, "2" gives 2, and
                        // null or "" gives 1.
                        val widgetPos = if (widgetIdForParams != null && widgetIdForParams.isNotEmpty()) widgetIdForParams.toInt() else 1
                        // Gives a 1-based position that includes headerOffset. For example,
                        // headerOffset 2, itemPos 5 and positionOffset 1 give 2 + 5 - 1 + 1 = 7.
                        val captPositionNew = this.headerOffset + itemPos - this.positionOffset + 1
                        val cCatId = items.getCategory_id()
                        val cCatPath = items.getCategory_name()
                        val cBrandId = items.getBrandId()
                        val cBrandPath = items.getBrandName()
                        // The listing click on AnalyticsTracker's item-event builder: page type,
                        // value and name are the widget source, bundle and journey; the "our" and
                        // offer prices go in as the builder names them (a blank offer price falls
                        // back to the "our" price inside it).
                        val newDetails = AnalyticsTracker.newBasedItemEvent(
                            id, widgetSrcId, bundleName, journeyName, captPositionNew, stockStatus,
                            price, ourPrice, offerPrice, itemXIdForEvent, widgetSourceId, widgetName,
                            null, thirdPartyParamsStr, cCatId, cCatPath, cBrandId, cBrandPath
                        )
                        // The high-match flag, bucket type and page number are set on the event
                        // after the builder returns it, and before it is sent.
                        newDetails.highMatch = dapIsHighMatch
                        newDetails.bucketType = apiDisplayType
                        newDetails.pageData.pageNumber = widgetPos
                        EventDataBuilder.trackEvent(this.context, "listing_click", newDetails)
                    } else {
                        // The item's own widget id wins over defaultWidgetId when it is non-empty.
                        var widgetId = this.defaultWidgetId
                        if (items.getWidgetId() != null && !items.getWidgetId().isEmpty()) {
                            widgetId = items.getWidgetId()
                        }
                        val parentSrcFallback = this.sourceId
                        val parentBundleFallback = this.listName
                        val journeyFallback = this.screenName
                        // Uses the same 1-based position as above but leaves out headerOffset. For
                        // example, itemPos 5 with positionOffset 1 gives 5.
                        val captPosition = itemPos - this.positionOffset + 1
                        val dSectionId = this.sectionId

                        val lpos = this.listPosition
                        // The impression id follows the same rule as widgetPos: an empty or null
                        // listPosition gives 1.
                        val impressionId = if (lpos != null && !lpos.isEmpty()) lpos.toInt() else 1
                        val fallbackDetails = AnalyticsTracker.newDetailedItemEvent(
                            id,
                            parentSrcFallback,
                            parentBundleFallback,
                            journeyFallback,
                            captPosition,
                            widgetId,
                            dSectionId,
                            stockStatus,
                            price,
                            ourPrice,
                            offerPrice,
                            widgetSourceId,
                            widgetName,
                            impressionId,
                            null,
                            null,
                            thirdPartyParamsStr,
                            items.getCategory_id(),
                            items.getCategory_name(),
                            items.getBrandId(),
                            items.getBrandName()
                        )
                        EventDataBuilder.trackEvent(this.context, "widget_click", fallbackDetails)
                    }

                    // Only when opening is requested. The event above is logged either way.
                    if (openPDP) {
                        val pdIntent = Intent(activity, ProductDetailActivity::class.java)
                        // The detail screen gets a minimal ItemDetails from buildItemDetails, plus
                        // the item type, id and name as separate extras keyed by string resources.
                        val details = buildItemDetails(id, itemType, name, imageUrl, ourPrice, offerPrice)
                        pdIntent.putExtra(
                            activity.getString(R.string.items_untranslatable),
                            details
                        )
                        pdIntent.putExtra(activity.getString(R.string.item_type), itemType)
                        pdIntent.putExtra(activity.getString(R.string.item_id), id)
                        pdIntent.putExtra(activity.getString(R.string.title), name)
                        // The video extra and the cached bitmap are added only when the holder has
                        // a bitmap, the preload video is playable and BitmapCache has an instance.
                        // The bitmap is stored under the item id. onViewRecycled clears
                        // holder.bitmap, so a recycled holder adds neither.
                        if (holder != null && holder.bitmap != null && isVideoPlayable(
                                activity, items.getPreloadVideo()
                            ) && BitmapCache.getInstance() != null
                        ) {
                            BitmapCache.getInstance().putBitmap(id, holder.bitmap)
                            pdIntent.putExtra(
                                activity.getString(R.string.video_item),
                                items.getPreloadVideo()
                            )
                        }
                        // The transition options bundle is built from the same preload video
                        // value.
                        activity.startActivity(
                            pdIntent,
                            buildVideoTransitionBundle(
                                activity, items.getPreloadVideo()
                            )
                        )
                        // Returns before the network-failure toast below. That toast is reached
                        // only when the network check fails.
                        return
                    }
                }
            }
            return
        }
        // Reached only when ApiUtils reports no network.
        HmacKeyFactory.showToast(context, R.string.network_failure_msg, context, Toast.LENGTH_SHORT)
    }

    /**
     * Binds a type-0 product card. The row at pos must be an Items. The method sets visibility on
     * both sides of every condition, so a reused holder never keeps the state of the previous
     * item. The click listeners capture pos and the item from this bind.
     */
    fun bindItem(holder: ListingViewHolder, pos: Int) {
        val items: Items = this.items!!.get(pos) as Items
        var groupOfferText: String? = null
        // The group offer title is used only when the offer count is above zero. Otherwise the
        // label below is made INVISIBLE.
        if (items.getOfferPd() != null && items.getOfferPd().getCount() > 0) {
            groupOfferText = items.getOfferPd().getTitle()
        }
        var productTag: String? = null
        var grammage: String? = null
        val variants = items.getVariants()
        val name = items.getName()

        // The arrow button shows only when the flag is exactly 1.
        if (items.getIsShowArrowButton() == 1) {
            holder.arrowButton!!.setVisibility(View.VISIBLE)
            // The tooltip shows at most once per process, guarded by arrowTooltipShown, and at
            // most 5 times in all, counted by a stored preference. It never shows for blank arrow
            // text. The count is raised before the tooltip is shown, so a stored 4 becomes 5 and
            // blocks every later attempt.
            val tooltipCount = AppPreferences2.getInstance(PurplleApplication.appContext).preferences
                .getInt("arrow_button_tooltip_count", 0)
            if (PurplleApplication.instance.arrowTooltipShown == 0 && StringUtils2.isNotBlank(items.getArrowButtonText()) && tooltipCount < 5) {
                PurplleApplication.instance.arrowTooltipShown = 1
                AppPreferences2.getInstance(PurplleApplication.appContext).preferences
                    .putInt("arrow_button_tooltip_count", tooltipCount + 1)
                val anchorView = holder.arrowButton!!
                val arrowButtonText = items.getArrowButtonText()
                val widthPx = context.resources.getDimension(R.dimen._190dp).toInt()
                val formattedHtml = SpannableString(arrowButtonText)
                // A scale of 1f leaves the text size unchanged. The text goes to the tooltip as a
                // SpannableString, together with BufferType.SPANNABLE.
                formattedHtml.setSpan(
                    RelativeSizeSpan(1f),
                    0,
                    formattedHtml.length,
                    0
                )
                // Anchors the tooltip above the arrow button. The tooltip stays for 2000 ms,
                // animates for 400 ms, waits 500 ms before showing, is capped at the _190dp width
                // and uses the ArrowButtonFeatureToolTip style. build() is called before
                // TooltipPresenter receives the builder.
                val builder = TooltipBuilder()
                builder.attachTo(anchorView, TooltipPlacement.TOP)
                builder.ensureModifiable()
                builder.closed = false
                builder.durationMillis = 2000
                val bufferType = TextView.BufferType.SPANNABLE
                builder.ensureModifiable()
                builder.content = formattedHtml
                builder.bufferType = bufferType
                builder.ensureModifiable()
                builder.ensureModifiable()
                builder.maxWidth = widthPx
                builder.ensureModifiable()
                builder.animationDuration = 400L
                val typeface = FontUtils.getTypeface(PurplleApplication.appContext)
                builder.ensureModifiable()
                builder.typeface = typeface
                builder.ensureModifiable()
                builder.styleAttr = 0
                builder.styleResId = R.style.ArrowButtonFeatureToolTip
                val floatingAnimation = TooltipConfig.DEFAULT
                builder.ensureModifiable()
                builder.config = floatingAnimation
                builder.ensureModifiable()
                builder.ensureModifiable()
                builder.delayMillis = 500
                builder.build()
                TooltipPresenter(context, builder).show()
            }
        } else {
            holder.arrowButton!!.setVisibility(View.GONE)
        }

        // Try-on needs checkTryOn and isTryOnShowIcon both equal to 1 and a non-blank icon URL.
        // The same placeholder drawable covers both loading and failure.
        if (items.getCheckTryOn() == 1 && items.getIsTryOnShowIcon() == 1 && StringUtils2.isNotBlank(items.getIsTryOnIconUrl())) {
            holder.tryOnLayout!!.visibility = View.VISIBLE
            holder.divider!!.visibility = View.VISIBLE
            Glide.with(this.context).asDrawable()
                .placeholder(R.drawable.ic_try_on_placeholder)
                .error(R.drawable.ic_try_on_placeholder)
                .load(items.getIsTryOnIconUrl()).into(holder.tryOnImage!!)
        } else {
            holder.tryOnLayout!!.visibility = View.GONE
            holder.divider!!.visibility = View.GONE
        }

        // The click listener is set whether or not the try-on layout is visible.
        holder.tryOnLayout!!.setOnClickListener(ItemClickListener7(this, pos, items))

        tryOnTooltipCount = AppPreferences2.getInstance(PurplleApplication.appContext).preferences
            .getInt("show_try_on_tooltip", 0)
        holder.tryOnLayout!!.visibility
        // Posted 700 ms later on the main thread, with this bind's position, item and holder.
        Handler(Looper.getMainLooper()).postDelayed(TryOnTooltipTask(pos, items, holder, this), 700L)

        val dataPricing = items.getDataPricing()
        // Despite its name, mrp holds the offer price. strPrice holds the list price.
        val mrp: String? = dataPricing?.getOfferPrice()
        var strPrice: String? = null
        var offerDiscountPercent: String? = null
        if (dataPricing != null) {
            strPrice = dataPricing.getPrice()
            // The total discount becomes a string here. Further down it is parsed back with toInt
            // before the label is shown.
            offerDiscountPercent = dataPricing.getTotalDiscount().toString()
        }
        val thumbImageUrl = items.getThumbImageUrl()
        var ratingAvg: String? = null
        var ratingCount: String? = null
        if (items.getDataSocialaction() != null) {
            ratingAvg = items.getDataSocialaction().getRatingAvg()
            ratingCount = items.getDataSocialaction().getRatingCount()
        }
        val stockStatus: String? = items.getStockStatus()

        // An id placed in idsChecked forces a fresh read: its checked flag is cleared and the id
        // is removed, so the block below queries CartManager again. Otherwise the saved and
        // in-cart flags are read only once per item object.
        if (!idsChecked.isEmpty() && idsChecked.contains(items.getId())) {
            items.setIdChecked(false)
            idsChecked.remove(items.getId())
        }
        if (!items.isIdChecked()) {
            items.setIsLiked(CartManager.getInstance().isSaved(items.getId()))
            items.setIsInCart(CartManager.getInstance().isInCart(items.getId()))
            items.setIdChecked(true)
        }

        // The status is compared as an Int, so "0" and "00" both show the sold-out label. A null
        // status hides it.
        if (stockStatus != null && stockStatus.toInt() == 0) {
            holder.soldOutText!!.visibility = View.VISIBLE
        } else {
            holder.soldOutText!!.visibility = View.GONE
        }

        val url = StringUtils2.buildImageUrl(this.context, thumbImageUrl)
        // The image becomes a square of half the screen width minus the _20dp dimension. For
        // example, a width of 1080 px with _20dp = 60 px gives (1080 - 60) / 2 = 510 px per side.
        val dimen = ((KeyboardUtils.getScreenWidth() - context.resources.getDimension(R.dimen._20dp).toInt()) / 2).toDouble()
        holder.productImage!!.requestLayout()
        holder.productImage!!.getLayoutParams().height = dimen.toInt()
        holder.productImage!!.getLayoutParams().width = dimen.toInt()
        holder.productImage!!.scaleType = ImageView.ScaleType.FIT_CENTER
        // The listener gets the adapter, the item and the holder, so it can act when the bitmap
        // load finishes.
        Glide.with(this.context).asBitmap().load(url).listener(
            ItemImageLoadListener(
                this, items,
                holder
            )
        ).into(holder.productImage!!)

        // Names arrive HTML-escaped; for example, "&amp;" becomes "&".
        val dec: String = StringEscapeUtils.unescapeHtml(name)
        holder.productName!!.text = dec
        // Passes the offer price first and the list price second. When the two are equal, only one
        // price is shown.
        setPriceText(holder, mrp, strPrice)

        // The discount label needs an offer price that is non-blank and not "0", and a total
        // discount above zero. For example, a discount of 25 gives "25" followed by the
        // off_with_percent_symbol string.
        if (mrp != null && !mrp.trim().isEmpty() && !mrp.trim().equals("0", ignoreCase = true)) {
            if (offerDiscountPercent != null && offerDiscountPercent.toInt() > 0) {
                val offerString = offerDiscountPercent + context.getString(R.string.off_with_percent_symbol)
                holder.offerLabel!!.text = offerString
                holder.offerLabel!!.visibility = View.VISIBLE
            } else {
                holder.offerLabel!!.visibility = View.GONE
            }
        } else {
            holder.offerLabel!!.visibility = View.GONE
        }

        if (items.getIsElite() == 1) {
            holder.eliteLayout!!.visibility = View.VISIBLE
        } else {
            holder.eliteLayout!!.visibility = View.GONE
        }

        if (groupOfferText != null) {
            holder.groupOfferText!!.visibility = View.VISIBLE
            holder.groupOfferText!!.text = groupOfferText
        } else {
            // INVISIBLE rather than GONE keeps the text's space in the layout.
            holder.groupOfferText!!.visibility = View.INVISIBLE
        }

        // Records the position this holder was last bound to.
        holder.boundPosition = pos

        // A non-zero average shows the rating row and hides the product tag. A count of exactly
        // "1" uses the singular rating_count string; any other non-zero count uses ratings_count.
        if (ratingAvg != null && !ratingAvg.equals("0", ignoreCase = true)) {
            holder.productTag!!.setVisibility(View.GONE)
            holder.ratingLayout!!.setVisibility(View.VISIBLE)
            holder.avgRating!!.setText(ratingAvg)
            if (ratingCount != null && !ratingCount.equals("0", ignoreCase = true)) {
                holder.ratingCount!!.visibility = View.VISIBLE
                if (ratingCount.equals("1", ignoreCase = true)) {
                    holder.ratingCount!!.text = context.getString(R.string.rating_count, ratingCount)
                } else {
                    holder.ratingCount!!.text = context.getString(R.string.ratings_count, ratingCount)
                }
                holder.ratingCount!!.setTextColor(ContextCompat.getColor(context, R.color.ash_gray))
            } else {
                holder.ratingCount!!.visibility = View.GONE
            }
        } else {
            // Without a rating, the rating row turns INVISIBLE and the product tag takes its place
            // when it is non-empty. Only the count's colour changes here; its visibility keeps the
            // value set by an earlier bind.
            holder.ratingLayout!!.setVisibility(View.INVISIBLE)
            if (items.getProducTag() != null && !items.getProducTag().isEmpty()) {
                holder.productTag!!.setText(items.getProducTag())
                holder.productTag!!.setVisibility(View.VISIBLE)
            } else {
                holder.productTag!!.setVisibility(View.GONE)
            }
            holder.ratingCount!!.setTextColor(
                ContextCompat.getColor(
                    context, R.color.primary_purple_color_revamp
                )
            )
        }

        // Only the first MultipleVariants drives this block. Its visible count is parsed from a
        // string, and null or empty counts as 0.
        if (variants != null && !variants.isEmpty()) {
            val variantCount: Int =
                if ((variants.get(0) as MultipleVariants).getVisibleCount() != null && !(variants.get(
                        0
                    ) as MultipleVariants
                        ).getVisibleCount().isEmpty()
                ) {
                    (variants.get(0) as MultipleVariants).getVisibleCount().toInt()
                } else {
                    0
                }

            productTag = (variants.get(0) as MultipleVariants).getItemVariantText()

            // For a "text" group, the view-more button shows when more than 2 variants are visible
            // and the variant text is non-empty. The regex keeps only digits and plus signs, so
            // "+3 more" becomes "+3".
            if (variants.get(0) != null
                && (variants.get(0) as MultipleVariants).getGroupDisplayType() != null
                && (variants.get(0) as MultipleVariants).getGroupDisplayType().equals("text", ignoreCase = true)
            ) {
                holder.variantLayout!!.visibility = View.VISIBLE
                if (variantCount > 2 && productTag != null && !productTag.isEmpty()) {
                    holder.viewMoreButton!!.setVisibility(View.VISIBLE)
                    productTag = (variants.get(0) as MultipleVariants).getItemVariantText()
                    holder.variantLayout!!.visibility = View.VISIBLE
                    holder.viewMoreButton!!.visibility = View.VISIBLE
                    holder.viewMoreButton!!.text = productTag!!.replace("[^+0-9]".toRegex(), "")
                } else {
                    holder.viewMoreButton!!.setVisibility(View.INVISIBLE)
                }
                // Both tags store the holder's adapter position. The recycler's tag is read back
                // as the parent position for the inner adapter.
                holder.viewMoreButton!!.tag = holder.getAdapterPosition()
                holder.variantRecycler!!.setTag(holder.getAdapterPosition())
                val variantAdapter = holder.variantAdapter
                // The inner adapter is created once per holder, with view type 1. Later binds swap
                // in the new variants, the tag and the view type, then refresh it instead of
                // building another adapter.
                if (variantAdapter == null) {
                    val variantItems = (variants.get(0) as MultipleVariants).getItems()
                    val listener = VariantTagSelectListener(this, holder)
                    val parentPosition = holder.variantRecycler!!.tag as Int
                    holder.variantAdapter = VariantAdapter2(
                        1,
                        parentPosition,
                        this.context,
                        listener,
                        variantItems
                    )
                    holder.variantRecycler!!.adapter = holder.variantAdapter
                } else {
                    variantAdapter.itemTag = holder.variantRecycler!!.tag as Int
                    variantAdapter.variants = (variants.get(0) as MultipleVariants).getItems()
                    variantAdapter.viewType = 1
                    variantAdapter.notifyDataSetChanged()
                }
            } else {
                holder.variantLayout!!.visibility = View.VISIBLE
                // For other display types, the row shows when the variant text is empty or
                // currentCount is non-zero. Otherwise it turns INVISIBLE.
                if (productTag == null || productTag.isEmpty() || (variants.get(0) as MultipleVariants).getCurrentCount() != 0) {
                    holder.viewMoreButton!!.setTag(holder.getAdapterPosition())
                    holder.variantLayout!!.visibility = View.VISIBLE
                    // For 1 to 4 visible variants that differ from currentCount, the label shows
                    // "+" and the gap between them. For example, visible 3 and current 1 give
                    // "+2", and visible 1 and current 3 also give "+2". Above 4 the label shows
                    // the count minus 4, so 7 gives "+3". Anything else hides the button.
                    if (variantCount > 0 && variantCount < 5 && variantCount - (variants.get(
                            0
                        ) as MultipleVariants).getCurrentCount() != 0
                    ) {
                        if (variantCount > (variants.get(0) as MultipleVariants).getCurrentCount()) {
                            holder.viewMoreButton!!.text = "+" + (variantCount - (variants.get(0) as MultipleVariants).getCurrentCount())
                        } else {
                            holder.viewMoreButton!!.text = "+" + ((variants.get(0) as MultipleVariants).getCurrentCount() - variantCount)
                        }
                        holder.viewMoreButton!!.visibility = View.VISIBLE
                    } else if (variantCount > 4) {
                        holder.viewMoreButton!!.text = "+" + (variantCount - 4)
                        holder.viewMoreButton!!.visibility = View.VISIBLE
                    } else {
                        holder.viewMoreButton!!.visibility = View.INVISIBLE
                    }
                    holder.variantRecycler!!.setTag(holder.getAdapterPosition())
                    val variantAdapter = holder.variantAdapter
                    // Same reuse rule as the text branch, but the inner adapter uses view type 2.
                    if (variantAdapter == null) {
                        val variantItems = (variants.get(0) as MultipleVariants).getItems()
                        val listener = VariantSelectListener3(this, holder)
                        val parentPosition = holder.variantRecycler!!.tag as Int
                        holder.variantAdapter = VariantAdapter2(
                            2,
                            parentPosition,
                            this.context,
                            listener,
                            variantItems
                        )
                        holder.variantRecycler!!.adapter = holder.variantAdapter
                    } else {
                        variantAdapter.itemTag = holder.variantRecycler!!.tag as Int
                        variantAdapter.variants = (variants.get(0) as MultipleVariants).getItems()
                        variantAdapter.viewType = 2
                        variantAdapter.notifyDataSetChanged()
                    }
                } else {
                    holder.variantLayout!!.visibility = View.INVISIBLE
                }
            }
            // When variants exist, the quantity tag is always hidden.
            holder.quantityTag!!.setVisibility(View.GONE)
        } else {
            // Without variants, a non-blank grammage fills the quantity tag, and the variant row
            // turns INVISIBLE.
            if (items.getGrammage() != null && !items.getGrammage().trim().isEmpty()) {
                grammage = items.getGrammage()
                holder.quantityTag!!.text = grammage
                holder.quantityTag!!.setVisibility(View.VISIBLE)
            } else {
                holder.quantityTag!!.setVisibility(View.GONE)
            }
            holder.variantLayout!!.visibility = View.INVISIBLE
        }

        holder.itemView.tag = pos
        // The click listener captures pos and the holder.
        holder.itemView.setOnClickListener(ProductViewClickListener(this, pos, holder))

        // A null or "0" stock status gives the notify-me label. Otherwise the button reads
        // go_to_cart when CartManager reports 1 for the item, and add_to_cart2 when it does not.
        // Unlike the sold-out check above, a null status counts as out of stock here.
        if (items.getStockStatus() != null && !items.getStockStatus()
                .equals("0", ignoreCase = true)
        ) {
            if (CartManager.getInstance().isInCart(items.getId()) == 1) {
                holder.addToCartButton!!.text = this.context.getResources().getString(R.string.go_to_cart_small)
            } else {
                holder.addToCartButton!!.text = this.context.getResources().getString(R.string.add_to_cart2)
            }
        } else {
            holder.addToCartButton!!.text = this.context.getResources().getString(R.string.notify_me_text)
        }

        // The saved state changes only the heart's colour; both branches set the same icon text.
        if (CartManager.getInstance().isSaved(items.getId()) == 1) {
            holder.wishlistButton!!.setTextColor(
                ContextCompat.getColor(
                    context, R.color.primary_purple_color_revamp
                )
            )
            holder.wishlistButton!!.text = context.getString(R.string.heart_selected_icon_id)
        } else {
            holder.wishlistButton!!.setTextColor(ContextCompat.getColor(context, R.color.wishlist_light_gray))
            holder.wishlistButton!!.text = context.getString(R.string.heart_selected_icon_id)
        }

        // All three listeners capture this bind's position and item.
        holder.addToCartButton!!.setOnClickListener(CartButtonClickListener(pos, items, holder, this))
        holder.wishlistButton!!.setOnClickListener(ItemClickListener2(this, pos, items))
        holder.arrowButton!!.setOnClickListener(CartItemPositionClickListener(this, pos, items))
    }

    /**
     * Two prices that are equal, ignoring case, show a single price and hide the struck-through
     * second one. For example, "499" and "499" show one price. Otherwise both prices are shown
     * with the rupee prefix and the second view is made visible again.
     */
    fun setPriceText(
        holder: ListingViewHolder, offerPrice: String?, strPrice: String?
    ) {
        val rupee_symbol: String = this.rupeesymbol
        if (offerPrice != null && strPrice != null && offerPrice
                .equals(strPrice, ignoreCase = true)
        ) {
            holder.offerPrice!!.text = rupee_symbol + offerPrice
            holder.itemPrice!!.visibility = View.GONE
            return
        }
        holder.offerPrice!!.text = rupee_symbol + offerPrice
        holder.itemPrice!!.text = rupee_symbol + strPrice
        holder.itemPrice!!.visibility = View.VISIBLE
    }

    override fun getItemCount(): Int {
        val list = this.items
        if (list != null) {
            return list.size
        }
        return 0
    }

    /**
     * The id is the position itself, so it changes whenever rows move.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * A display type above zero is used as the view type as it is. The exception is 12 on an
     * adapter that is not full width: it maps to the R.layout.no_height_layout id, which
     * onCreateViewHolder matches by that same value. Zero or negative types fall back to
     * defaultViewType.
     */
    override fun getItemViewType(position: Int): Int {
        val items = this.items!!.get(position)

        if (items.getDisplayType() > 0) {
            if (items.getDisplayType() == 12 && !fullWidthItems) {
                return R.layout.no_height_layout
            }
            return items.getDisplayType()
        }
        return this.defaultViewType
    }

    /**
     * Configures the filter strip for one of the two smart-filter layouts. Each call creates a new
     * SmartFilterAdapter. Any other viewType gets only a 120dp left padding. Type 21 requires
     * smartFilter to be non-null.
     */
    fun bindSmartFilters(
        holder: ListingViewHolder, smartFilter: FentaNor?, viewType: Int
    ) {
        val itemClickListener = this.eventListener
        val context = this.context
        val margin: Int
        when (viewType) {
            // Type 20 gets padding of 8dp left, 16dp top and 8dp bottom. The right-to-left slide
            // starts 500 ms after the strip binds and plays only once per adapter, because
            // animationPlayed stays true afterwards.
            20 -> {
                val smatAdapter = SmartFilterAdapter(
                    context, smartFilter, itemClickListener
                )
                holder.smartFilterRecycler!!.adapter = smatAdapter
                margin = (context.resources.getDimension(R.dimen._8dp)).toInt()
                holder.smartFilterRecycler!!.setPadding(
                    margin, (context.resources.getDimension(R.dimen._16dp)
                        .toInt()), 0, (context.resources.getDimension(R.dimen._8dp)).toInt()
                )
                if (!this.animationPlayed) {
                    this.animationPlayed = true
                    val leftToRightAnimation = AnimationUtils.loadAnimation(
                        context, R.anim.slide_right_to_left
                    )
                    leftToRightAnimation.startOffset = 500
                    holder.smartFilterRecycler!!.startAnimation(leftToRightAnimation)
                }
            }

            // Type 21 sets its heading only when the title is non-null, so a null title keeps the
            // text from an earlier bind. The row gets a purple background and scrolls back to the
            // start. Turning off clip-to-padding lets items draw inside the 8dp left padding while
            // scrolling.
            21 -> {
                if (smartFilter!!.getTitle() != null) {
                    holder.filterHeadingPrimary!!.text = smartFilter.getTitle()
                }
                val smartFilterAdapter = SmartFilterAdapter(
                    context, smartFilter, itemClickListener
                )
                holder.smartFilterRecycler!!.adapter = smartFilterAdapter
                holder.smartFilterRecycler!!.setPadding(
                    (context.resources.getDimension(R.dimen._8dp)).toInt(),
                    0,
                    0,
                    (context.resources.getDimension(R.dimen._20dp)).toInt()
                )
                holder.smartFilterMainLayout!!.setBackgroundColor(
                    ContextCompat.getColor(
                        context, R.color.secondary_purple_color_revamp
                    )
                )
                holder.smartFilterRecycler!!.scrollToPosition(0)
                holder.smartFilterRecycler!!.setClipToPadding(false)
            }

            else -> {
                holder.smartFilterRecycler!!.setPadding(
                    (context.getResources()
                        .getDimension(R.dimen._120dp)).toInt(), 0, 0, 0
                )
            }
        }
    }

    /**
     * Works from the holder's adapter position and view type, not the position passed in. The
     * locals are aliases for holder fields that exist only for some types: tvShowingResult is
     * tipsText (type 15), rootLayout is widgetTitle and pagerView is offersRecycler (type 19), and
     * rvSearchFilter is the progress bar (types 33 and 34). Any branch that casts context requires
     * a ShopActivity.
     */
    override fun onBindViewHolder(hldr: RecyclerView.ViewHolder, position: Int) {
        val holder = hldr as ListingViewHolder
        val pos = holder.getAdapterPosition()
        val viewType = holder.getItemViewType()
        val tvShowingResult = holder.tipsText
        val rootLayout = holder.widgetTitle
        val rvSearchFilter = holder.progressBar
        val pagerView = holder.offersRecycler
        val topRecommendedView = holder.recommendationRecycler
        val sponsoredRecommendation = holder.sponsoredLayout
        val indicatorView = holder.indicatorView
        val composeView = holder.composeView
        val context = this.context
        when (viewType) {
            0 -> {
                bindItem(holder, pos)
                return
            }

            1 -> {
                // A type-1 row fetches its own items once. The stored A/B preference is appended
                // as a query parameter named by the user_fragment string. For example, "u?a=1"
                // becomes "u?a=1&" + name + "=" + value, and an empty preference leaves a trailing
                // "=".
                if (!this.items!!.get(pos).isAsyncResponseLoaded() && this.items!!.get(pos).getApiUrl() != null) {
                    val activity = context as ShopActivity
                    var apiUrl = this.items!!.get(pos).getApiUrl()
                    val adapterPosition1 = holder.getAdapterPosition()
                    if (StringUtils2.isNotBlank(apiUrl)) {
                        val abTestingValue = AppPreferences2.getInstance(PurplleApplication.appContext).preferences
                            .getString("listing_variant_ab_testing", "")
                        apiUrl = apiUrl + "&" + activity.getString(R.string.user_fragment) + "=" + abTestingValue
                    }
                    val request = TaggedString(apiUrl)
                    val repository = activity.viewModel.configRepository
                    val applicationContext = repository.application.getApplicationContext()
                    val itemListRequest = ItemListRequest(
                        "get", applicationContext, null, request, ItemResponse::class.java
                    )
                    val mapper = ResourceLiveDataMapper(repository, itemListRequest)
                    // The request's LiveData is switch-mapped through ResourceLiveDataMapper and
                    // observed with the activity as lifecycle owner. ShopListingObserver receives
                    // the adapter position captured before the request.
                    itemListRequest.liveData.switchMap { mapper.invoke(it) as LiveData<Any?> }
                        .observe(activity, ShopListingObserver(activity, adapterPosition1))
                    // The row is marked loaded as soon as the request starts, whatever its
                    // outcome, so a rebind never sends it a second time.
                    this.items!!.get(pos).setAsyncResponseLoaded(true)
                }
                return
            }

            // Type 3 is a full product card. Its item needs non-null pricing and social-action
            // data.
            3 -> {
                val items = this.items!!.get(pos) as Items
                holder.productName!!.setText(items.getName())
                val dataPricing = items.getDataPricing()
                val price = dataPricing.getPrice()
                // The displayed price is the offer price when an offer discount exists, and "our"
                // price otherwise. The list price goes second, so equal values show one price.
                setPriceText(
                    holder,
                    if (dataPricing.getOfferDiscount() > 0) dataPricing.getOfferPrice() else dataPricing.getOurPrice(),
                    price
                )
                val totalDiscount = dataPricing.getTotalDiscount()
                if (totalDiscount > 0) {
                    val offerString = totalDiscount.toString() + context.getString(R.string.off_with_percent_symbol)
                    holder.offerLabel!!.text = offerString
                    holder.offerLabel!!.visibility = View.VISIBLE
                } else {
                    holder.offerLabel!!.visibility = View.GONE
                }
                val dataSocialaction = items.getDataSocialaction()
                val ratingAvg = dataSocialaction.getRatingAvg()
                if (ratingAvg != null && !ratingAvg.equals("0", ignoreCase = true)) {
                    holder.ratingBadgeLayout!!.visibility = View.VISIBLE
                    // The rating badge gets a new green rounded rectangle with an 8 px corner
                    // radius on each bind.
                    val drawable = GradientDrawable()
                    drawable.cornerRadius = 8.0f
                    drawable.setColor(ContextCompat.getColor(context, R.color.primary_green_color_revamp))
                    holder.ratingBadgeLayout!!.background = drawable
                    holder.claimAvgRating!!.text = ratingAvg
                } else {
                    holder.ratingBadgeLayout!!.visibility = View.INVISIBLE
                }
                val ratingCount = dataSocialaction.getRatingCount()
                if (ratingCount != null && !ratingCount.equals("0", ignoreCase = true)) {
                    holder.ratingCount!!.visibility = View.VISIBLE
                    // The count is wrapped in parentheses. For example, "42" becomes "(42)".
                    val countText = "(" + ratingCount + ")"
                    holder.ratingCount!!.text = countText
                } else {
                    holder.ratingCount!!.visibility = View.GONE
                }
                val thumbImageUrl = items.getThumbImageUrl()
                // FIT_XY stretches the thumbnail to fill the view, unlike the FIT_CENTER used by
                // type 0.
                holder.productImage!!.scaleType = ImageView.ScaleType.FIT_XY
                Glide.with(context).asBitmap().load(thumbImageUrl).listener(ItemImageLoadListener(this, items, holder))
                    .into(holder.productImage!!)
                val sentimentsString = items.getSentimentsString()
                // The sentiments and product-group sections hide when their string is null or
                // empty. The divider line follows the product-group text.
                if (sentimentsString != null && sentimentsString.length > 0) {
                    holder.sentimentsLayout!!.visibility = View.VISIBLE
                    holder.sentimentsText!!.text = sentimentsString
                } else {
                    holder.sentimentsLayout!!.visibility = View.GONE
                }
                val productGroupString = items.getProductGroupString()
                if (productGroupString != null && productGroupString.length > 0) {
                    holder.lineView!!.visibility = View.VISIBLE
                    holder.productGroupText!!.text = productGroupString
                    holder.productGroupText!!.visibility = View.VISIBLE
                } else {
                    holder.lineView!!.visibility = View.GONE
                    holder.productGroupText!!.visibility = View.GONE
                }
                // Both the view-details button and the name open the product through their own
                // listeners, each capturing pos and the holder.
                holder.viewDetailsButton!!.setOnClickListener(ProductViewClickListener2(this, pos, holder))
                holder.productName!!.setOnClickListener(ProductViewClickListener3(this, pos, holder))
                return
            }

            // The filter bar colours the item count inside the header title purple. For example, a
            // title "Showing 120 products" with count "120" colours indexes 8 to 11.
            12 -> {
                val items = this.items!!.get(holder.getAdapterPosition())
                val filterTags = items.getFilterTags()
                holder.resultsText!!.text = items.getHeaderTitle()

                val showingLength = context.getString(R.string.showing).length
                val showingLength1 = context.getString(R.string.showing).length
                // When the count text is not found in the title, the span starts at the length of
                // the showing string and runs for the length of the count. For example, with a
                // showing string of length L and count "120", it covers L to L + 3.
                val endIndex =
                    items.getItemCount().length + showingLength1
                val startIndex = items
                    .getHeaderTitle()
                    .indexOf(items.getItemCount())
                val stopIndex = items.getItemCount().length + startIndex
                val spannable =
                    SpannableStringBuilder(items.getHeaderTitle())
                if (startIndex != -1) {
                    val purple_color = ContextCompat.getColor(context, R.color.primary_purple_color_revamp)
                    // Exclusive at both ends, so text inserted at either edge
                    // isn't coloured.
                    spannable.setSpan(
                        ForegroundColorSpan(purple_color),
                        startIndex,
                        stopIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else {
                    val purple_color = ContextCompat.getColor(context, R.color.primary_purple_color_revamp)
                    spannable.setSpan(
                        ForegroundColorSpan(purple_color),
                        showingLength,
                        endIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                holder.resultsText!!.text = spannable
                holder.resultsText!!.typeface = (FontUtils.getHeadingTypeface(context))
                // The tag adapter is created once per holder and refreshed on later binds. Null
                // tags hide the row.
                if (filterTags != null) {
                    holder.filterTagRecycler!!.visibility = View.VISIBLE
                    val filterTagAdapter = holder.filterTagAdapter
                    if (filterTagAdapter == null) {
                        holder.filterTagAdapter = EliteMessageSource(
                            filterTags,
                            this.eventListener
                        )
                        holder.filterTagRecycler!!.adapter =
                            holder.filterTagAdapter
                    } else {
                        filterTagAdapter.filterTags = filterTags
                        filterTagAdapter.notifyDataSetChanged()
                    }
                } else {
                    holder.filterTagRecycler!!.visibility = View.GONE
                }
                // The left and top margins are always 16dp. The bottom margin is 16dp only when
                // isFentaNorAvailable is false. The ConstraintLayout size constants are the same
                // ViewGroup.LayoutParams values that RelativeLayout accepts.
                val solutionJoinLayoutParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )

                if (items.isFentaNorAvailable()) {
                    solutionJoinLayoutParams.setMargins(
                        PurplleApplication.appContext.getResources()
                            .getDimension(R.dimen._16dp).toInt(),
                        PurplleApplication.appContext
                            .getResources().getDimension(R.dimen._16dp).toInt(), 0, 0
                    )
                } else {
                    solutionJoinLayoutParams.setMargins(
                        PurplleApplication.appContext.getResources()
                            .getDimension(R.dimen._16dp).toInt(),
                        PurplleApplication.appContext.getResources().getDimension(R.dimen._16dp).toInt(), 0,
                        PurplleApplication.appContext.getResources().getDimension(R.dimen._16dp).toInt()
                    )
                }

                val filterBarRootLayout = holder.filterBarRootLayout
                if (filterBarRootLayout != null) {
                    filterBarRootLayout.setLayoutParams(solutionJoinLayoutParams)
                }
                return
            }

            // Reaching the loader row loads the next page. lastShopPosition blocks a second load
            // when the same row rebinds. An offline bind shows a toast and leaves lastShopPosition
            // unchanged, so a later bind tries again.
            15 -> {
                if (lastShopPosition != pos && context is ShopActivity) {
                    if (ApiUtils.isNetworkAvailable(PurplleApplication.appContext)) {
                        // The page number is incremented before loadListing, which reads it from
                        // the activity.
                        context.pageNumber++
                        context.loadListing()
                        lastShopPosition = pos
                    } else {
                        HmacKeyFactory.showToast(
                            context, R.string.network_failure_msg,
                            PurplleApplication.appContext, Toast.LENGTH_SHORT
                        )
                    }
                }
                // The tip text is refreshed on every bind, whether or not a page load started.
                tvShowingResult!!.visibility = View.VISIBLE
                tvShowingResult.text = PurplleApplication.instance.getTip()
                return
            }

            // A loaded slider maps its offer items into a FullSliderWidgetView and renders it
            // through Compose. A slider that is not loaded but has a URL asks the activity to
            // fetch it. This branch does not mark the row loaded.
            45 -> {
                val slider = this.items!![pos]

                if (slider.isAsyncResponseLoaded()) {
                    @Suppress("UNCHECKED_CAST")
                    val widgetItems = this.items!![pos].getOfferItems() as List<WidgetItems>?
                    try {
                        val fullSliderWidgetView: FullSliderWidgetView = FullSliderMapper.toFullSliderWidgetView(widgetItems)
                        if (composeView != null) {
                            val callbacks = reviewCallbacks
                            if (callbacks != null) {
                                val factory = FentaNorHeaderProvider(fullSliderWidgetView, callbacks)
                                // The composition is released when the view detaches from its
                                // window, or when it leaves RecyclerView's pool, and is rebuilt on
                                // the next setContent.
                                composeView.setViewCompositionStrategy(
                                    ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
                                )
                                composeView.setContent { factory.renderContent() }
                            }
                        }
                    } catch (e: Exception) {
                        // A mapping failure is caught and the row keeps whatever content it had.
                        e.message
                    }
                } else if (!slider
                        .isAsyncResponseLoaded()
                    && slider.getApiUrl() != null
                    && !slider.getApiUrl().isEmpty()
                ) {
                    (context as ShopActivity).fetchPromotion(
                        holder.getAdapterPosition(),
                        slider.getApiUrl()
                    )
                }
                return
            }

            // Type 242 requires a composeView on the holder and a text widget DTO on the item.
            242 -> {
                val dto: TextWidgetDto = this.items!![pos].getTextWidgetDto()
                val factory = ListingTextProvider(dto)
                composeView!!.setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
                )
                composeView.setContent { factory.renderContent() }
                return
            }

            // The out-of-stock row passes the item, the callbacks and its position to
            // ListingOosProvider.
            25 -> {
                val item = this.items!![pos]
                val factory = ListingOosProvider(
                    item,
                    oosCallbacks!!,
                    pos
                )
                composeView!!.setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
                )
                composeView.setContent { factory.renderContent() }
                return
            }

            5 -> {
                holder.listHeaderText!!.text = this.items!![pos].getHeaderTitle()
                return
            }

            // A recommendation slider. The title and the view-all button open the full list only
            // when there are more than 3 items. With 3 or fewer, the title's click listener is
            // cleared so a reused holder drops the old one.
            6 -> {
                val recommendationResponse =
                    this.items!![holder.getAdapterPosition()] as RecommendationResponse
                val variantType = this.items!![holder.getAdapterPosition()].getVariantType()
                indicatorView!!.visibility = View.VISIBLE
                val title = recommendationResponse.getTitle()
                if (title != null && !title.trim().isEmpty()) {
                    holder.recoTitle!!.visibility = View.VISIBLE
                    holder.recoTitle!!.text = recommendationResponse.getTitle()
                    if (recommendationResponse.getSubTitle() != null
                        && !recommendationResponse.getSubTitle()!!.trim().isEmpty()
                    ) {
                        holder.recoSubTitle!!.visibility = View.VISIBLE
                        holder.recoSubTitle!!.text = recommendationResponse.getSubTitle()
                    } else {
                        holder.recoSubTitle!!.visibility = View.GONE
                    }
                } else {
                    holder.recoTitle!!.visibility = View.GONE
                    holder.recoSubTitle!!.visibility = View.GONE
                }
                if (recommendationResponse.getItems() != null) {
                    val recoItems = recommendationResponse.getItems()
                    if (recoItems.size > 3) {
                        holder.viewAllButton!!.visibility = View.VISIBLE
                        holder.recoTitle!!.setOnClickListener(
                            RecommendationClickListener2(this, holder, recommendationResponse)
                        )
                        holder.viewAllButton!!.setOnClickListener(
                            RecommendationClickListener3(this, holder, recommendationResponse)
                        )
                    } else {
                        holder.viewAllButton!!.visibility = View.GONE
                        holder.recoTitle!!.setOnClickListener(null)
                    }
                    // The inner adapter is created once per holder, with mode 35 and the
                    // response's variant type. Later binds replace its items, widget id and xId
                    // and refresh it.
                    val recommendationAdapter = holder.recommendationAdapter
                    if (recommendationAdapter == null) {
                        val adapter = InnerProductAdapter(
                            this.context, recoItems, holder.getAdapterPosition(), this.eventListener,
                            35,
                            this.listName, this.screenName, false,
                            this.sourceId, recommendationResponse.getWidgetId(),
                            recommendationResponse.getExperimentalId(),
                            null
                        )
                        adapter.variantMode = variantType
                        holder.recommendationAdapter = adapter
                        topRecommendedView!!.adapter = adapter
                    } else {
                        recommendationAdapter.items = recoItems
                        recommendationAdapter.widgetId = recommendationResponse.getWidgetId()
                        recommendationAdapter.xId = recommendationResponse.getExperimentalId()
                        recommendationAdapter.notifyDataSetChanged()
                    }
                    // Impressions are tagged with the tracking fields, the response's widget and
                    // experimental ids, and the type "slider".
                    holder.recommendationRecycler!!.setImpressionParams(
                        this.sourceId,
                        this.listName,
                        this.screenName,
                        recommendationResponse.getWidgetId(),
                        recommendationResponse.getExperimentalId(),
                        "slider",
                        null
                    )
                }
                return
            }

            // Starts a fetch when the row is not loaded and has a URL. Combined responses use
            // fetchItems; others use fetchRecommendations with type 7. This branch does not mark
            // the row loaded.
            7 -> {
                if (!this.items!![pos].isAsyncResponseLoaded()
                    && this.items!![pos].getApiUrl() != null
                    && !this.items!![pos].getApiUrl().isEmpty()
                ) {
                    if (this.items!![pos].isResponseCombined()) {
                        (context as ShopActivity).fetchItems(
                            holder.getAdapterPosition(),
                            this.items!![pos].getVariantType(),
                            this.items!![pos].getApiUrl()
                        )
                    } else {
                        (context as ShopActivity).fetchRecommendations(
                            holder.getAdapterPosition(),
                            7,
                            this.items!![pos].getVariantType(),
                            this.items!![pos].getApiUrl()
                        )
                    }
                    // An empty InnerProductAdapter (mode 36, no items) is installed while the
                    // fetch runs.
                    holder.recommendationAdapter = InnerProductAdapter(
                        this.context, null, pos, this.eventListener, 36, "", "",
                        false, this.sourceId, null, null, null
                    )
                    topRecommendedView!!.adapter = holder.recommendationAdapter
                }
                return
            }

            // A loaded banner row hides the skeleton and fills the pager. The page indicator shows
            // only when there is more than one banner. The first banner must exist, because its
            // aspect ratio sizes the pager.
            8 -> {
                val item = this.items!![pos]
                if (item.isAsyncResponseLoaded()) {
                    holder.skeletonImage!!.visibility = View.GONE
                    val banners = this.items!![pos].getOfferItems()
                    val xId = this.items!![pos].getxId()
                    if (banners.size > 1) {
                        holder.pageIndicator!!.visibility = View.VISIBLE
                    } else {
                        holder.pageIndicator!!.visibility = View.GONE
                    }
                    val aspectRatio = (banners[0] as OfferItem).getAspectRatio()
                    val viewPager = holder.offerViewPager!!
                    val dimension = context.resources.getDimension(R.dimen._36dp)
                    // Height is the screen width minus the _36dp dimension, divided by the aspect
                    // ratio. For example, with 1080 px, _36dp = 108 px and a ratio of 2, this
                    // gives (1080 - 108) / 2 = 486 px.
                    val pagerHeight = (screenWidth - dimension) / aspectRatio
                    val layoutParams = viewPager.layoutParams
                    layoutParams.height = pagerHeight.toInt()
                    viewPager.layoutParams = layoutParams
                    val bannerAdapter = holder.bannerAdapter
                    // An existing pager adapter gets the new banners. A new one is created once
                    // per holder, with auto-scroll on and the indicator attached.
                    if (bannerAdapter != null) {
                        bannerAdapter.items = banners
                        bannerAdapter.notifyDataSetChanged()
                    } else {
                        val adapter = OfferBannerPagerAdapter(
                            this.context, banners, this.sourceId, this.listName, this.screenName, item.getxId()
                        )
                        holder.bannerAdapter = adapter
                        holder.offerViewPager!!.adapter = adapter
                        holder.bannerAdapter!!.autoScrollEnabled = true
                        holder.pageIndicator!!.setViewPager(holder.offerViewPager)
                        holder.offerViewPager!!.setAutoScroll(true)
                    }
                    // The previous page listener is removed before the new one is added, so a
                    // reused holder reports page changes only once.
                    val oldPageListener = holder.bannerPageListener
                    if (oldPageListener != null) {
                        holder.offerViewPager!!.removeOnPageChangeListener(oldPageListener)
                    }
                    val pageListener = BannerPageListener(this, holder, banners, xId)
                    holder.bannerPageListener = pageListener
                    holder.offerViewPager!!.addOnPageChangeListener(pageListener)
                    return
                }
                // Not loaded but with a URL: the activity fetches the promotion and the skeleton
                // shows in the meantime.
                if (!item.isAsyncResponseLoaded() && item.getApiUrl() != null && !item.getApiUrl().isEmpty()) {
                    (context as ShopActivity).fetchPromotion(holder.getAdapterPosition(), item.getApiUrl())
                    holder.skeletonImage!!.visibility = View.VISIBLE
                    return
                }
                // With neither data nor a URL, the skeleton is hidden and the row shows nothing.
                holder.skeletonImage!!.visibility = View.GONE
                return
            }

            // Type 9 only starts the fetch and hides the pager and indicator behind the skeleton.
            // It never binds banner data.
            9 -> {
                val item = this.items!![pos]
                if (!item.isAsyncResponseLoaded() && item.getApiUrl() != null && !item.getApiUrl().isEmpty()) {
                    (context as ShopActivity).fetchPromotion(holder.getAdapterPosition(), item.getApiUrl())
                    holder.skeletonImage!!.visibility = View.VISIBLE
                    holder.offerViewPager!!.visibility = View.GONE
                    holder.pageIndicator!!.visibility = View.GONE
                }
                return
            }

            // Loaded filters are read at the holder's adapter position. Filters not yet loaded are
            // fetched through the activity when a URL exists.
            20 -> {
                if (this.items!!.get(pos).isAsyncResponseLoaded()) {
                    bindSmartFilters(
                        holder, this.items!!.get(
                            holder.getAdapterPosition()
                        ).getSmartFilters(), 20
                    )
                } else if (this.items!!.get(
                        pos
                    ).getApiUrl() != null
                ) {
                    (context as ShopActivity).fetchVisualFilters(
                        holder.getAdapterPosition(),
                        this.items!!.get(pos).getApiUrl()
                    )
                }
                return
            }

            21 -> {
                if (this.items!!.get(pos).isAsyncResponseLoaded()) {
                    bindSmartFilters(
                        holder, this.items!!.get(
                            holder.getAdapterPosition()
                        ).getSmartFilters(), 21
                    )
                } else if (this.items!!.get(
                        pos
                    ).getApiUrl() != null
                ) {
                    (context as ShopActivity).fetchVisualFilters(
                        holder.getAdapterPosition(),
                        this.items!!.get(pos).getApiUrl()
                    )
                }
                return
            }

            // Fetches a full listing page for this row once. ListingRootFetcher gets the
            // activity's current page number, and the request carries an empty parameter map. The
            // row is marked loaded before any result arrives.
            22 -> {
                if (!this.items!![pos].isAsyncResponseLoaded() && this.items!![pos].getApiUrl() != null) {
                    val activity = context as ShopActivity
                    val apiUrl = this.items!![pos].getApiUrl()
                    val adapterPosition1 = holder.getAdapterPosition()
                    val request = TaggedString(apiUrl)
                    val viewModel = activity.viewModel
                    val pageNumber = activity.pageNumber
                    val repository = viewModel.configRepository
                    val params = HashMap<String, String>()
                    val applicationContext = repository.application.getApplicationContext()
                    val listingRequest = ListingRequest(
                        "get", applicationContext, params, request, ListingRoot::class.java
                    )
                    val mapper = ListingRootFetcher(repository, listingRequest, pageNumber, activity)
                    listingRequest.liveData.switchMap { mapper.invoke(it) as LiveData<Any?> }
                        .observe(activity, ShopListingObserver2(activity, adapterPosition1))
                    this.items!![pos].setAsyncResponseLoaded(true)
                }
                return
            }

            // The sponsored slider binds only when the response has at least one item. Otherwise
            // it stays as it is.
            33 -> {
                val recommendationResponse =
                    this.items!![holder.getAdapterPosition()] as RecommendationResponse?
                if (recommendationResponse != null && recommendationResponse.getItems() != null && recommendationResponse.getItems()
                        .size >= 1
                ) {
                    rvSearchFilter!!.visibility = View.GONE
                    holder.sponsoredTitle!!.text = recommendationResponse.getTitle()
                    val layoutParams =
                        holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
                    // The bottom margin is 16dp when the next row is a type-0 product card, and
                    // 8dp otherwise. For example, pos 4 of 6 checks row 5 because 4 + 2 <= 6,
                    // while the last row (pos 5) fails that check and gets 8dp.
                    val bottomMargin = if (pos + 2 <= this.items!!.size
                        && this.items!![pos + 1].getDisplayType() == 0
                    ) 16 else 8
                    layoutParams.bottomMargin = KeyboardUtils.dpToPx(bottomMargin)
                    val recommendationAdapter = holder.recommendationAdapter
                    // The inner adapter uses mode 34 and follows the same create-once,
                    // refresh-later rule as type 6.
                    if (recommendationAdapter == null) {
                        holder.recommendationAdapter = InnerProductAdapter(
                            this.context, recommendationResponse.getItems(), holder.getAdapterPosition(), this.eventListener,
                            34,
                            this.listName, this.screenName, false,
                            this.sourceId, recommendationResponse.getWidgetId(),
                            recommendationResponse.getExperimentalId(),
                            null
                        )
                        topRecommendedView!!.adapter = holder.recommendationAdapter
                    } else {
                        recommendationAdapter.items = recommendationResponse.getItems()
                        recommendationAdapter.widgetId = recommendationResponse.getWidgetId()
                        recommendationAdapter.xId = recommendationResponse.getExperimentalId()
                        recommendationAdapter.notifyDataSetChanged()
                    }

                    sponsoredRecommendation!!.visibility = View.VISIBLE
                    indicatorView!!.visibility = View.VISIBLE
                    holder.recommendationRecycler!!.setImpressionParams(
                        this.sourceId,
                        this.listName,
                        this.screenName,
                        recommendationResponse.getWidgetId(),
                        recommendationResponse.getExperimentalId(),
                        "slider",
                        null
                    )
                }
                return
            }

            // Starts the sponsored fetch with variant type 0. Meanwhile the progress bar and
            // indicator are hidden, and the sponsored layout takes a fixed 150dp height.
            34 -> {
                if (this.items!![pos].getApiUrl() != null && !this.items!![pos].isAsyncResponseLoaded()) {
                    if (this.items!![pos].isResponseCombined()) {
                        (context as ShopActivity).fetchItems(
                            holder.getAdapterPosition(),
                            0,
                            this.items!![pos].getApiUrl()
                        )
                    } else {
                        (context as ShopActivity).fetchRecommendations(
                            holder.getAdapterPosition(),
                            34,
                            0,
                            this.items!![pos].getApiUrl()
                        )
                    }
                    rvSearchFilter!!.visibility = View.GONE
                    indicatorView!!.visibility = View.GONE
                    sponsoredRecommendation!!.visibility = View.VISIBLE
                    val dimen = KeyboardUtils.dpToPx(150)
                    sponsoredRecommendation.layoutParams =
                        (ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            dimen
                        ))
                }
                return
            }

            // The sub-slots are shown through a nested ShopListingAdapter whose default view type
            // is 6 and whose fullWidth is true. Each sub-item first takes the parent row's variant
            // type. A new nested adapter is created on every bind, and the tracking fields are
            // copied into it.
            35 -> {
                val subItems = this.items!!.get(pos).getSubSlotList()
                for (item: ListingItem in subItems) {
                    item.setVariantType(this.items!!.get(pos).getVariantType())
                }
                val adapter = ShopListingAdapter(
                    this.context, eventListener, subItems, 6,
                    oosCallbacks, widgetCallbacks, reviewCallbacks
                )
                holder.combinedAdapter = adapter
                adapter.setTrackingParams(
                    this.sourceId,
                    listName,
                    screenName,
                    listPosition,
                    this.defaultWidgetId,
                    positionOffset,
                    sectionId,
                    trackingEnabled
                )
                holder.combinedRecoRecycler!!.adapter = holder.combinedAdapter
                return
            }

            // Filters that are not loaded are fetched first, and the bind stops there. Otherwise
            // fentaNorType picks the layout: "image_plain" gives a horizontal list with the title
            // shown, "text" gives a 2-column grid with the title hidden, and "thumbnail_slider"
            // renders through Compose.
            19, 26 -> {
                if (this.items!![pos].getApiUrl() != null && !this.items!![pos].isAsyncResponseLoaded()) {
                    (context as ShopActivity).fetchVisualFilters(
                        holder.getAdapterPosition(),
                        this.items!![pos].getApiUrl()
                    )
                    return
                }
                val item = this.items!![holder.getAdapterPosition()]
                when (item.getFentaNorType()) {
                    "image_plain" -> {
                        pagerView!!.setLayoutManager(
                            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                        )
                        rootLayout!!.visibility = View.VISIBLE
                        rootLayout.text = item.getFentaNorTitle()
                        rootLayout.typeface = (FontUtils.getHeadingTypeface(context))
                    }

                    "text" -> {
                        pagerView!!.setLayoutManager(GridLayoutManager(context, 2))
                        rootLayout!!.visibility = View.GONE
                    }

                    "thumbnail_slider" -> {
                        try {
                            val thumbnailWidgetView: ThumbnailWidgetView =
                                item.getSmartFilters().toFilterThumbnailWidgetView()
                            if (composeView != null) {
                                val callbacks = widgetCallbacks
                                if (callbacks != null) {
                                    val factory = ThumbnailFilterProvider(
                                        thumbnailWidgetView,
                                        callbacks,
                                        pos
                                    )
                                    composeView.setViewCompositionStrategy(
                                        ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
                                    )
                                    composeView.setContent { factory.renderContent() }
                                }
                            }
                        } catch (e: Exception) {
                            e.message
                        }
                    }
                }

                // Every non-slider type, including unknown ones, gets a FentaNorAdapter. The
                // context must implement ItemClickListener.
                if (!item.getFentaNorType()
                        .equals("thumbnail_slider", ignoreCase = true)
                ) {
                    val filterItems = item.getSmartFilters().getFilters()
                    val fentaNorType = item.getFentaNorType()
                    val sourceId = this.sourceId
                    val listName = this.listName
                    val screenName = this.screenName

                    // A new FentaNorAdapter is built on every bind and receives the filters, the
                    // display type and the three tracking fields by property assignment.
                    val fentaNorAdapter = FentaNorAdapter()
                    fentaNorAdapter.context = context
                    fentaNorAdapter.itemClickListener = context as ItemClickListener
                    fentaNorAdapter.items = filterItems
                    fentaNorAdapter.displayType = fentaNorType
                    fentaNorAdapter.pageType = sourceId
                    fentaNorAdapter.pageTypeValue = listName
                    fentaNorAdapter.screenName = screenName
                    pagerView!!.setAdapter(fentaNorAdapter)
                }
                return
            }

            else -> return
        }
    }

    /**
     * Inflates one layout per supported view type. Several types share a layout, and types 1 and
     * 22 both use the grid card. Any type not listed yields null, and view!! then throws, so
     * getItemViewType must return only the types handled here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context: Context = this.context

        val view: View? = when (viewType) {
            0 ->
                LayoutInflater.from(context).inflate(R.layout.shop_list_item_revamp, parent, false)

            1 ->
                LayoutInflater.from(context).inflate(R.layout.product_list_item_type_grid, parent, false)

            12 ->
                LayoutInflater.from(context).inflate(R.layout.listing_filter_bar_layout, parent, false)

            // The loader gets 15dp of top and bottom padding, converted to pixels. For example, at
            // density 3 that is 45 px.
            15 -> {
                LayoutInflater.from(context).inflate(R.layout.more_loading_layout, parent, false).apply {
                    val padding = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        15f,
                        context.resources.displayMetrics
                    ).toInt()
                    setPadding(0, padding, 0, padding)
                }
            }

            45, 242 ->
                LayoutInflater.from(context).inflate(R.layout.compose_view_interop, parent, false)

            R.layout.no_height_layout ->
                LayoutInflater.from(context).inflate(R.layout.no_height_layout, parent, false)

            25, 26 ->
                LayoutInflater.from(context).inflate(R.layout.compose_view_interop, parent, false)

            3, 4 ->
                LayoutInflater.from(context).inflate(R.layout.shop_list_item, parent, false)

            5 ->
                LayoutInflater.from(context).inflate(R.layout.product_list_header, parent, false)

            6, 7 ->
                LayoutInflater.from(context).inflate(R.layout.reco_listing_recycler, parent, false)

            8, 9 ->
                LayoutInflater.from(context).inflate(R.layout.offer_banner_pager_layout, parent, false)

            19, 23 ->
                LayoutInflater.from(context)
                    .inflate(R.layout.offers_recommendation_recycler_listing, parent, false)

            20, 21 ->
                LayoutInflater.from(context).inflate(R.layout.smart_filters_recyclerview, parent, false)

            22 ->
                LayoutInflater.from(context).inflate(R.layout.product_list_item_type_grid, parent, false)

            33, 34 ->
                LayoutInflater.from(context).inflate(R.layout.sponsored_recommendation, parent, false)

            35 ->
                LayoutInflater.from(context).inflate(R.layout.combined_reco_recycler, parent, false)

            else -> null
        }
        // The holder receives the view type so it looks up only the views that type has.
        return ListingViewHolder(view!!, viewType)
    }

    /**
     * Stops any pending Glide load and empties the image, so a reused holder shows neither the old
     * picture nor a late result. The finally block drops the cached bitmap even if clearing
     * throws.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val itemHolder = holder as ListingViewHolder
        super.onViewRecycled(itemHolder)
        try {
            val productImage = itemHolder.productImage
            if (productImage != null) {
                Glide.with(this.context).clear(productImage)
                productImage.setImageDrawable(null)
                productImage.setImageBitmap(null)
            }
        } catch (e: Exception) {
        } finally {
            itemHolder.bitmap = null
        }
    }

    /**
     * A holder whose fields are filled only for its own view type. Every field another type uses
     * stays null, so the !! dereferences in binding depend on the holder's type matching the
     * branch.
     */
    inner class ListingViewHolder(view: View, type: Int) : RecyclerView.ViewHolder(view) {
        @JvmField
        var boundPosition: Int = 0
        /** The adapter this holder belongs to, for the Java listeners that hold only the holder. */
        val adapter: ShopListingAdapter get() = this@ShopListingAdapter
        /**
         * This and the other inner-adapter fields persist on the holder, so rebinding updates them
         * instead of building new ones. The exception is combinedAdapter, which is replaced on
         * each type-35 bind.
         */
        var variantAdapter: VariantAdapter2? = null
        /**
         * Cleared in onViewRecycled. onItemClick stores it in BitmapCache when opening a product
         * with a playable video.
         */
        @JvmField
        var bitmap: Bitmap? = null
        var smartFilterRecycler: ImpressionRecyclerView<*>? = null
        var filterHeading: LinearLayout? = null
        var smartFilterMainLayout: LinearLayout? = null
        var filterHeadingPrimary: TextView? = null
        var recommendationAdapter: InnerProductAdapter<Items>? = null
        var combinedAdapter: ShopListingAdapter? = null
        var bannerAdapter: OfferBannerPagerAdapter<Any>? = null
        /**
         * Kept so the next type-8 bind can remove it before adding a new listener.
         */
        var bannerPageListener: BannerPageListener? = null
        var filterTagAdapter: EliteMessageSource? = null
        var eliteImage: ImageView? = null
        var arrowButton: ImageView? = null
        var tryOnImage: ImageView? = null
        var tryOnLayout: RelativeLayout? = null
        var divider: View? = null
        var eliteLayout: FrameLayout? = null
        var productImage: ImageView? = null
        var offerPrice: TextView? = null
        var productName: TextView? = null
        var offerLabel: TextView? = null
        var soldOutText: TextView? = null
        var itemPrice: TextView? = null
        var imageFrame: RelativeLayout? = null
        var groupOfferText: TextView? = null
        var variantRecycler: RecyclerView? = null
        var variantLayout: RelativeLayout? = null
        var viewMoreButton: TextView? = null
        var quantityTag: TextView? = null
        var productTag: TextView? = null
        var ratingCount: TextView? = null
        var avgRating: TextView? = null
        var ratingBadgeLayout: LinearLayout? = null
        var ratingLayout: LinearLayout? = null
        var addToCartButton: TextView? = null
        var wishlistButton: TextView? = null
        var tipsText: TextView? = null
        var listHeaderText: TextView? = null
        var combinedRecoRecycler: ImpressionRecyclerView<*>? = null
        var resultsText: TextView? = null
        var filterTagRecycler: RecyclerView? = null
        var filterBarRootLayout: RelativeLayout? = null
        var offersRecycler: RecyclerView? = null
        var widgetTitle: TextView? = null
        var composeView: ComposeView? = null
        var recommendationRecycler: ImpressionRecyclerView<*>? = null
        var progressBar: ProgressBar? = null
        var sponsoredTitle: TextView? = null
        var indicatorView: CircularIndicatorView? = null
        var sponsoredLayout: LinearLayout? = null
        @JvmField
        var offerViewPager: SmartViewPager? = null
        var pageIndicator: CirclePageIndicator? = null
        var skeletonImage: CardView? = null
        var recoTitle: TextView? = null
        var recoSubTitle: TextView? = null
        var viewAllButton: TextView? = null
        var claimAvgRating: TextView? = null
        var claimProductImage: ImageView? = null
        var viewDetailsButton: LinearLayout? = null
        var sentimentsLayout: RelativeLayout? = null
        var sentimentsText: TextView? = null
        var productGroupText: TextView? = null
        var lineView: View? = null

        init {
            bindViews(view, type)
        }

        /**
         * Looks up and configures, once per holder, the views that bindings of this type rely on.
         */
        private fun bindViews(view: View, type: Int) {
            val context = this@ShopListingAdapter.context
            when (type) {
                0 -> {
                    eliteImage = view.findViewById(R.id.elite_image)
                    arrowButton = view.findViewById(R.id.arrow_button)
                    tryOnImage = view.findViewById(R.id.iv_try_on)
                    tryOnLayout = view.findViewById(R.id.rl_try_on)
                    divider = view.findViewById(R.id.divider)
                    eliteLayout = view.findViewById(R.id.elite_layout)
                    productImage = view.findViewById(R.id.product_image)
                    offerPrice = view.findViewById(R.id.offer_price)
                    productName = view.findViewById(R.id.product_name)
                    offerLabel = view.findViewById(R.id.offer_label)
                    soldOutText = view.findViewById(R.id.sold_out_tv)
                    val priceView = view.findViewById<TextView>(R.id.item_price)
                    itemPrice = priceView
                    // The paint flag draws the list price struck through.
                    priceView.setPaintFlags(priceView.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
                    imageFrame = view.findViewById(R.id.image_frame_list)
                    val rootLayout =
                        view.findViewById<ConstraintLayout>(R.id.product_list_item_root)
                    groupOfferText = view.findViewById(R.id.offer_text)
                    variantRecycler = view.findViewById(R.id.variant_recycler)
                    variantRecycler!!.setLayoutManager(LinearLayoutManager(context, RecyclerView.HORIZONTAL, false))
                    variantLayout = view.findViewById(R.id.variant_layout)
                    viewMoreButton = view.findViewById(R.id.view_more)
                    quantityTag = view.findViewById(R.id.quantity_tag)
                    productTag = view.findViewById(R.id.product_tag)
                    eliteLayout = view.findViewById(R.id.elite_layout)
                    ratingCount = view.findViewById(R.id.rating_count)
                    avgRating = view.findViewById(R.id.avg_rating)
                    ratingBadgeLayout = view.findViewById(R.id.new_rating_layout)
                    ratingLayout = view.findViewById(R.id.rating_layout)
                    addToCartButton = view.findViewById(R.id.add_to_cart)
                    wishlistButton = view.findViewById(R.id.add_to_wishlist)
                    val layoutParams = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )
                    // Gives the card root 1dp margins on every side.
                    layoutParams.setMargins(
                        KeyboardUtils.dpToPx(1),
                        KeyboardUtils.dpToPx(1),
                        KeyboardUtils.dpToPx(1),
                        KeyboardUtils.dpToPx(1)
                    )
                    rootLayout.layoutParams = layoutParams
                    // The view-more listener is attached once per holder, not once per bind.
                    viewMoreButton!!.setOnClickListener(VariantPlusClickListener(this))
                }

                15 -> tipsText = view.findViewById(R.id.tips_textview)
                20 -> bindFilterLayout(20, view)
                21 -> bindFilterLayout(21, view)

                3, 4 -> {
                    productImage = view.findViewById(R.id.product_image)
                    offerPrice = view.findViewById(R.id.price)
                    productName = view.findViewById(R.id.product_name)
                    offerLabel = view.findViewById(R.id.offer_label)
                    ratingCount = view.findViewById(R.id.rating_count)
                    claimAvgRating = view.findViewById(R.id.avg_rating)
                    ratingBadgeLayout = view.findViewById(R.id.rating_layout)
                    val originalPrice = view.findViewById<TextView>(R.id.original_price)
                    itemPrice = originalPrice
                    originalPrice.setPaintFlags(originalPrice.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
                    claimProductImage = view.findViewById(R.id.product_image)
                    viewDetailsButton = view.findViewById(R.id.view_details_button)
                    sentimentsLayout = view.findViewById(R.id.sentiments_layout)
                    sentimentsText = view.findViewById(R.id.sentiments_item_layout)
                    productGroupText = view.findViewById(R.id.product_group_layout)
                    lineView = view.findViewById(R.id.line)
                    eliteImage = view.findViewById(R.id.elite_image)
                    // Type 4 is a placeholder: smokey-white blocks, blank text and no details
                    // button. The method returns before the backgrounds are removed.
                    if (type == 4) {
                        // Placeholder (skeleton) state
                        claimProductImage!!.setBackgroundColor(smokeywhite)
                        productName!!.setBackgroundColor(smokeywhite)
                        offerPrice!!.setBackgroundColor(smokeywhite)
                        viewDetailsButton!!.visibility = View.GONE
                        productName!!.text = "                      "
                        offerPrice!!.text = "              "
                        return
                    }
                    // Type 3 removes the backgrounds of the image, name and price views.
                    claimProductImage!!.background = null
                    productName!!.background = null
                    offerPrice!!.background = null
                }

                5 -> listHeaderText = view.findViewById(R.id.list_header_text)

                // The dot indicator is wired to the horizontal recycler and its layout manager.
                // The indicator and the view-all button start hidden, and type-6 binding reveals
                // them.
                6, 7 -> {
                    val recycler = view.findViewById<ImpressionRecyclerView<*>>(R.id.offers_recommendation_recycler)
                    recommendationRecycler = recycler
                    recycler.setNestedScrollingEnabled(false)
                    val layoutManager = LinearLayoutManager(
                        context, RecyclerView.HORIZONTAL, false
                    )
                    recycler.setLayoutManager(layoutManager)
                    recoTitle = view.findViewById(R.id.widget_title)
                    recoSubTitle = view.findViewById(R.id.widget_sub_title)
                    viewAllButton = view.findViewById(R.id.view_all_button)
                    val indicator = view.findViewById<CircularIndicatorView>(R.id.indicator_layout)
                    indicatorView = indicator
                    indicator.setup(recycler, layoutManager)
                    indicator.visibility = View.GONE
                    viewAllButton!!.visibility = View.GONE
                }

                35 -> {
                    combinedRecoRecycler = view.findViewById(R.id.combined_reco_recycler)
                    combinedRecoRecycler!!.setNestedScrollingEnabled(false)
                    combinedRecoRecycler!!.setLayoutManager(
                        LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                    )
                }

                // The banner layout's own title is always hidden. The indicator gets a fill
                // colour, a stroke colour and a 4dp radius.
                8, 9 -> {
                    view.findViewById<View>(R.id.widget_title).setVisibility(View.GONE)
                    offerViewPager = view.findViewById<SmartViewPager>(R.id.offer_view_pager)
                    pageIndicator = view.findViewById<CirclePageIndicator>(R.id.offer_view_pager_indicator)
                    pageIndicator!!.setFillColor(
                        ContextCompat.getColor(context, R.color.sponsored_recommendation_title)
                    )
                    pageIndicator!!.setStrokeColor(
                        ContextCompat.getColor(context, R.color.ash_gray)
                    )
                    pageIndicator!!.setRadius(KeyboardUtils.dpToPx(4).toFloat())
                    skeletonImage = view.findViewById<CardView>(R.id.skeleton_image)
                    view.findViewById<RelativeLayout>(R.id.main_layout)
                }

                1 -> bindProductCard(view)

                12 -> {
                    resultsText = view.findViewById(R.id.results_text)
                    filterTagRecycler = view.findViewById(R.id.filter_tag_recycler)
                    filterBarRootLayout = view.findViewById(R.id.filter_bar_root_layout)
                    filterTagRecycler!!.setLayoutManager(
                        LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    )
                }

                // The offers recycler is centred and wraps its content. The view-all button is
                // always hidden.
                19 -> {
                    offersRecycler = view.findViewById(R.id.offers_recommendation_recycler)
                    val layoutParams = offersRecycler!!.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    offersRecycler!!.layoutParams = layoutParams
                    widgetTitle = view.findViewById(R.id.widget_title)
                    view.findViewById<View>(R.id.view_all_button).visibility = View.GONE
                }

                // Sponsored slider: a horizontal recycler with its dot indicator wired to the same
                // layout manager.
                33, 34 -> {
                    val cvhs = view.findViewById<ImpressionRecyclerView<*>>(R.id.sponsored_recommendation_recycler)
                    recommendationRecycler = cvhs
                    val layoutManager = LinearLayoutManager(
                        context, RecyclerView.HORIZONTAL, false
                    )
                    cvhs.setLayoutManager(layoutManager)
                    progressBar =
                        view.findViewById<ProgressBar>(R.id.sponsored_recommendation_progress_bar)
                    sponsoredTitle = view.findViewById<TextView>(R.id.sponsored_recommendation_title)
                    indicatorView =
                        view.findViewById<CircularIndicatorView>(R.id.indicator_layout)
                    indicatorView!!.setup(cvhs, layoutManager)
                    sponsoredLayout = view.findViewById<LinearLayout>(R.id.sponsored_ll)
                    view.findViewById<ConstraintLayout>(R.id.sponsored_layout)
                }

                242 -> composeView = view.findViewById(R.id.composeView)
                25 -> composeView = view.findViewById(R.id.composeView)
                26 -> composeView = view.findViewById(R.id.composeView)
                45 -> composeView = view.findViewById(R.id.composeView)
                22 -> bindProductCard(view)
            }
        }

        /**
         * Builds the skeleton card used by types 1 and 22. The image frame is 150dp tall with 5dp
         * of padding. The name is a 32dp-tall block left of the overflow icon, with 10dp above and
         * below and 8dp on the right. The price is a 100dp by 20dp block under the name. The
         * blocks are smokey white with blank text, and the card is flat with 1dp margins.
         */
        fun bindProductCard(view: View) {

            productName = view.findViewById(R.id.product_name)
            claimProductImage = view.findViewById(R.id.product_image)
            // Here itemPrice refers to the offer_price view, not the struck-through list price
            // used by types 0 and 3.
            itemPrice = view.findViewById(R.id.offer_price)
            imageFrame = view.findViewById(R.id.image_frame)
            val context = this@ShopListingAdapter.context

            val imageFrameMargin = context.resources.getDimension(R.dimen._10dp).toInt()
            val heightMinOne = context.getResources()
                .getDimension(R.dimen._32dp)
                .toInt()
            val heightMinTwo = context.getResources()
                .getDimension(R.dimen._20dp)
                .toInt()
            context.getResources()
                .getDimension(R.dimen._2dp)
            context.getResources()
                .getDimension(R.dimen._1dp)
            val hexCodeOffset = context.getResources()
                .getDimension(R.dimen._100dp)
                .toInt()
            val hexCodeHeight = context.getResources()
                .getDimension(R.dimen._150dp)
                .toInt()
            val padding = context.getResources()
                .getDimension(R.dimen._8dp)
                .toInt()

            // Image Frame
            val lp = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                hexCodeHeight
            )
            lp.setMargins(0, 0, 0, 0)
            imageFrame!!.setLayoutParams(lp)
            imageFrame!!.setPadding(
                KeyboardUtils.dpToPx(5),
                KeyboardUtils.dpToPx(5),
                KeyboardUtils.dpToPx(5),
                0
            )

            // Item Name
            val itemLayout = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                heightMinOne
            )
            itemLayout.setMargins(0, imageFrameMargin, padding, imageFrameMargin)
            itemLayout.addRule(RelativeLayout.LEFT_OF, R.id.overflow_menu_icon)
            productName!!.setLayoutParams(itemLayout)

            // Item Price
            val dpLayout = RelativeLayout.LayoutParams(
                hexCodeOffset,
                heightMinTwo
            )
            dpLayout.addRule(RelativeLayout.BELOW, R.id.product_name)
            itemPrice!!.setLayoutParams(dpLayout)

            productName!!.setBackgroundColor(smokeywhite)
            itemPrice!!.setBackgroundColor(smokeywhite)
            productName!!.text = "                     "
            itemPrice!!.text = "             "
            claimProductImage!!.setBackgroundColor(smokeywhite)

            // Card
            val card = view.findViewById<CardView>(R.id.product_item_card)
            card.radius = 0f
            card.elevation = 0f
            val lp1 = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            val mlp = context.getResources()
                .getDimension(R.dimen._1dp)
                .toInt()
            lp1.setMargins(mlp, mlp, mlp, mlp)
            card.setLayoutParams(lp1)
        }

        /**
         * Type 20 gets a transparent background, no heading and a single horizontal row. Type 21
         * gets a left-to-right gradient, a visible heading and a two-row horizontal staggered
         * grid.
         */
        fun bindFilterLayout(viewType: Int, view: View) {
            val context = this@ShopListingAdapter.context
            smartFilterRecycler = view.findViewById(R.id.smart_filter_recyclerview)
            filterHeading = view.findViewById(R.id.filter_heading)
            smartFilterMainLayout = view.findViewById(R.id.smart_filter_main_layout)
            filterHeadingPrimary = view.findViewById(R.id.filter_heading_primary)
            if (viewType == 20) {
                smartFilterMainLayout!!.setBackgroundColor(Color.TRANSPARENT)
                filterHeading!!.visibility = View.GONE
                smartFilterRecycler!!.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                return
            }
            val d1 = smartFilterMainLayout
            d1!!.background = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                    ContextCompat.getColor(context, R.color.gradient__rec_left),
                    ContextCompat.getColor(context, R.color.gradient_rec_right)
                )
            ).also { it.cornerRadius = 0f }
            filterHeading!!.visibility = View.VISIBLE
            val mStaggeredLayoutManager =
                StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL)
            smartFilterRecycler!!.layoutManager = mStaggeredLayoutManager
        }
    }

    companion object {
        /**
         * Builds the minimal ItemDetails passed to the detail screen: id, type, name, a
         * single-image list, and availability with "our" price as the MRP, the offer price and a
         * stock status always set to "1".
         */
        @JvmStatic
        fun buildItemDetails(
            id: String?,
            itemType: String?,
            name: String?,
            imageUrl: String?,
            ourPrice: String?,
            offerPrice: String?
        ): ItemDetails {
            val items = ItemDetails()
            items.setItemId(id)
            items.setItemType(itemType)
            items.setName(name)

            Images().setPrimaryImage(imageUrl)
            val imageList: ArrayList<ProductImages> = ArrayList<ProductImages>()
            val image = ProductImages()
            image.setPrimaryImage(imageUrl)
            imageList.add(image)
            items.setImages(imageList)

            val availability = Availability()
            availability.setMrp(ourPrice)
            availability.setOfferPrice(offerPrice)
            availability.setStockStatus("1")
            items.setAvailability(availability)

            val socialActions = SocialActions()
            val socialActionsRating = Rating()
            socialActionsRating.setCount(0)
            socialActionsRating.setAverageRating("0")
            socialActions.setRatings(socialActionsRating)
            socialActions.setIsLiked(-1)

            return items
        }
    }
}
