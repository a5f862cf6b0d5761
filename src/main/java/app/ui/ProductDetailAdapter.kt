package app.ui

import analytics2.EventDataBuilder
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.text.Html
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.camera.camera2.internal.JoinedLabel
import androidx.camera.video.g0
import androidx.cardview.widget.CardView
import com.zalvilix.purplle.repository.PromotionsMapperTask
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import callback.ComposeCallback
import app.common.FlashDeliverySectionProvider
import app.common.RangeWidgetProvider
import app.common.RoutineWidgetProvider
import app.compose.layout.ProductWidgetCallback
import app.core2.CartManager
import app.core2.FontUtils
import com.zalvilix.analytics.utils.EventDataValue as ClickEvent
import helpers.NetworkUtils
import app.helpers.TaggedString
import app.helpers.StringUtils2
import app.prefs.AppPreferences
import range.ImpressionCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.android.material.card.MaterialCardView
import com.zalvilix.analytics.AnalyticsTracker
import com.zalvilix.purplle.R
import com.zalvilix.purplle.activity.EliteMessageObserver
import com.zalvilix.purplle.activity.ProductDetailObserver4
import com.zalvilix.purplle.activity.ProductDetailActivity
import com.zalvilix.purplle.activity.ProductDetailFbtObserver2
import com.zalvilix.purplle.activity.ProductDetailResultObserver
import com.zalvilix.purplle.activity.ReportFileDeleter
import com.zalvilix.purplle.helper.ImpressionRecyclerView
import com.zalvilix.purplle.helper.LollipopFixedWebView
import com.zalvilix.purplle.model.ItemDetail.EliteMessageResponse
import com.zalvilix.purplle.model.ItemDetail.PDOffers
import com.zalvilix.purplle.model.ItemDetail.ProductDescription
import com.zalvilix.purplle.model.ItemDetail.ProductOverViewList
import com.zalvilix.purplle.model.ItemDetail.PromotionsItem
import com.zalvilix.purplle.model.RecoWidget
import com.zalvilix.purplle.model.RecoWidgetItem
import com.zalvilix.purplle.model.common.MoreProductItem
import com.zalvilix.purplle.model.home.WidgetItems
import com.zalvilix.purplle.model.home.Widgets
import com.zalvilix.purplle.repository.BaseApiRequest
import com.zalvilix.purplle.repository.EliteMessageMapper
import com.zalvilix.purplle.repository.EliteMessageRequest
import com.zalvilix.purplle.repository.ProductDescriptionMapper
import com.zalvilix.purplle.repository.ProductDescriptionRepository
import com.zalvilix.purplle.repository.PromotionsItemRequest
import com.zalvilix.purplle.repository.RecoWidgetFetcher
import com.zalvilix.purplle.repository.RecoWidgetFetcherSimple
import com.zalvilix.purplle.repository.RecoWidgetRequest
import com.zalvilix.purplle.repository.RecoWidgetRequest2
import com.zalvilix.purplle.repository.WidgetsMapper
import com.zalvilix.purplle.repository.WidgetsRequest
import com.zalvilix.purpllebase.PurplleApplication
import com.zalvilix.purpllebase.helper.PercentVisibleLayout
import com.zalvilix.purpllebase.helper.PurplleTypefaceSpan
import com.zalvilix.purpllebase.util.ItemClickListener
import com.zalvilix.purpllebase.util.KeyboardUtils
import com.zalvilix.purpllebase.views.CircularIndicatorView
import com.zalvilix.purpllebase.views.SmartViewPager
import com.viewpagerindicator.CirclePageIndicator
import java.util.Locale
import java.util.concurrent.Executors
import org.apache.commons.lang.StringEscapeUtils
import org.apache.commons.lang.WordUtils

class ProductDetailAdapter constructor(@JvmField val context: Context, @JvmField var items: MutableList<ProductOverViewList>, @JvmField val listener: ItemClickListener,
                                       @JvmField val pageSource: String?, @JvmField val pageReferrer: String?, @JvmField var productId: String?, @JvmField val fragmentManager: FragmentManager, callback: ComposeCallback, impressionCallback: ImpressionCallback, productWidgetCallback: ProductWidgetCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    @JvmField var recoUrlsEndIndex = 0
    /**
     * Banner list of the most recently bound banner row. bindBannerPager replaces it on every bind
     * and the page-change listeners read it when sending impressions, so if several banner rows
     * exist, every listener reports against the last list bound.
     */
    var bannerItems: ArrayList<WidgetItems>? = null
    /**
     * One scroll-indicator image per offer, rebuilt each time an offers row with more than one
     * offer binds; only the first one starts fully opaque.
     */
    var offerIndicators: Array<ImageView?>? = null

    /**
     * Sum of the list prices of the selected frequently-bought items, as whole numbers from
     * StringUtils2.parseInteger. It goes back to 0 when the section is rebuilt, and
     * addFbtItemTotals and toggleFbtItem then move it up or down one item at a time.
     */
    @JvmField
    var fbtPriceTotal: Int = 0
    /**
     * Sum of the offer prices of the same selected items, kept in step with fbtPriceTotal.
     * buildFbtTotalText compares the two totals to decide whether a struck-through list price
     * appears next to the offer total.
     */
    @JvmField
    var fbtOfferTotal: Int = 0

    var scrollPosition: Int = 0
    /**
     * Set in onAttachedToRecyclerView. updateList reads it to check for a layout pass, so calling
     * updateList before the adapter is attached throws UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView

    /**
     * Page index stored by the banner listener as the selected page minus one. Selecting page 0
     * stores -1, which sendImpressionEvents reads as the last banner of the list.
     */
    var bannerPosition: Int = 0

    /**
     * Ids of the selected frequently-bought items. Each id appears at most once because every add
     * is guarded by contains. Button labels count these ids and compare them with the cart, and
     * the placeholder row clears the list when it starts fetching the widget.
     */
    @JvmField
    val fbtSelectedIds: ArrayList<String> = ArrayList()

    /**
     * Passed to RangeWidgetProvider on every basic-info bind as the chosen range entry; no code in
     * this adapter writes it.
     */
    var selectedRangeIndex: Int = 0

    val inflater: LayoutInflater = LayoutInflater.from(context)
    val callback: ComposeCallback = callback
    val impressionCallback: ImpressionCallback = impressionCallback
    val productWidgetCallback: ProductWidgetCallback = productWidgetCallback
    /**
     * Display width in pixels, read once when the adapter is built; resizeView derives the banner
     * height from it, so it keeps the value from construction for the adapter's whole life.
     */
    val screenWidth: Int = context.resources.displayMetrics.widthPixels
    /**
     * Cart state used by the frequently-bought section to count how many selected ids are already
     * in the cart.
     */
    val cartStore: CartManager = CartManager.getInstance()

    companion object {

        /*
            This method used to send the impression event
         */
        @JvmStatic
        fun sendImpressionEvents(adapter: ProductDetailAdapter, list: ArrayList<*>?, position: Int) {
            // position -1 asks for the last entry. A null list, or any other index outside 0 to
            // size - 1, sends nothing. Every entry read here is cast to WidgetItems, so the list
            // must hold only that type.
            var index = position
            if (list != null) {
                // -1 stands for the last banner
                if (index == -1) {
                    index = list.size - 1
                }
                if (index >= 0 && index <= list.size - 1) {
                    val widgetItem = list[index] as WidgetItems
                    val eventData = widgetItem.eventData
                    // isImpressionSent makes each banner report at most once, however often the
                    // pager scrolls back to it.
                    if (!widgetItem.isImpressionSent) {
                        val positions = ArrayList<Int>()
                        val entityTypes = ArrayList<String?>()
                        val entityIds = ArrayList<String?>()
                        val featureValues = ArrayList<String?>()
                        val featureTypes = ArrayList<String?>()
                        val thirdPartyParams = ArrayList<String>()
                        if (widgetItem.thirdPartyEventParams != null) {
                            thirdPartyParams.add(widgetItem.thirdPartyEventParams.toString())
                        }
                        val experimentId: String?
                        if (eventData != null) {
                            // With server event data the impression takes its position, entity,
                            // feature and experiment id from that data; without it, the branch
                            // below builds a banner entry from the item's own fields.
                            positions.add(eventData.itemPosition)
                            entityTypes.add(eventData.targetEntityType)
                            entityIds.add(eventData.targetEntityId)
                            featureValues.add(eventData.featureValue)
                            featureTypes.add(eventData.featureType)
                            experimentId = eventData.getxId()
                        } else {
                            // The fallback position is 1-based: with four banners and position -1,
                            // index becomes 3 and the reported position is 4. The entity type is
                            // the banner string, the id is visibilityId, the feature is the slot,
                            // and the adapter's productId goes out as the experiment id.
                            positions.add(index + 1)
                            entityTypes.add(PurplleApplication.instance.getString(R.string.banner))
                            entityIds.add(widgetItem.visibilityId)
                            featureValues.add(widgetItem.slot)
                            featureTypes.add(PurplleApplication.instance.getString(R.string.slot_key))
                            experimentId = adapter.productId
                        }
                        // Each branch above adds exactly one id, so this check always passes for
                        // an item not yet reported. The sent flag is set before the event is built
                        // and dispatched as a feature_impression.
                        if (!entityIds.isEmpty()) {
                            widgetItem.isImpressionSent = true
                            val event = AnalyticsTracker.newListingEvent(entityTypes, entityIds, featureTypes, featureValues, positions, "product_detail",
                                    adapter.pageSource, adapter.pageReferrer, experimentId, null, 0, thirdPartyParams, null)
                            AnalyticsTracker.dispatchEvent(PurplleApplication.instance, event, "feature_impression")
                        }
                    }
                }
            }
        }

        // Restyles one rating star from a drawable and a text color resource, resolving both
        // through the application instance rather than through the view's own context.
        @JvmStatic
        fun setStarStyle(view: TextView, backgroundRes: Int, colorRes: Int) {
            view.background = ContextCompat.getDrawable(PurplleApplication.instance, backgroundRes)
            view.setTextColor(PurplleApplication.instance.resources.getColor(colorRes))
        }
    }

    /*
        This method toggle the ui to select and de select the other products
     */
    fun toggleFbtItem(widgetItemList: List<*>?, holder: ProductDetailViewHolder, Rupees: String, pos: Int) {
        // A null list or a null entry leaves totals, ids and buttons unchanged and sends no click
        // event. pos must lie inside the list, because indexing happens before the null check on
        // the entry.
        if (widgetItemList != null && widgetItemList[pos] != null) {
            val widgetItem = widgetItemList[pos] as RecoWidgetItem
            // A widget_click event is sent for both selecting and deselecting, before the totals
            // change, carrying the item's prices, stock status, category and brand.
            val event = AnalyticsTracker.newDetailedItemEvent(widgetItem.id, "product_detail", pageSource, pageReferrer, pos,
                    PurplleApplication.instance.getString(R.string.fbt), productId, widgetItem.stockStatus, widgetItem.price, widgetItem.offerPrice, widgetItem.offerPrice,
                    PurplleApplication.instance.getString(R.string.product_view_key), widgetItem.id, 0, PurplleApplication.instance.getString(R.string.page),
                    PurplleApplication.instance.getString(R.string.page), null, widgetItem.categoryId, widgetItem.categoryName, widgetItem.brandId, widgetItem.brandName)
            AnalyticsTracker.dispatchEvent(PurplleApplication.instance, event, "widget_click")

            // deSelected false counts the item as selected: its id is added once and its prices
            // are added. true removes the id and subtracts the same parsed prices, so a select
            // followed by a deselect of one item leaves both totals where they began.
            if (!widgetItem.deSelected) {
                if (!fbtSelectedIds.contains(widgetItem.id)) {
                    fbtSelectedIds.add(widgetItem.id)
                }
                // A price that StringUtils2.parseInteger returns null for is skipped both
                // here and in the subtract branch, so it never leaves a one-sided change in the
                // totals. For example, selecting an item with offer "299" and price "399" raises
                // fbtOfferTotal by 299 and fbtPriceTotal by 399.
                if (widgetItem.offerPrice != null && StringUtils2.parseInteger(widgetItem.offerPrice) != null) {
                    fbtOfferTotal += StringUtils2.parseInteger(widgetItem.offerPrice)!!
                }
                if (widgetItem.price != null && StringUtils2.parseInteger(widgetItem.price) != null) {
                    fbtPriceTotal += StringUtils2.parseInteger(widgetItem.price)!!
                }
            } else {
                fbtSelectedIds.remove(widgetItem.id)
                if (widgetItem.offerPrice != null && StringUtils2.parseInteger(widgetItem.offerPrice) != null) {
                    fbtOfferTotal -= StringUtils2.parseInteger(widgetItem.offerPrice)!!
                }
                if (widgetItem.price != null && StringUtils2.parseInteger(widgetItem.price) != null) {
                    fbtPriceTotal -= StringUtils2.parseInteger(widgetItem.price)!!
                }
            }

            // The total line and the button are refreshed after every toggle, so they always match
            // the current totals and selected ids.
            holder.fbtTotalPrice!!.text = buildFbtTotalText(Rupees)
            var itemInCart = 0
            for (id in fbtSelectedIds) {
                if (cartStore.isInCart(id) == 1) itemInCart++
            }
            // When every selected id is already in the cart, the button becomes a filled
            // go-to-cart button; an empty selection also lands here, because a count of 0 equals a
            // size of 0. Otherwise the label names the count, using the singular text for exactly
            // one, on an outlined button, and the cart message is hidden.
            if (itemInCart == fbtSelectedIds.size) {
                holder.fbtAddToCart!!.text = context.getString(R.string.go_to_cart_small)
                holder.fbtAddToCart!!.isEnabled = true
                holder.fbtAddToCart!!.background = ReportFileDeleter.createRoundedBackground(PurplleApplication.instance, R.dimen._1dp, PurplleApplication.instance.resources.getDimension(R.dimen._8dp), ContextCompat.getColor(context, R.color.primary_purple_color_revamp), ContextCompat.getColor(context, R.color.primary_purple_color_revamp))
                holder.fbtAddToCart!!.setTextColor(ContextCompat.getColor(context, R.color.white))
            } else {
                if (fbtSelectedIds.size > 1) holder.fbtAddToCart!!.text = context.getString(R.string.add_count_items_cart, fbtSelectedIds.size) else holder.fbtAddToCart!!.text = context.getString(R.string.add_count_item_cart_one, fbtSelectedIds.size)
                holder.fbtAddToCart!!.isEnabled = true
                holder.fbtCartMessage!!.visibility = View.GONE
                holder.fbtAddToCart!!.background = ReportFileDeleter.createRoundedBackground(PurplleApplication.instance, R.dimen._1dp, PurplleApplication.instance.resources.getDimension(R.dimen._8dp), ContextCompat.getColor(context, R.color.primary_purple_color_revamp), ContextCompat.getColor(context, R.color.white))
                holder.fbtAddToCart!!.setTextColor(ContextCompat.getColor(context, R.color.primary_purple_color_revamp))
            }
            // Only the toggled tile in the inner list is redrawn, so its selected look follows the
            // new deSelected value.
            holder.fbtAdapter!!.notifyItemChanged(pos)
        }
    }

    /**
     * Builds the section's total line. When the list total is above the offer total, both amounts
     * go into the template and the list amount is later struck through; otherwise an empty string
     * takes the list amount's place. For example, 498 against 648 shows both amounts, while 498
     * against 498 shows only 498. The template is the singular one when exactly one id is
     * selected.
     */
    fun buildFbtTotalText(Rupees: String): SpannableString {
        val s = g0.startBuilder(Rupees).append(fbtOfferTotal).toString()
        val listPrice = g0.startBuilder(Rupees).append(fbtPriceTotal).toString()
        val constitutedString: String = if (fbtPriceTotal > fbtOfferTotal) {
            if (fbtSelectedIds.size > 1) context.getString(R.string.total_price_for_fbt, fbtSelectedIds.size, s, listPrice) else context.getString(R.string.total_price_for_fbt_one_item, fbtSelectedIds.size, s, listPrice)
        } else {
            if (fbtSelectedIds.size > 1) context.getString(R.string.total_price_for_fbt, fbtSelectedIds.size, s, "") else context.getString(R.string.total_price_for_fbt_one_item, fbtSelectedIds.size, s, "")
        }
        // The default typeface covers the whole string first; the bold, strike and gray spans then
        // cover only the sub-ranges located by indexOf.
        val spannableString = SpannableString(constitutedString)
        spannableString.setSpan(PurplleTypefaceSpan(FontUtils.defaultTypeface(PurplleApplication.instance)), 0, constitutedString.length, 0)
        // indexOf gives -1 when an amount is not in the text, and a missing offer amount skips
        // every emphasis. The list amount is struck and grayed only when it is found and the list
        // total is the higher one.
        val priceStart = constitutedString.indexOf(s)
        val priceEnd = priceStart + s.length
        val listpriceStart = constitutedString.indexOf(listPrice)
        val strikeoutEnd = listpriceStart + listPrice.length
        if (priceStart != -1) {
            spannableString.setSpan(PurplleTypefaceSpan(FontUtils.boldTypeface(PurplleApplication.instance)), priceStart, priceEnd, 0)
            if (fbtPriceTotal > fbtOfferTotal && listpriceStart != -1) {
                spannableString.setSpan(StrikethroughSpan(), listpriceStart, strikeoutEnd, 0)
                spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.blush_medium_gray)), listpriceStart, strikeoutEnd, 0)
            }
        }
        return spannableString
    }

    /**
     * Starts by resetting all five stars to the outlined style, with stars 1 and 5 in their own
     * text colors, a ? value and a gray tag, then fills stars up to the rating. A recycled holder
     * therefore never keeps stars from an earlier product.
     */
    fun bindStarRating(rating: String, holder: ProductDetailViewHolder, animate: Boolean) {
        setStarStyle(holder.star1!!, R.drawable.ic_star_border_gray_solid_white, R.color.primary_red_color_revamp)
        setStarStyle(holder.star2!!, R.drawable.ic_star_border_gray_solid_white, R.color.ash_gray)
        setStarStyle(holder.star3!!, R.drawable.ic_star_border_gray_solid_white, R.color.ash_gray)
        setStarStyle(holder.star4!!, R.drawable.ic_star_border_gray_solid_white, R.color.ash_gray)
        setStarStyle(holder.star5!!, R.drawable.ic_star_border_gray_solid_white, R.color.primary_green_color_revamp)
        holder.starRatingValue!!.text = "?"
        holder.ratingTag!!.background = ReportFileDeleter.createRoundedBackground(PurplleApplication.instance, R.dimen._1dp,
                PurplleApplication.instance.resources.getDimension(R.dimen._18dp), ContextCompat.getColor(context, R.color.blush_dark_gray), ContextCompat.getColor(context, R.color.blush_dark_gray))
        // Only the exact strings 1 to 5 map to a count; any other text, such as 4.5, 0 or an empty
        // string, becomes 0 and leaves the reset state in place.
        val starRating = when (rating) {
            "1" -> 1
            "2" -> 2
            "3" -> 3
            "4" -> 4
            "5" -> 5
            else -> 0
        }
        // a rating fills its own star and every star below it
        when {
            starRating >= 5 -> setStarStyle(holder.star5!!, R.drawable.ic_green_star_36_34, R.color.white)
        }
        when {
            starRating >= 4 -> setStarStyle(holder.star4!!, R.drawable.ic_green_star_36_34, R.color.white)
        }
        when {
            starRating >= 3 -> setStarStyle(holder.star3!!, R.drawable.ic_green_star_36_34, R.color.white)
        }
        when {
            starRating >= 2 -> setStarStyle(holder.star2!!, R.drawable.ic_green_star_36_34, R.color.white)
        }
        when {
            // Any count of 1 or more also prints the rating string as the value and turns the tag
            // green with a smaller corner radius; a count of 0 keeps the ? and the gray tag.
            starRating >= 1 -> {
                setStarStyle(holder.star1!!, R.drawable.ic_green_star_36_34, R.color.white)
                holder.starRatingValue!!.text = rating
                holder.ratingTag!!.background = ReportFileDeleter.createRoundedBackground(PurplleApplication.instance, R.dimen._1dp,
                        PurplleApplication.instance.resources.getDimension(R.dimen._14dp), ContextCompat.getColor(context, R.color.primary_green_color_revamp), ContextCompat.getColor(context, R.color.primary_green_color_revamp))
            }
        }
        // With animate true, the bottom layout gets a ViewTagClickListener and the rating as its
        // tag, and performClick runs that listener at once. The review bind in onBindViewHolder
        // passes false.
        if (animate) {
            holder.reviewBottomLayout!!.setOnClickListener(ViewTagClickListener(this))
            holder.reviewBottomLayout!!.tag = rating
            holder.reviewBottomLayout!!.performClick()
        }
    }

    /**
     * Replaces one row and requests a rebind of that position with no payload, so the full bind
     * code for its type runs again.
     */
    fun updateItem(list: ProductOverViewList, position: Int) {
        items!![position] = list
        notifyItemChanged(position)
    }

    /**
     * Sends a meta tracking event under PRODUCT_OVERVIEW on the CLICK_STREAM channel. onClick uses
     * it with action labels such as read_all_reviews or seller_view_all before passing the tap on.
     */
    fun trackOverviewClick(eventAction: String?, eventLabel: String?) {
        AnalyticsTracker.dispatchEvent(PurplleApplication.instance, AnalyticsTracker.newMetaTrackingEvent(null,
                null, "product_detail", pageSource, pageReferrer,
                eventAction, eventLabel, null,
                "PRODUCT_OVERVIEW"), "CLICK_STREAM")
    }

    /**
     * Lowercases the CLICK and PAGE enum names in the default locale and sends them, with the
     * location, the query entity and the product id, as an interaction event through
     * EventDataBuilder.
     */
    fun trackInteraction(location: String?, queryEntityType: String?, queryEntityId: String?) {
        val click = ClickEvent.CLICK.toString().lowercase(Locale.getDefault())
        val page = ClickEvent.PAGE.toString().lowercase(Locale.getDefault())
        val data = AnalyticsTracker.newShopHomeEvent("product_detail", pageSource, pageReferrer, productId, click,
                location, queryEntityType, "", queryEntityId, page)
        EventDataBuilder.trackEvent(context, "interaction", data)
    }

    override fun getItemCount(): Int {
        return if (items == null) {
            0
        } else {
            items!!.size
        }
    }

    /**
     * The returned value doubles as a layout resource id for every type that onCreateViewHolder
     * does not match. Generated resource ids are large values, so they do not meet the small codes
     * 0 to 300.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items == null) {
            0
        } else {
            items!![position].types
        }
    }

    /**
     * Fills the price block of the basic-info row. A null item or null availability changes
     * nothing, so the views keep whatever an earlier bind set. A complimentary product shows only
     * its text, with a default string when the text is empty, hides the price and tax lines, and
     * returns early.
     */
    fun bindPriceInfo(item: ProductOverViewList, holder: ProductDetailViewHolder) {
        val detail = item.item
        if (detail != null) {
            val availability = detail.availability
            if (availability != null) {
                //if complimentary show complimentary text only
                if (availability.isComplimentary == 1) {
                    // if there is any text to be shown
                    if (availability.complimentaryText != null && !availability.complimentaryText.isEmpty()) holder.complimentaryText!!.text = availability.complimentaryText else holder.complimentaryText!!.text = context.getString(R.string.complimentary)
                    // A null or malformed color code throws, from trim or from Color.parseColor,
                    // and the catch falls back to dark gray.
                    try {
                        holder.complimentaryText!!.setTextColor(Color.parseColor(availability.complimentaryTextColorCode.trim()))
                    } catch (ex: Exception) {
                        holder.complimentaryText!!.setTextColor(context.resources.getColor(R.color.dark_gray_color))
                    }
                    holder.complimentaryText!!.visibility = View.VISIBLE
                    holder.priceLayout!!.visibility = View.GONE
                    holder.inclusiveTaxes!!.visibility = View.GONE
                    return
                }
                //else default mrp, offer price with percentage offer
                val showOffer = availability.offerDiscount > 0
                // Every path below sets the price, tax and complimentary visibility again, so a
                // holder reused from a complimentary product shows prices once more.
                holder.priceLayout!!.visibility = View.VISIBLE
                holder.inclusiveTaxes!!.visibility = View.VISIBLE
                holder.complimentaryText!!.visibility = View.GONE

                // Null prices read as the string 0, which also hides the MRP line below.
                val offerPriceStr: String = if (availability.offerPrice != null) availability.offerPrice else "0"
                val mrpPriceStr: String = if (availability.mrp != null) availability.mrp else "0"
                val currency = context.applicationContext.getString(R.string.rupee_symbol)
                // The MRP appears struck through only when it is not 0 and differs as text from
                // the offer price: MRP 499 with offer 399 shows 499 crossed out, while 399 with
                // 399 hides it. Assigning paintFlags replaces the view's other paint flags with
                // the strike flag alone.
                if (!mrpPriceStr.trim().equals("0", ignoreCase = true) && !mrpPriceStr.trim().equals(offerPriceStr, ignoreCase = true)) {
                    JoinedLabel.set(currency, mrpPriceStr, holder.mrpPrice)
                    holder.mrpPrice!!.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                    holder.mrpPrice!!.visibility = View.VISIBLE
                } else holder.mrpPrice!!.visibility = View.GONE
                // With an offer discount, the offer price gets the our-price prefix, a space and
                // the currency in one string; without one, JoinedLabel.set fills the view from the
                // currency and the price.
                if (showOffer) {
                    holder.ourPrice!!.text = context.getString(R.string.our_price_) + " " + currency + offerPriceStr
                } else {
                    JoinedLabel.set(currency, offerPriceStr, holder.ourPrice)
                }
                // Stock status 0 shows sold out in red. Otherwise a seller count from 1 to 4 shows
                // the few-left message in purple, using the singular text for exactly 1, while 0
                // or 5 and above hide the line.
                if (availability.stockStatus != null && availability.stockStatus.equals("0", ignoreCase = true)) {
                    holder.stockStatus!!.visibility = View.VISIBLE
                    holder.stockStatus!!.setTextColor(ContextCompat.getColor(context, R.color.primary_red_color_revamp))
                    holder.stockStatus!!.text = context.getString(R.string.sold_out)
                } else {
                    val iapoCount = availability.allSellerIapoCount
                    if (iapoCount < 5 && iapoCount > 0) {
                        holder.stockStatus!!.visibility = View.VISIBLE
                        holder.stockStatus!!.setTextColor(ContextCompat.getColor(context, R.color.primary_purple_color_revamp))
                        if (iapoCount == 1) holder.stockStatus!!.text = context.getString(R.string.only_num_item_left, iapoCount) else holder.stockStatus!!.text = context.getString(R.string.only_num_items_left, iapoCount)
                    } else holder.stockStatus!!.visibility = View.GONE
                }
                // The percent label shows only when there is a total discount and no offer
                // discount; totalDiscount 20 gives 20 followed by the percentage-off text, and the
                // divider shows with it. Every other case hides both the label and the divider.
                val totalDiscount = availability.totalDiscount
                if (totalDiscount > 0 && availability.offerDiscount == 0) {
                    holder.offerPercent!!.visibility = View.VISIBLE
                    holder.offerPercent!!.text = totalDiscount.toString() + context.getString(R.string.percentage_off)
                    holder.priceDivider!!.visibility = View.VISIBLE
                    return
                }
                holder.priceDivider!!.visibility = View.GONE
                holder.offerPercent!!.visibility = View.GONE
            }
        }
    }

    /**
     * Binds the banner carousel. widgetItemsExtra is used only when widgetItems is null, not when
     * it is empty, and an empty or missing list hides the whole block.
     */
    fun bindBannerPager(holder: ProductDetailViewHolder, position: Int) {
        val item = items!![position]
        bannerItems = item.widgetItems
        if (item.widgetItems == null && item.widgetItemsExtra != null) {
            bannerItems = item.widgetItemsExtra
        }
        val indicator = holder.bannerIndicator
        val viewPager = holder.bannerPager!!
        // The skeleton is hidden and the main layout shown before the empty check, so a bound row
        // always leaves the loading state, either showing banners or hidden.
        holder.bannerSkeleton!!.visibility = View.GONE
        holder.bannerMainLayout!!.visibility = View.VISIBLE
        if (bannerItems == null || bannerItems!!.isEmpty()) {
            holder.bannerMainLayout!!.visibility = View.GONE
            return
        }
        // An adapter already kept on the holder is refilled in place. A new one is created, linked
        // to the indicator and set to autoscroll only on the first bind. Both paths size the pager
        // from the first banner's aspect ratio.
        var adapter = holder.bannerAdapter
        if (adapter != null) {
            adapter.items = bannerItems
            adapter.notifyDataSetChanged()
            resizeView(bannerItems!![0].aspectRatio.toFloat(), viewPager)
        } else {
            adapter = OfferBannerPagerAdapter(context, bannerItems, "product_detail", pageSource, pageReferrer, productId)
            holder.bannerAdapter = adapter
            adapter.useWidgetItems = true
            viewPager.adapter = adapter
            indicator!!.setViewPager(viewPager)
            resizeView(bannerItems!![0].aspectRatio.toFloat(), viewPager)
            viewPager.setAutoScroll(true)
        }
        // Besides the idle-state report, any scroll callback while page 0 is the current position
        // reports the first banner, so it is counted even before the user swipes.
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // The impression is sent for the page
                // recorded in bannerPosition only after the swipe has settled, not for pages that
                // merely pass by during a fling.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    sendImpressionEvents(this@ProductDetailAdapter, bannerItems, this@ProductDetailAdapter.bannerPosition)
                }
            }

            override fun onPageScrolled(pos: Int, arg1: Float, arg2: Int) {
                if (pos == 0) {
                    sendImpressionEvents(this@ProductDetailAdapter, bannerItems, pos)
                }
            }

            // Stores pos - 1: selecting page 3 records 2, and selecting page 0 records -1, which
            // sendImpressionEvents maps to the last banner of the list.
            override fun onPageSelected(pos: Int) {
                this@ProductDetailAdapter.bannerPosition = pos - 1
            }
        })
        // The page dots appear only for two or more banners.
        indicator!!.visibility = if (!bannerItems!!.isEmpty() && bannerItems!!.size > 1) View.VISIBLE else View.GONE
    }

    /**
     * Shows the first entry of topRankBestSellers, or hides the whole view when the row, the list
     * or its first entry is missing or the list is empty. The click listener receives this adapter
     * and the entry.
     */
    fun bindBestSeller(holder: ProductDetailViewHolder, i: Int) {
        if (items!![i] != null && items!![i].topRankBestSellers != null && !items!![i].topRankBestSellers.isEmpty() && items!![i].topRankBestSellers[0] != null) {
            val bestSeller = items!![i].topRankBestSellers[0]

            if (bestSeller != null) {
                holder.bestSellerView!!.visibility = View.VISIBLE

                // Set click listener for the best seller view
                holder.bestSellerView!!.setOnClickListener(TopRankClickListener(this, bestSeller))

                // Set primary text if available
                if (bestSeller.primaryText != null && !bestSeller.primaryText.trim().isEmpty()) {
                    holder.bestSellerTag!!.text = bestSeller.primaryText
                    holder.bestSellerTag!!.visibility = View.VISIBLE
                } else {
                    holder.bestSellerTag!!.visibility = View.GONE
                }
                // In-product promotion text handling
                if (bestSeller.inProduct != null && !bestSeller.inProduct.trim().isEmpty()) {
                    holder.bestSellerProductTag!!.text = bestSeller.inProduct
                    holder.bestSellerProductTag!!.setTextColor(ContextCompat.getColor(context, R.color.black))
                    holder.bestSellerTextOnly!!.text = bestSeller.inProduct
                    holder.bestSellerTextOnly!!.visibility = View.GONE
                    holder.bestSellerProductTag!!.visibility = View.VISIBLE
                } else {
                    holder.bestSellerProductTag!!.visibility = View.GONE
                }

                // See top List button handling
                if (bestSeller.seeTop != null && !bestSeller.seeTop.trim().isEmpty()) {
                    holder.bestSellerButton!!.text = bestSeller.seeTop
                } else if (bestSeller.inProduct != null && !bestSeller.inProduct.trim().isEmpty()) {
                    holder.bestSellerButton!!.text = ""
                } else {
                    holder.bestSellerButton!!.visibility = View.GONE
                }

                // The two-part layout stays only when both the button and the tag hold text.
                // Otherwise the tag and product tag are hidden, the button text is cleared and the
                // text-only view shows, carrying the in-product text set above when there was any.
                if (holder.bestSellerButton!!.text != null && holder.bestSellerButton!!.text != "" && holder.bestSellerTag!!.text != null && holder.bestSellerTag!!.text != "") {
                    return
                }
                // fall back to the text-only layout
                holder.bestSellerTag!!.visibility = View.GONE
                holder.bestSellerButton!!.text = ""
                holder.bestSellerProductTag!!.visibility = View.GONE
                holder.bestSellerTextOnly!!.visibility = View.VISIBLE
                return
            }
            holder.bestSellerView!!.visibility = View.GONE
            return
        }
        holder.bestSellerView!!.visibility = View.GONE
    }

    /**
     * Elite status 1 is read as a member. Non-members see the body text and a join button, but
     * with no text at all or no deep link the button hides and the strip stays visible. Members
     * see the text without a button, and with no text the strip collapses to zero size. A null
     * elite block collapses it as well.
     */
    fun bindEliteStrip(item: ProductOverViewList, holder: ProductDetailViewHolder) {
        val eliteData = item.eliteBlock
        val status = AppPreferences.getEliteStatus(PurplleApplication.instance)
        if (eliteData != null) {
            // Margins of 16dp on the left, top and right, and none at the bottom.
            val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            params.setMargins(PurplleApplication.instance.resources.getDimension(R.dimen._16dp).toInt(),
                    PurplleApplication.instance.resources.getDimension(R.dimen._16dp).toInt(),
                    PurplleApplication.instance.resources.getDimension(R.dimen._16dp).toInt(),
                    PurplleApplication.instance.resources.getDimension(R.dimen._0dp).toInt())
            if (holder.eliteStripLayout != null) {
                holder.eliteStripLayout!!.layoutParams = params
                holder.eliteStripLayout!!.visibility = View.VISIBLE
                holder.eliteStripLayout!!.background = ReportFileDeleter.createRoundedBackground(PurplleApplication.instance, R.dimen._1dp,
                        PurplleApplication.instance.resources.getDimension(R.dimen._18dp), ContextCompat.getColor(context, R.color.blush_card_border_gray), ContextCompat.getColor(context, R.color.white))
            }
            if (status != 1) {
                if (!StringUtils2.isNotEmpty(eliteData.primaryText) && !StringUtils2.isNotEmpty(eliteData.secondaryText)
                        || !StringUtils2.isNotEmpty(eliteData.deepLink)) {
                    holder.joinEliteButton!!.visibility = View.GONE
                    return
                }
                holder.joinEliteButton!!.visibility = View.VISIBLE
                // Primary and secondary text are joined with a space, with null parts read as
                // empty, and the result is parsed as HTML before display.
                holder.eliteBodyText!!.text = Html.fromHtml((eliteData.primaryText ?: "") + " " + (eliteData.secondaryText ?: ""))
                holder.joinEliteButton!!.setOnClickListener(JoinNowClickListener(this, eliteData))
                return
            }
            if (StringUtils2.isNotEmpty(eliteData.primaryText) || StringUtils2.isNotEmpty(eliteData.secondaryText)) {
                if (holder.eliteStripLayout != null) {
                    holder.eliteStripLayout!!.visibility = View.VISIBLE
                }
                holder.eliteBodyText!!.text = Html.fromHtml((eliteData.primaryText ?: "") + " " + (eliteData.secondaryText ?: ""))
                holder.eliteBodyText!!.visibility = View.VISIBLE
                holder.joinEliteButton!!.visibility = View.GONE
                return
            }
            val params_elitestrip = ConstraintLayout.LayoutParams(PurplleApplication.instance.resources.getDimension(R.dimen._0dp).toInt(), PurplleApplication.instance.resources.getDimension(R.dimen._0dp).toInt())
            params_elitestrip.setMargins(0, 0, 0, 0)
            if (holder.eliteStripLayout != null) {
                holder.eliteStripLayout!!.layoutParams = params_elitestrip
                holder.eliteStripLayout!!.visibility = View.GONE
            }
        } else {
            val params_elitestrip = ConstraintLayout.LayoutParams(PurplleApplication.instance.resources.getDimension(R.dimen._0dp).toInt(), PurplleApplication.instance.resources.getDimension(R.dimen._0dp).toInt())
            params_elitestrip.setMargins(0, 0, 0, 0)
            if (holder.eliteStripLayout != null) {
                holder.eliteStripLayout!!.layoutParams = params_elitestrip
                holder.eliteStripLayout!!.visibility = View.GONE
            }
        }
    }

    /**
     * Sets the delivery line from the pincode, the delivery message and deliveryBy, then shows the
     * flash-delivery section when the row asks for it. It runs both from the full basic-info bind
     * and for the delivery_pincode_blush payload.
     */
    fun bindDeliveryInfo(item: ProductOverViewList, holder: ProductDetailViewHolder) {

        if (item.pincode != null && !item.pincode.trim().isEmpty()) {
            if (item.deliveryMessage != null && !item.deliveryMessage.trim().isEmpty()) {
                // With both pincode and message present, the status and pincode views show, the
                // loader hides, and the text is the pincode, two spaces and the message.
                holder.deliveryStatus!!.visibility = View.VISIBLE
                holder.deliveryPincode!!.visibility = View.VISIBLE
                holder.deliveryLoader!!.visibility = View.GONE
                if (item.deliveryBy != null && !item.deliveryBy.trim().isEmpty()) {
                    val buildStringForDetail = item.pincode + "  " + item.deliveryMessage
                    val spannableString = SpannableString(buildStringForDetail)
                    // The black span is added first over the text; the purple span over the
                    // pincode comes after it, and Android draws later spans on top, so the pincode
                    // ends up purple.
                    spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(context.applicationContext, R.color.black)), 0, spannableString.length - 1, 0)
                    spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(context.applicationContext, R.color.primary_purple_color_revamp)), 0, item.pincode.length, 0)
                    holder.deliveryStatus!!.typeface = FontUtils.boldTypeface(PurplleApplication.instance)
                    holder.deliveryStatus!!.text = spannableString
                } else {
                    // Without deliveryBy the message is replaced by the not-deliverable text. The
                    // keyword is found ignoring case; from one past the pincode the default
                    // typeface applies, the keyword gets bold, and the pincode turns red. With a
                    // six-digit pincode the default typeface starts at index 7.
                    holder.deliveryStatus!!.typeface = FontUtils.boldTypeface(PurplleApplication.instance)
                    val stringToReplace = item.pincode + "  " + context.getString(R.string.not_deliverable_to_this_pin_code)
                    val keyWordStart = stringToReplace.lowercase(Locale.getDefault())
                            .indexOf(context.getString(R.string.not_deliverable).lowercase(Locale.getDefault()))
                    val keyWordEnd = context.getString(R.string.not_deliverable).length + keyWordStart
                    val spannableString = SpannableString(stringToReplace)
                    if (keyWordStart != -1) {
                        spannableString.setSpan(PurplleTypefaceSpan(FontUtils.defaultTypeface(context)), item.pincode.length + 1, spannableString.length, 0)
                        spannableString.setSpan(PurplleTypefaceSpan(FontUtils.boldTypeface(context)), keyWordStart, keyWordEnd, 0)
                    }
                    spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(context.applicationContext, R.color.primary_red_color_revamp)), 0, item.pincode.length, 0)
                    holder.deliveryStatus!!.text = spannableString
                }
            } else {
                // A pincode with no message yet shows only the loader, hiding the pincode and
                // status views.
                holder.deliveryStatus!!.visibility = View.GONE
                holder.deliveryPincode!!.visibility = View.GONE
                holder.deliveryLoader!!.visibility = View.VISIBLE
            }
        } else {
            // With no pincode, the pincode field shows and the status asks the user to check the
            // delivery date; the status view's visibility is left as it was.
            holder.deliveryPincode!!.visibility = View.VISIBLE
            holder.deliveryStatus!!.text = context.getString(R.string.check_product_delivery_date)
        }

        // The flash section replaces the delivery check view and gets its own click listener. Its
        // title shows when either the variant list or the range widget is visible at this moment.
        if (item.isShowFlashDelivery) {
            val deliveryMessage = item.deliveryMessage
            val time = item.timeText
            val pincode = item.pincode

            holder.flashDeliveryView!!.visibility = View.VISIBLE
            holder.flashDeliveryView!!.setOnClickListener(DeliveryCheckClickListener(this, holder, item))
            holder.deliveryCheckView!!.visibility = View.GONE
            val showTitle = (holder.variantRecycler!!.visibility == View.VISIBLE) || (holder.rangeWidgetView!!.visibility == View.VISIBLE)
            val composable = FlashDeliverySectionProvider(deliveryMessage, time, pincode, showTitle)
            holder.flashDeliveryView!!.apply {
                // DisposeOnDetachedFromWindowOrReleasedFromPool releases the composition when the
                // view leaves the window or the holder is dropped from the recycled pool.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
                setContent {
                    composable.renderContent()
                }
            }
        } else {
            holder.flashDeliveryView!!.visibility = View.GONE
        }
        // The divider under the variants goes away whenever the delivery check view is gone.
        if (holder.deliveryCheckView!!.visibility == View.GONE) holder.variantDivider!!.visibility = View.GONE

    }

    /**
     * Swaps in a new list and product id. RecyclerView throws IllegalStateException on notify
     * calls made during a layout pass, so in that case the notify is posted to the RecyclerView as
     * a NotifyDataSetChangedRunnable instead of being called directly.
     */
    fun updateList(productId: String?, newItems: MutableList<ProductOverViewList>) {
        this.items = newItems
        this.productId = productId
        if (recyclerView.isComputingLayout) {
            recyclerView.post(NotifyDataSetChangedRunnable(this))
            return
        }
        notifyDataSetChanged()
    }

    /**
     * Binds a MoreProductItem card; the row must be of that type or the cast throws.
     */
    fun bindMoreProduct(holder: ProductDetailViewHolder, i: Int) {
        val item = this.items!![i] as MoreProductItem
        var offerValue: String? = null
        // The offer title is used only when the offer has a positive count; otherwise the offer
        // line below is made invisible but keeps its space in the card.
        if (item.offerPd != null && item.offerPd.count > 0) {
            offerValue = item.offerPd.title
        }
        val productName = item.name
        val priceBundle = item.dataPricing
        val offerPrice: String? = priceBundle.offerPrice
        val productPrice: String? = priceBundle.price
        val productImage = item.thumbImageUrl
        val ratingValue = item.dataSocialaction.ratingAvg
        val ratingCount = item.dataSocialaction.ratingCount
        val availableQuantity = item.stockStatus
        val totalDiscount = priceBundle.totalDiscount.toString()
        // Liked and in-cart flags are copied from CartManager only while isIdChecked is false.
        if (!item.isIdChecked) {
            item.setIsLiked(CartManager.getInstance().isSaved(item.id))
            item.setIsInCart(CartManager.getInstance().isInCart(item.id))
        }
        // Stock status 0 marks the card as sold out.
        if (availableQuantity != null && availableQuantity.toInt() == 0) {
            holder.soldOut!!.visibility = View.VISIBLE
        } else {
            holder.soldOut!!.visibility = View.GONE
        }
        val url = StringUtils2.buildImageUrl(context, productImage)

        // The image frame gets zero margins and 5dp padding on the left, top and right on every
        // bind, so recycled cards start alike. Glide then loads the image as a bitmap,
        // center-cropped, with a color placeholder and an image fallback on error, and
        // PreloadBitmapListener2 receives the item and holder.
        val textViewParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        textViewParams.setMargins(0, 0, 0, 0)
        holder.imageFrame!!.layoutParams = textViewParams
        holder.imageFrame!!.setPadding(KeyboardUtils.dpToPx(5), KeyboardUtils.dpToPx(5), KeyboardUtils.dpToPx(5), 0)
        (Glide.with(context).asBitmap().load(url).centerCrop()
                .placeholder(R.color.placeholder_color)
                .error(R.drawable.blush_purplle_image_placeholder))
                .listener(PreloadBitmapListener2(this, item, holder)).into(holder.productImage!!)

        // unescapeHtml turns HTML entities such as &amp; back into plain characters before the
        // name is shown.
        val itemName = StringEscapeUtils.unescapeHtml(productName)
        holder.productName!!.text = itemName
        val rupeesSymbolCurrency = context.getString(R.string.rupee_symbol)
        // Equal offer and list prices show a single price; otherwise the list price shows as well,
        // and the holder setup has already made it struck through.
        if (offerPrice != null && offerPrice.equals(productPrice, ignoreCase = true)) {
            JoinedLabel.set(rupeesSymbolCurrency, offerPrice, holder.offerPrice)
            holder.itemPrice!!.visibility = View.GONE
        } else {
            JoinedLabel.set(rupeesSymbolCurrency, offerPrice, holder.offerPrice)
            JoinedLabel.set(rupeesSymbolCurrency, productPrice, holder.itemPrice)
            holder.itemPrice!!.visibility = View.VISIBLE
        }
        // The discount label needs a non-blank, nonzero offer price and a totalDiscount above 0; a
        // discount of 15 gives 15 followed by the percentage-off text.
        if (offerPrice != null && !offerPrice.trim().isEmpty() && !offerPrice.trim().equals("0", ignoreCase = true)) {
            if (totalDiscount.toInt() > 0) {
                val itemOffer = g0.startBuilder(totalDiscount).append(context.getString(R.string.percentage_off)).toString()
                holder.offerLabel!!.text = itemOffer
                holder.offerLabel!!.visibility = View.VISIBLE
            } else {
                holder.offerLabel!!.visibility = View.GONE
            }
        } else {
            holder.offerLabel!!.visibility = View.GONE
        }
        if (item.isElite == 1) {
            holder.eliteLayout!!.visibility = View.VISIBLE
        } else {
            holder.eliteLayout!!.visibility = View.GONE
        }
        if (offerValue != null) {
            holder.offerText!!.visibility = View.VISIBLE
            holder.offerText!!.text = offerValue
        } else {
            holder.offerText!!.visibility = View.INVISIBLE
        }
        // A null or 0 rating makes the rating block invisible, keeping its space, and shows the
        // product tag when one exists. Otherwise the average shows, and the count line uses the
        // singular text for 1, the plural text above that, and hides for 0 or null.
        if (ratingValue == null || ratingValue.equals("0", ignoreCase = true)) {
            holder.productRatingLayout!!.visibility = View.INVISIBLE
            if (item.producTag != null && !item.producTag.isEmpty()) {
                holder.productTag!!.text = item.producTag
                holder.productTag!!.visibility = View.VISIBLE
            } else {
                holder.productTag!!.visibility = View.GONE
            }
            holder.productRatingCount!!.setTextColor(ContextCompat.getColor(context, R.color.primary_purple_color_revamp))

        } else {
            holder.productTag!!.visibility = View.GONE
            holder.productRatingLayout!!.visibility = View.VISIBLE
            holder.productAvgRating!!.text = ratingValue
            if (ratingCount == null || ratingCount.equals("0", ignoreCase = true)) {
                holder.productRatingCount!!.visibility = View.GONE
            } else {
                if (ratingCount.equals("1", ignoreCase = true)) {
                    holder.productRatingCount!!.text = String.format(context.getString(R.string.rating_count), ratingCount)
                } else {
                    holder.productRatingCount!!.text = String.format(context.getString(R.string.ratings_count), ratingCount)
                }
                holder.productRatingCount!!.setTextColor(ContextCompat.getColor(context, R.color.ash_gray))
            }
        }
        // The position is stored as the item view's tag and also given to the click listener.
        holder.itemView.tag = i
        holder.itemView.setOnClickListener(ProductItemClickListener(this, i, holder))
        // Button label: notify me for null or 0 stock, go to cart when the product is already in
        // the cart, add to cart otherwise.
        if (item.stockStatus == null || item.stockStatus.equals("0", ignoreCase = true)) {
            holder.addToCart!!.text = context.resources.getString(R.string.notify_me_text)
        } else {
            if (CartManager.getInstance().isInCart(item.id) == 1) {
                holder.addToCart!!.text = context.resources.getString(R.string.go_to_cart_small)
            } else {
                holder.addToCart!!.text = context.resources.getString(R.string.add_to_cart2)
            }
        }

        // The wishlist icon follows CartManager.isSaved at bind time rather than the item's cached
        // flag.
        if (CartManager.getInstance().isSaved(item.id) == 1) {
            holder.addToWishlist!!.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_blush_wishlisted))
        } else {
            holder.addToWishlist!!.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_blush_wishlist))
        }
        holder.addToCart!!.setOnClickListener(MoreProductClickListener(this, holder, i, item))
        holder.addToWishlist!!.setOnClickListener(WishlistClickListener(this, holder, i, item))
    }

    /**
     * Keeps the RecyclerView so updateList can check for a layout pass.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * Routes each row to its bind code by types. Rows filled from a network response start their
     * request while isAsyncResponseLoaded is false and then bind with whatever data the row
     * already holds.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as ProductDetailViewHolder
        val viewType = if (items == null) 0 else items!![position].types
        val item = items!![position]
        // fbtIds refers to the same list as fbtSelectedIds, not a copy, so it sees every change
        // made to the selection.
        val fbtIds: ArrayList<String> = fbtSelectedIds
        when (viewType) {
            0 -> {
                bindMoreProduct(h, position)
            }
            // Recommendation rows: the request URL carries the adapter position as its code, and
            // the viewModel's recoWidgetData is replaced by a switchMap that runs the fetcher on
            // each response, observed with the activity as lifecycle owner. This branch does not
            // set isAsyncResponseLoaded; bindRecoWidget then runs with the current data.
            40, 41, 42, 43 -> {
                if (item.url != null && !item.isAsyncResponseLoaded) {
                    val activity = context as ProductDetailActivity
                    val url = item.url
                    val adapterPosition = h.adapterPosition
                    val params = item.params
                    val linkDeeplink = item.linkDeeplink
                    val requestUrl = TaggedString(url)
                    requestUrl.code = adapterPosition
                    val viewModel = activity.viewModel
                    val repository = viewModel.wishlistRepository
                    val applicationContext = repository.context.applicationContext
                    val request = RecoWidgetRequest("get", applicationContext, params, requestUrl, RecoWidget::class.java, 0)
                    val fetcher = RecoWidgetFetcher(repository, request, adapterPosition, linkDeeplink)
                    viewModel.recoWidgetData = request.liveData.switchMap { fetcher.invoke(it) as LiveData<Any?> }
                    activity.viewModel.recoWidgetData.observe(activity, ProductDetailResultObserver(activity, adapterPosition))
                }
                bindRecoWidget(h, position, viewType)
            }
            100 -> {
                bindAPlusContent(h, position)
            }
            // Type 101 asks for the product description while the row is not loaded;
            // ProductDetailObserver4 receives the result for this adapter position.
            101 -> {
                if (!item.isAsyncResponseLoaded) {
                    val activity = context as ProductDetailActivity
                    val url = item.url
                    val adapterPosition = h.adapterPosition
                    val requestUrl = TaggedString(url)
                    requestUrl.code = adapterPosition
                    val repository = activity.viewModel.wishlistRepository
                    val applicationContext = repository.context.applicationContext
                    val request = ProductDescriptionRepository("get", applicationContext, null, requestUrl, ProductDescription::class.java)
                    val mapper = ProductDescriptionMapper(repository, request)
                    request.liveData.switchMap { mapper.invoke(it) as LiveData<Any?> }
                            .observe(activity, ProductDetailObserver4(activity, adapterPosition))
                }
            }
            // Binding the loading row moves the activity to its next page and requests more
            // products, so paging is driven by this row being bound. The row also shows a tip from
            // the application.
            200 -> {
                if (context is ProductDetailActivity) {
                    val activity = context
                    activity.pageNumber++
                    activity.loadMoreProducts(activity.loadPosition)
                }
                h.tipsText!!.visibility = View.VISIBLE
                h.tipsText!!.text = PurplleApplication.instance.getTip()
            }
            // Prepares each routine item's button before rendering. The checks run in order and
            // stop at the first match: in the cart gives status 2 and go to cart, stock 0 gives
            // status 0 and notify me, a pending add shows adding and clears that flag, and
            // anything else gives status 1 and add to cart.
            300 -> {
                if (h is RoutineWidgetViewHolder) {
                    val routineWidgetView = item?.routineWidgetView
                    // With no compose view the whole bind returns, leaving the routine items
                    // untouched.
                    val composeView = h.composeView ?: return
                    if (routineWidgetView != null) {
                        val routineItems = routineWidgetView.itemsUi
                        if (routineItems != null && !routineItems.isEmpty()) {
                            for (routineItem in routineItems) {
                                if (CartManager.getInstance().isInCart(routineItem.id) == 1) {
                                    routineItem.cartBtnText = context.getString(R.string.go_to_cart_small)
                                    routineItem.cartStatus = 2
                                    continue
                                }
                                val stockStatus = routineItem.stockStatus
                                if (stockStatus != null && stockStatus.equals("0", ignoreCase = true)) {
                                    routineItem.cartBtnText = context.getString(R.string.notify_me_text)
                                    routineItem.cartStatus = 0
                                    continue
                                }
                                val isAdding = routineItem.isATCLoading
                                if (isAdding != null && isAdding) {
                                    routineItem.cartBtnText = context.getString(R.string.adding)
                                    routineItem.isATCLoading = false
                                    continue
                                }
                                routineItem.cartBtnText = context.getString(R.string.add_to_cart)
                                routineItem.cartStatus = 1
                            }
                        }
                    }
                    val provider = RoutineWidgetProvider(routineWidgetView, productWidgetCallback)
                    composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
                    composeView.setContent {
                        provider.renderContent()
                    }
                }
            }
            R.layout.blush_best_seller_view -> {
                bindBestSeller(h, position)
            }
            // With a strip link not yet loaded, the strip collapses to zero size while the elite
            // message is requested with the product id, elite status, a logged-in flag of 1 or 0
            // and the page type. Without a network a toast shows instead and the strip stays
            // collapsed. Otherwise the strip shows with 16dp side and top margins and
            // bindEliteStrip decides its content.
            R.layout.blush_elite_strip -> {
                if (StringUtils2.isNotEmpty(item.pdpStripLink) && !item.isAsyncResponseLoaded) {
                    val activity = context as ProductDetailActivity
                    val pdpStripLink = item.pdpStripLink
                    if (NetworkUtils.isNetworkAvailable(activity.applicationContext)) {
                        val map = HashMap<String, String?>()
                        map[activity.getString(R.string.product_id)] = activity.productId
                        map[activity.getString(R.string.is_elite_key)] = AppPreferences.getEliteStatus(activity.applicationContext).toString()
                        map[activity.getString(R.string.is_logged_in_key)] = if (AppPreferences.isUserLoggedIn(activity.applicationContext)) "1" else "0"
                        map[activity.getString(R.string.page_type)] = activity.getString(R.string.pdp)
                        val viewModel = activity.viewModel
                        val eliteFlag = activity.eliteStripFlag
                        val requestUrl = TaggedString(pdpStripLink)
                        val repository = viewModel.wishlistRepository
                        val applicationContext = repository.context.applicationContext
                        val request = EliteMessageRequest("get", applicationContext, map, requestUrl, EliteMessageResponse::class.java, 0)
                        val mapper = EliteMessageMapper(repository, request, eliteFlag)
                        viewModel.eliteMessageData = request.liveData.switchMap { mapper.invoke(it) as LiveData<Any?> }
                        activity.viewModel.eliteMessageData.observe(activity, EliteMessageObserver(activity, position))
                    } else {
                        Toast.makeText(activity.applicationContext, activity.getString(R.string.network_failure_msg), Toast.LENGTH_SHORT).show()
                    }
                    val px0dp = PurplleApplication.instance.resources.getDimension(R.dimen._0dp).toInt()
                    val params = ConstraintLayout.LayoutParams(px0dp, PurplleApplication.instance.resources.getDimension(R.dimen._0dp).toInt())
                    params.setMargins(0, 0, 0, 0)
                    h.eliteStripLayout!!.layoutParams = params
                    h.eliteStripLayout!!.visibility = View.GONE
                } else {
                    h.eliteStripLayout!!.visibility = View.VISIBLE
                    val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                    val margin16dp = PurplleApplication.instance.resources.getDimension(R.dimen._16dp).toInt()
                    val px0dp = PurplleApplication.instance.resources.getDimension(R.dimen._0dp).toInt()
                    params.setMargins(margin16dp, margin16dp, margin16dp, px0dp)
                    h.eliteStripLayout!!.layoutParams = params
                    bindEliteStrip(item, h)
                }
            }
            // A new DeeplinkAdapter is built and set on every bind of this row.
            R.layout.blush_faq_and_additional_deeplinks -> {
                val deeplinks = items!![position].additionalDeeplinks
                val deeplinkAdapter = DeeplinkAdapter(context, deeplinks, productId, pageSource, pageReferrer)
                h.deeplinksRecycler!!.adapter = deeplinkAdapter
            }
            // Banner rows take one of three paths. With prepBannerPos and a URL, the row is marked
            // loaded in the activity's adapter list, promotions are fetched and mapped on a single
            // background thread, and the current banners bind at once. With only a URL, widgets
            // are fetched and the skeleton shows until the response. Otherwise the banners bind
            // directly.
            R.layout.blush_offer_banner_pager_layout -> {
                if (item.prepBannerPos && item.url != null && !item.isAsyncResponseLoaded) {
                    val activity = context as ProductDetailActivity
                    val url = item.url
                    val adapterPosition = h.adapterPosition
                    activity.productAdapter!!.items!![adapterPosition].isAsyncResponseLoaded = true
                    val requestUrl = TaggedString(url)
                    requestUrl.code = adapterPosition
                    val viewModel = activity.viewModel
                    val repository = viewModel.wishlistRepository
                    val applicationContext = repository.context.applicationContext
                    val request = PromotionsItemRequest("get", applicationContext, null, requestUrl, PromotionsItem::class.java, 0)
                    viewModel.promotionsData = request.liveData.switchMap {
                        val result = MutableLiveData<Any?>()
                        // shutdown lets the queued PromotionsMapperTask finish and only stops the
                        // executor from taking more work; a new executor is created for every
                        // emission of the request's data.
                        val promotionsExecutor = Executors.newSingleThreadExecutor()
                        promotionsExecutor.execute(PromotionsMapperTask(repository, request.liveData, result))
                        promotionsExecutor.shutdown()
                        result
                    }
                    activity.viewModel.promotionsData.observe(activity, ProductDetailResultObserver(activity, adapterPosition))
                    bindBannerPager(h, position)
                } else if (item.url != null && !item.isAsyncResponseLoaded) {
                    val activity = context as ProductDetailActivity
                    val url = item.url
                    val adapterPosition = h.adapterPosition
                    activity.productAdapter!!.items!![adapterPosition].isAsyncResponseLoaded = true
                    val requestUrl = TaggedString(url)
                    requestUrl.code = adapterPosition
                    val viewModel = activity.viewModel
                    val repository = viewModel.wishlistRepository
                    val applicationContext = repository.context.applicationContext
                    val request = WidgetsRequest("get", applicationContext, null, requestUrl, Widgets::class.java, 0)
                    val mapper = WidgetsMapper(repository, request, adapterPosition)
                    viewModel.recoWidgetData = request.liveData.switchMap { mapper.invoke(it) as LiveData<Any?> }
                    activity.viewModel.recoWidgetData.observe(activity, ProductDetailResultObserver(activity, adapterPosition))
                    h.bannerSkeleton!!.visibility = View.VISIBLE
                    h.bannerMainLayout!!.visibility = View.GONE
                } else {
                    bindBannerPager(h, position)
                }
            }
            // Basic-info row, bound in this order: title, price, variant list, rating, delivery,
            // minimum order and range widget. Later steps read visibility set by earlier ones.
            R.layout.blush_product_basic_info_layout -> {
                val moreProductsDetail = item.item
                if (moreProductsDetail.name != null) {
                    h.productTitle!!.visibility = View.VISIBLE
                    val productFullName = moreProductsDetail.name
                    val spannableString = SpannableString(productFullName)
                    // When the name contains the brand, ignoring case, the first brand-length
                    // characters are bolded; brand Acme in Acme Kajal bolds the first four
                    // characters.
                    if (moreProductsDetail.itembrand != null && !moreProductsDetail.itembrand.trim().isEmpty() && spannableString.toString().contains(moreProductsDetail.itembrand, ignoreCase = true)) {
                        val boldBrandName = PurplleTypefaceSpan(FontUtils.boldTypeface(PurplleApplication.instance))
                        spannableString.setSpan(boldBrandName, 0, moreProductsDetail.itembrand.length, 0)
                    }
                    h.productTitle!!.text = spannableString
                } else {
                    h.productTitle!!.visibility = View.GONE
                }
                bindPriceInfo(item, h)
                val multiVariantList = item.item.multiVariants
                val list: List<String> = listOf("quantities", "quantity")
                // a single quantity group is shown only when it offers more than one option
                val showVariants: Boolean
                // Two or more groups always show. A single group titled quantity or quantities in
                // any case shows only with more than one item; a single group with any other
                // title, or with no title, always shows; no groups hide the list.
                if (multiVariantList != null && !multiVariantList.isEmpty()) {
                    if (multiVariantList.size > 1) showVariants = true
                    else {
                        val multipleVariants = multiVariantList.firstOrNull()
                        if (multipleVariants == null) showVariants = false
                        else if (multipleVariants.getGroupDisplayText != null) {
                            if (multipleVariants.getGroupDisplayText
                                            .lowercase(Locale.ROOT) in list) {
                                showVariants = if (multipleVariants.items == null) false
                                else (multipleVariants.items?.size ?: 0) > 1
                            } else {
                                showVariants = true
                            }
                        } else {
                            showVariants = true
                        }
                    }
                } else {
                    showVariants = false
                }
                if (showVariants) {
                    h.variantRecycler!!.visibility = View.VISIBLE
                    h.variantDivider!!.visibility = View.VISIBLE
                    // The variants adapter is created once per holder. On later binds its list is
                    // replaced, selectionPending is set unless the product id came from try-on,
                    // and shadeSelections maps each group id to its display text before the
                    // refresh. The create path leaves selectionPending unset.
                    var multipleVariantsAdapter = h.variantsAdapter

                    if (multipleVariantsAdapter == null) {
                        multipleVariantsAdapter = MultipleVariantsAdapter()
                        val quantityTitles = ArrayList<String>(2)
                        multipleVariantsAdapter.quantityTitles = quantityTitles
                        multipleVariantsAdapter.variants = multiVariantList
                        multipleVariantsAdapter.context = context
                        multipleVariantsAdapter.helper = listener
                        multipleVariantsAdapter.shadeSelections = HashMap()
                        quantityTitles.add("quantities")
                        quantityTitles.add("quantity")
                        h.variantsAdapter = multipleVariantsAdapter
                        h.variantRecycler!!.adapter = multipleVariantsAdapter
                    } else {
                        val isProductIdFromTryOn = item.isProductIdFromTryOn
                        multipleVariantsAdapter.variants = multiVariantList
                        multipleVariantsAdapter.selectionPending = !isProductIdFromTryOn

                        for (i in 0 until multipleVariantsAdapter.variants.size) {
                            multipleVariantsAdapter.shadeSelections[multipleVariantsAdapter.variants[i].groupId] = multipleVariantsAdapter.variants[i].getGroupDisplayText
                        }

                        multipleVariantsAdapter.notifyDataSetChanged()
                    }
                } else {
                    h.variantRecycler!!.visibility = View.GONE
                    h.variantDivider!!.visibility = View.GONE
                }
                // A review count of 0 hides the rating line. Otherwise a nonzero rating count
                // shows the average and the count, using the plural text above 1; a missing rating
                // count counts as 0 and hides the line.
                if (item.item != null && item.item.reviewCount != null && item.item.reviewCount == "0") {
                    h.ratingLayout!!.visibility = View.GONE
                } else if ((if (item.item.ratingCount != null) item.item.ratingCount.toInt() else 0) != 0) {
                    h.ratingLayout!!.visibility = View.VISIBLE
                    h.avgRating!!.text = item.item.avgRating
                    h.ratingCount!!.text = if (item.item.ratingCount.toInt() > 1) context.getString(R.string.ratings_count, item.item.ratingCount) else context.getString(R.string.rating_count, item.item.ratingCount)
                } else {
                    h.ratingLayout!!.visibility = View.GONE
                }
                if (item.isShowServices) {
                    h.deliveryCheckView!!.visibility = View.VISIBLE
                } else {
                    h.deliveryCheckView!!.visibility = View.GONE
                }

                // Delivery info is bound after the variant visibility is set, because the
                // flash-delivery title reads it.
                h.deliveryCheckView!!.setOnClickListener(ProductOverviewClickListener2(this, h, item))
                bindDeliveryInfo(item, h)
                // The minimum-order line shows only with a non-empty message and a parsed quantity
                // above 1. An unparseable quantity counts as 1, so 3 shows the line while 1 or abc
                // hides it.
                val minOrderQuantity = item.minOrderQuantity
                if (minOrderQuantity != null && minOrderQuantity.minOrderQuantityMessage != null
                        && !minOrderQuantity.minOrderQuantityMessage.isEmpty() && (StringUtils2.parseInteger(minOrderQuantity.minOrderQuantity) ?: 1) > 1) {
                    h.moqStatus!!.visibility = View.VISIBLE
                    h.moqStatus!!.text = minOrderQuantity.minOrderQuantityMessage
                } else {
                    h.moqStatus!!.visibility = View.GONE
                }
                // A range widget that is not async and has no items hides and ends the bind.
                // Otherwise it renders with a divider when the variant list shows and with
                // selectedRangeIndex as the chosen entry, and the variant divider then follows the
                // delivery check view.
                val rangeWidget = item.rangeWidgetView
                if (rangeWidget != null) {
                    h.rangeWidgetView!!.visibility = View.VISIBLE
                    if (!rangeWidget.isAsyncView) {
                        val rangeItems = rangeWidget.itemsUi
                        if (rangeItems == null || rangeItems.isEmpty()) {
                            h.rangeWidgetView!!.visibility = View.GONE
                            return
                        }
                    }
                    val showDivider = h.variantRecycler!!.visibility == View.VISIBLE
                    val composeView = h.rangeWidgetView!!
                    val rangeIndex = selectedRangeIndex
                    val provider = RangeWidgetProvider(rangeWidget, showDivider, rangeIndex, impressionCallback)
                    composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
                    composeView.setContent {
                        provider.renderContent()
                    }
                    if (h.deliveryCheckView!!.visibility == View.GONE) {
                        h.variantDivider!!.visibility = View.GONE
                    } else {
                        h.variantDivider!!.visibility = View.VISIBLE
                    }
                } else {
                    h.rangeWidgetView!!.visibility = View.GONE
                }
            }
            // Expiry text is parsed as HTML; without any text the layout hides.
            R.layout.blush_product_expiry_view -> {
                if (items!![position] != null && items!![position].productExpiryDate != null && !items!![position].productExpiryDate.trim().isEmpty()) {
                    h.bestBefore!!.text = Html.fromHtml(items!![position].productExpiryDate)
                } else {
                    h.bestBeforeLayout!!.visibility = View.GONE
                }
            }
            // Before loading, the title and list hide and the activity is asked to load the widget
            // for this position with the row's URL and params. After loading, the title shows when
            // set and the story list binds, reusing the holder's adapter. A scroll listener
            // carrying the list is added on each loaded bind.
            R.layout.blush_product_gallery_widget -> {
                if (!item.isAsyncResponseLoaded) {
                    h.galleryTitle!!.visibility = View.GONE
                    h.galleryList!!.visibility = View.GONE
                    (context as ProductDetailActivity).loadWidgetByType(h.adapterPosition, item.url, item.params)
                } else {
                    val recyclerView = h.galleryList
                    val title = h.galleryTitle
                    val list = items!![position].stories

                    if (items!![position].title != null && !items!![position].title.isEmpty()) {
                        title!!.text = items!![position].title
                        title.visibility = View.VISIBLE
                    } else {
                        title!!.visibility = View.GONE
                    }

                    if (list != null && list.size > 0) {
                        recyclerView!!.visibility = View.VISIBLE
                        var storyAdapter = h.storyAdapter
                        if (storyAdapter != null) {
                            val storyItemType = items!![position].storyType
                            storyAdapter.stories = list
                            storyAdapter.viewType = storyItemType
                            storyAdapter.titleText = pageSource
                            storyAdapter.detailText = pageReferrer
                            storyAdapter.notifyDataSetChanged()
                        } else {
                            val storyItemType = items!![position].storyType
                            storyAdapter = StoryAdapter2()
                            storyAdapter.context = context
                            storyAdapter.stories = list
                            storyAdapter.viewType = storyItemType
                            storyAdapter.titleText = pageSource
                            storyAdapter.detailText = pageReferrer
                            storyAdapter.tagText = productId
                            h.storyAdapter = storyAdapter
                            recyclerView.adapter = storyAdapter
                        }
                        recyclerView.addOnScrollListener(ProductListScrollListener(this, list))
                    } else recyclerView!!.visibility = View.GONE
                }
            }
            // Before loading, the review widget is requested, a skeleton replaces the list, the
            // view-all link hides and the bind ends.
            R.layout.blush_product_overview_review_layout -> {
                if (!item.isAsyncResponseLoaded) {
                    (context as ProductDetailActivity).loadWidgetByType(h.adapterPosition, item.url, item.params)
                    h.reviewSkeleton!!.visibility = View.VISIBLE
                    h.reviewList!!.visibility = View.GONE
                    h.viewAllReviewsContainer!!.visibility = View.GONE
                    h.reviewBottomLayout!!.background = ReportFileDeleter.createRoundedBackground(PurplleApplication.instance, R.dimen._1dp,
                            PurplleApplication.instance.resources.getDimension(R.dimen._18dp), ContextCompat.getColor(context, R.color.blush_card_border_gray), ContextCompat.getColor(context, R.color.blush_magnolia))
                    return
                }
                h.reviewSkeleton!!.visibility = View.GONE
                h.reviewList!!.visibility = View.VISIBLE
                val reviews = items!![position].reviewInfo
                val starRatings = items!![position].starRatings
                // Stars show the rating only when hasRatings is 1 and the rating text is
                // non-blank; otherwise 0 resets them to the empty state.
                if (starRatings != null && starRatings.rating != null && !starRatings.rating.trim().isEmpty() && starRatings.hasRatings.toInt() == 1) {
                    bindStarRating(starRatings.rating, h, false)
                } else {
                    bindStarRating("0", h, false)
                }
                // More than three reviews keeps the list. When reviewCount is above reviews.size -
                // 1, for example 10 reported with 3 loaded, the read-all link shows the count and
                // the bottom layout loses its top margin; otherwise all four margins are 16dp.
                // Three or fewer, or no reviews, hide the list.
                if (reviews != null && items!![position].reviewCount > 3) {
                    if (items!![position].reviewCount > reviews.size - 1) {
                        h.viewAllReviewsContainer!!.visibility = View.VISIBLE
                        val layoutParams = h.reviewBottomLayout!!.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.setMargins(PurplleApplication.instance.resources.getDimension(R.dimen._16dp).toInt(), 0, PurplleApplication.instance.resources.getDimension(R.dimen._16dp).toInt(), PurplleApplication.instance.resources.getDimension(R.dimen._16dp).toInt())
                        h.reviewBottomLayout!!.layoutParams = layoutParams
                        h.viewAllReviews!!.text = String.format(context.getString(R.string.read_all_count_reviews), items!![position].reviewCount)
                        h.viewAllReviews!!.setOnClickListener(this)
                        h.reviewBottomLayout!!.background = ContextCompat.getDrawable(PurplleApplication.instance, R.drawable.round_corner_bottom_18_border_f0eded_solid_f7f4f4)
                    } else {
                        h.viewAllReviewsContainer!!.visibility = View.GONE
                        val layoutParams = h.reviewBottomLayout!!.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.setMargins(PurplleApplication.instance.resources.getDimension(R.dimen._16dp).toInt(), PurplleApplication.instance.resources.getDimension(R.dimen._16dp).toInt(), PurplleApplication.instance.resources.getDimension(R.dimen._16dp).toInt(), PurplleApplication.instance.resources.getDimension(R.dimen._16dp).toInt())
                        h.reviewBottomLayout!!.layoutParams = layoutParams
                        h.reviewBottomLayout!!.background = ReportFileDeleter.createRoundedBackground(PurplleApplication.instance, R.dimen._1dp,
                                PurplleApplication.instance.resources.getDimension(R.dimen._18dp), ContextCompat.getColor(context, R.color.blush_card_border_gray), ContextCompat.getColor(context, R.color.blush_magnolia))
                    }
                    // The review adapter is created once per holder; later binds pass the new
                    // reviews to updateReviews.
                    val reviewAdapter = h.reviewAdapter
                    if (reviewAdapter == null) {
                        h.reviewList!!.visibility = View.VISIBLE
                        val manager = fragmentManager
                        h.reviewAdapter = ProductReviewAdapter(context, reviews, null, listener, "product_detail", pageSource, pageReferrer, manager, productId)
                        h.reviewList!!.adapter = h.reviewAdapter
                    } else {
                        reviewAdapter.updateReviews(reviews)
                    }
                } else {
                    h.viewAllReviewsContainer!!.visibility = View.GONE
                    val layoutParams = h.reviewBottomLayout!!.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.setMargins(PurplleApplication.instance.resources.getDimension(R.dimen._16dp).toInt(), PurplleApplication.instance.resources.getDimension(R.dimen._16dp).toInt(), PurplleApplication.instance.resources.getDimension(R.dimen._16dp).toInt(), PurplleApplication.instance.resources.getDimension(R.dimen._16dp).toInt())
                    h.reviewBottomLayout!!.layoutParams = layoutParams
                    h.reviewList!!.visibility = View.GONE
                    h.reviewBottomLayout!!.background = ReportFileDeleter.createRoundedBackground(PurplleApplication.instance, R.dimen._1dp,
                            PurplleApplication.instance.resources.getDimension(R.dimen._18dp), ContextCompat.getColor(context, R.color.blush_card_border_gray), ContextCompat.getColor(context, R.color.blush_magnolia))
                }
                // The rating tag is set gray here after bindStarRating has run, and each star then
                // gets its own listener class holding this adapter and the holder.
                h.ratingTag!!.background = ReportFileDeleter.createRoundedBackground(PurplleApplication.instance, R.dimen._1dp,
                        PurplleApplication.instance.resources.getDimension(R.dimen._18dp), ContextCompat.getColor(context, R.color.blush_dark_gray), ContextCompat.getColor(context, R.color.blush_dark_gray))
                h.star1!!.setOnClickListener(ViewAllClickListener2(this, h))
                h.star2!!.setOnClickListener(ProductActionClickListener(this, h))
                h.star3!!.setOnClickListener(ShowDetailClickListener(this, h))
                h.star4!!.setOnClickListener(ActionClickListener4(this, h))
                h.star5!!.setOnClickListener(ReadMoreClickListener3(this, h))
            }
            // Promise links take the row position; the return-policy listener also receives 0.
            R.layout.blush_pruplle_promise_layout -> {
                if (items!![position] != null) {
                    h.genuineProducts!!.setOnClickListener(PromiseInfoClickListener(this, position))
                    h.freeDelivery!!.setOnClickListener(FreeDeliveryClickListener(this, position))
                    h.returnPolicy!!.setOnClickListener(ProductPromiseClickListener(this, position, 0))
                }
            }
            // Elite banner: the first widget item's image loads with a placeholder and a click
            // listener opens its deep link. The impression is sent only when visiblePercent() is
            // above 80 at bind time and it was not sent before, with position 1, the row's exId
            // and 1 where sendImpressionEvents passes 0.
            R.layout.elite_banner_layout -> {
                val bannerRow = items!![position]
                if (bannerRow.widgetItems != null && !bannerRow.widgetItems.isEmpty()) {
                    val widgetItem = bannerRow.widgetItems[0] as WidgetItems
                    val imageUrl = widgetItem.imageUrl
                    val deeplinkpath = widgetItem.deepLinkUrl
                    val bannerImage = h.eliteBannerImage!!
                    bannerImage.visibility = View.VISIBLE
                    Glide.with(context).load(imageUrl)
                            .placeholder(R.drawable.blush_purplle_image_placeholder)
                            .error(R.drawable.blush_purplle_image_placeholder)
                            .listener(ImageLoadListener()).into(bannerImage)
                    if (h.percentVisibleLayout!!.visiblePercent() > 80 && !widgetItem.isImpressionSent) {
                        val impressionItem = items!![h.adapterPosition].widgetItems[0] as WidgetItems
                        val exId = items!![h.adapterPosition].exId
                        impressionItem.isImpressionSent = true
                        val positions = ArrayList<Int>()
                        positions.add(1)
                        val entityTypes = ArrayList<String?>()
                        entityTypes.add(PurplleApplication.instance.getString(R.string.banner))
                        val entityIds = ArrayList<String?>()
                        entityIds.add(impressionItem.visibilityId)
                        val featureValues = ArrayList<String?>()
                        featureValues.add(impressionItem.slot)
                        val featureTypes = ArrayList<String?>()
                        featureTypes.add(PurplleApplication.instance.getString(R.string.slot_key))
                        val thirdPartyParams = ArrayList<String>()
                        if (!entityIds.isEmpty()) {
                            if (impressionItem.thirdPartyEventParams != null) {
                                thirdPartyParams.add(impressionItem.thirdPartyEventParams.toString())
                            }
                            val event = AnalyticsTracker.newListingEvent(entityTypes, entityIds, featureTypes, featureValues, positions,
                                    "product_detail", pageSource, pageReferrer, exId, null, 1, thirdPartyParams, null)
                            AnalyticsTracker.dispatchEvent(PurplleApplication.instance, event, "feature_impression")
                        }
                    }
                    bannerImage.setOnClickListener(BannerClickListener(this, deeplinkpath, h))
                }
            }
            // While isFbtUpdateCheck is set the section is rebuilt: totals reset, a new horizontal
            // adapter is made, every item is marked selected and summed, and the flag is cleared
            // so later binds keep the user's choices. Items at 299 offer and 399 list plus 199 and
            // 249 give totals of 498 and 648. The title is capitalizeFully, which also lowercases
            // the rest of each word.
            R.layout.frequently_bought_layout -> {
                if (item.productRecoItemsList != null && !item.productRecoItemsList.isEmpty()) {
                    if (item.recTitle != null) h.fbtTitle!!.text = WordUtils.capitalizeFully(item.recTitle)
                    val rupeesSymbolCurrency = PurplleApplication.instance.getString(R.string.rupee_symbol)
                    if (item.isFbtUpdateCheck) {
                        fbtOfferTotal = 0
                        fbtPriceTotal = 0
                        h.fbtSeeDetails!!.visibility = View.VISIBLE
                        h.fbtRecycler!!.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                        val itemswithPp = item.productRecoItemsList
                        val selectionCallback = ReviewSelectionCallback(this, h, rupeesSymbolCurrency, position)
                        h.fbtAdapter = RecoWidgetAdapter(context, pageSource, itemswithPp, 1, selectionCallback)
                        h.fbtRecycler!!.adapter = h.fbtAdapter
                        for (recoWidgetItem in item.productRecoItemsList) {
                            addFbtItemTotals(recoWidgetItem)
                            recoWidgetItem.deSelected = false
                        }
                        h.fbtTotalPrice!!.text = buildFbtTotalText(rupeesSymbolCurrency)
                        item.isFbtUpdateCheck = false
                    }

                    //see details of FBT
                    h.fbtSeeDetails!!.setOnClickListener(FbtExpandClickListener(this, position, h, item, rupeesSymbolCurrency))
                    h.fbtAddToCart!!.setOnClickListener(ProductAddToCartListener(this, h, position, item))
                    h.fbtAddToCart!!.isEnabled = true
                    // Button state follows the cart the same way as in toggleFbtItem, so both
                    // paths show the same label for the same selection.
                    val size = fbtIds.size
                    var itemInCart = 0
                    for (id in fbtIds) {
                        if (cartStore.isInCart(id) == 1) {
                            itemInCart++
                        }
                    }
                    if (itemInCart == size) {
                        h.fbtAddToCart!!.text = context.getString(R.string.go_to_cart_small)
                        h.fbtAddToCart!!.isEnabled = true
                        h.fbtAddToCart!!.background = ReportFileDeleter.createRoundedBackground(PurplleApplication.instance, R.dimen._1dp,
                                PurplleApplication.instance.resources.getDimension(R.dimen._8dp),
                                ContextCompat.getColor(context, R.color.primary_purple_color_revamp),
                                ContextCompat.getColor(context, R.color.primary_purple_color_revamp))
                        h.fbtAddToCart!!.setTextColor(ContextCompat.getColor(context, R.color.white))
                        // A positive fbtAtcCount shows once how many items were added, singular
                        // for one, then resets to 0 so the next bind hides the message.
                        if (StringUtils2.parseInteger(item.fbtAtcCount) != null && StringUtils2.parseInteger(item.fbtAtcCount)!! > 0) {
                            h.fbtCartMessage!!.text = "${StringUtils2.parseInteger(item.fbtAtcCount)} ${context.getString(if (StringUtils2.parseInteger(item.fbtAtcCount)!! > 1) R.string.items_added_to_your_cart else R.string.item_added_to_your_cart)}"
                            h.fbtCartMessage!!.visibility = View.VISIBLE
                            item.fbtAtcCount = "0"
                        } else {
                            h.fbtCartMessage!!.visibility = View.GONE
                        }
                    } else {
                        if (fbtIds.size > 1) h.fbtAddToCart!!.text = context.getString(R.string.add_count_items_cart, fbtIds.size) else h.fbtAddToCart!!.text = context.getString(R.string.add_count_item_cart_one, fbtIds.size)
                        h.fbtCartMessage!!.visibility = View.GONE
                        h.fbtAddToCart!!.isEnabled = true
                        h.fbtAddToCart!!.background = ReportFileDeleter.createRoundedBackground(PurplleApplication.instance, R.dimen._1dp,
                                PurplleApplication.instance.resources.getDimension(R.dimen._8dp),
                                ContextCompat.getColor(context, R.color.primary_purple_color_revamp),
                                ContextCompat.getColor(context, R.color.white))
                        h.fbtAddToCart!!.setTextColor(ContextCompat.getColor(context, R.color.primary_purple_color_revamp))
                    }

                    // isFbtDisableAtc disables the button for this bind only and is then cleared.
                    if (item.isFbtDisableAtc) {
                        h.fbtAddToCart!!.background = PurplleApplication.instance.resources.getDrawable(R.drawable.round_corner_atc_ripple_border_disable)
                        h.fbtAddToCart!!.setTextColor(ContextCompat.getColor(context, R.color.text_disable_grey))
                        h.fbtAddToCart!!.isEnabled = false
                        item.isFbtDisableAtc = false
                    }
                }
            }
            // Before loading, this title triggers loading of more products at its position and
            // uses the highlighted rounded style; afterwards it shows as a plain heading on white.
            R.layout.more_products_title -> {
                if (!item.isAsyncResponseLoaded) {
                    val activity = context as ProductDetailActivity
                    val adapterPosition = h.adapterPosition
                    val tv = h.moreProductsHeading
                    activity.loadMoreProducts(adapterPosition)
                    tv!!.text = item.title
                    tv.setTextColor(ContextCompat.getColor(context, R.color.try_on_bg))
                    tv.background = KeyboardUtils.createRoundedBackground(PurplleApplication.instance.resources.getDimension(R.dimen._18dp), ContextCompat.getColor(context, R.color.try_on_bg))
                } else {
                    val tv = h.moreProductsHeading
                    tv!!.text = item.title
                    tv.setTextColor(ContextCompat.getColor(context, R.color.shop_widget_title_black))
                    tv.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                }
            }
            // The placeholder fetches its widget once: the activity records the position, the row
            // is marked loaded, and the selected ids are cleared so the new section starts empty.
            // The totals reset later, when the section rebuilds.
            R.layout.placeholder -> {
                if (item.fbtUrl != null && !item.isAsyncResponseLoaded) {
                    val activity = context as ProductDetailActivity
                    val fbtUrl = item.fbtUrl
                    val params = item.params
                    val linkDeeplink = item.linkDeeplink
                    activity.fbtPosition = position
                    val requestUrl = TaggedString(fbtUrl)
                    requestUrl.code = position
                    val viewModel = activity.viewModel
                    val repository = viewModel.wishlistRepository
                    val applicationContext = repository.context.applicationContext
                    val request = RecoWidgetRequest2("get", applicationContext, params, requestUrl, RecoWidget::class.java, 0)
                    val fetcher = RecoWidgetFetcherSimple(repository, request, position, linkDeeplink)
                    viewModel.recoWidgetData = request.liveData.switchMap { fetcher.invoke(it) as LiveData<Any?> }
                    activity.viewModel.recoWidgetData.observe(activity, ProductDetailFbtObserver2(activity, position))
                    item.isAsyncResponseLoaded = true
                    fbtSelectedIds.clear()
                }
            }
            // The offers adapter is created once and refilled afterwards. One offer hides the
            // indicator and picks the elite or general heading; more offers rebuild one bar per
            // offer with the first opaque, add an impression scroll listener, and use the count in
            // the heading, so three offers give the multiple-offers text followed by (3).
            R.layout.product_offers_layout -> {
                val pagerAdapter = h.offersAdapter
                val rv = h.offersRecycler
                val tv = h.offersHeading
                val indicator = h.offersIndicatorLayout
                if (pagerAdapter == null) {
                    h.offersAdapter = OffersAdapter(context, listener, item.productOffers)
                    rv!!.adapter = h.offersAdapter
                } else {
                    pagerAdapter.items = item.productOffers
                    pagerAdapter.notifyDataSetChanged()
                }

                if (item.productOffers != null && item.productOffers.size == 1) {
                    indicator!!.visibility = View.GONE
                    val offer = item.productOffers[0] as PDOffers
                    if (offer.isElite == 1) {
                        tv!!.text = context.getString(R.string.elite_single_offer)
                    } else {
                        tv!!.text = context.getString(R.string.general_single_offer)
                    }
                } else {
                    indicator!!.visibility = View.VISIBLE
                    rv!!.addOnScrollListener(OfferImpressionScrollListener(this, item, position))
                    val indicators = arrayOfNulls<ImageView>(item.productOffers.size)
                    offerIndicators = indicators
                    indicator.removeAllViews()
                    for (i in indicators.indices) {
                        indicators[i] = ImageView(context)
                        val params = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                        params.weight = 1.0f
                        indicators[i]!!.layoutParams = params
                        indicators[i]!!.setImageResource(R.drawable.scrollbar_indicator)
                        indicator.addView(indicators[i])
                    }
                    for (indicatorImage in indicators) {
                        indicatorImage!!.alpha = 0f
                    }
                    indicators[0]!!.alpha = 1f

                    val heading = context.getString(R.string.multiple_offers) + " (" + item.productOffers.size + ")"
                    val sb = SpannableString(heading)
                    tv!!.text = sb
                }
            }
        }
    }

    /**
     * Partial rebinds. Holders without a recommendation adapter handle the blush_price and
     * delivery_pincode_blush keys by rerunning the price or delivery code and ignore other keys;
     * with no payload or no row the full bind runs. Recommendation holders treat an Int first
     * payload as the inner item to refresh, and any other payload does nothing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val h = holder as ProductDetailViewHolder
        if (payloads.isEmpty() || h.recommendationAdapter == null) {
            if (!payloads.isEmpty()) {
                val rows = items
                if (rows != null && rows[position] != null) {
                    val row = rows[position]
                    for (payload in payloads) {
                        val key = payload.toString()
                        if (key == "blush_price") {
                            bindPriceInfo(row, h)
                        } else if (key == "delivery_pincode_blush") {
                            bindDeliveryInfo(row, h)
                        }
                    }
                    return
                }
            }
            super.onBindViewHolder(h, position, payloads)
            return
        }
        if (payloads[0] is Int) {
            h.recommendationAdapter!!.notifyItemChanged(payloads[0] as Int)
        }
    }

    /**
     * Handles taps on views that use this adapter as listener. Review, write-review and
     * all-sellers taps are tracked first; some taps pass the view's tag to the listener, such as
     * the rating set by bindStarRating.
     */
    override fun onClick(v: View) {

        when (v.id) {
            R.id.pdp_product_rating_layout -> {
                listener.onItemClick(v, 0, null)
            }
            R.id.rating_count -> {
                trackOverviewClick("review_text_click", null)
                listener.onItemClick(v, 0, v.tag)
            }
            R.id.write_review, R.id.review_bottom_layout -> {
                trackOverviewClick("write_review", null)
                listener.onItemClick(v, 0, v.tag)
            }
            R.id.share_icon -> {
                listener.onItemClick(v, 0, null)
            }
            R.id.view_all_reviews_button -> {
                trackOverviewClick("read_all_reviews", null)
                listener.onItemClick(v, 0, v.tag)
            }
            R.id.view_all_sellers_ll -> {
                trackOverviewClick("seller_view_all", null)
                listener.onItemClick(v, 0, null)
            }
        }
    }

    /**
     * Small codes pick fixed layouts and any other value is inflated as a layout id, so a types
     * value that is neither a known code nor a layout id fails here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> return ProductDetailViewHolder(inflater.inflate(R.layout.more_product_item, parent, false), viewType)
            // The loading row gets 15dp of top and bottom padding, converted to pixels with the
            // display metrics.
            200 -> {
                val loadingView = LayoutInflater.from(context).inflate(R.layout.more_loading_layout, parent, false)
                val px15dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        15f, context.resources.displayMetrics)
                        .toInt()
                loadingView.setPadding(0, px15dp, 0, px15dp)

                return ProductDetailViewHolder(loadingView, viewType)
            }
            // Type 300 uses RoutineWidgetViewHolder for its compose view; the base holder's init
            // has no case for 300.
            300 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.cell_routine_widget, parent, false)
                return RoutineWidgetViewHolder(view, viewType)
            }
            100 -> {
                val displayOneItem = inflater.inflate(R.layout.product_information_layout, parent, false)
                return ProductDetailViewHolder(displayOneItem, viewType)
            }
            // Types 100 and 101 share a layout; the holder init restyles 101 as a placeholder.
            101 -> {
                val displayOneItem = inflater.inflate(R.layout.product_information_layout, parent, false)
                return ProductDetailViewHolder(displayOneItem, viewType)
            }
            40, 41 -> return ProductDetailViewHolder(inflater.inflate(R.layout.reco_listing_recycler, parent, false), viewType)
            42, 43 -> return ProductDetailViewHolder(inflater.inflate(R.layout.reco_image_recycler, parent, false), viewType)
            else -> return ProductDetailViewHolder(inflater.inflate(viewType, parent, false), viewType)
        }
    }

    /**
     * Glide clear cancels any pending load for the image view and releases its resource, then the
     * drawable and bitmap are dropped. productBitmap ends null whichever path runs.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val h = holder as ProductDetailViewHolder
        super.onViewRecycled(h)

        try {
            if (h.productImage != null) {
                Glide.with(context).clear(h.productImage!!)
                h.productImage!!.setImageDrawable(null)
                h.productImage!!.setImageBitmap(null)
            }
            h.productBitmap = null
        } catch (ex: Exception) {
            h.productBitmap = null
        } finally {
            h.productBitmap = null
        }
    }

    /**
     * Binds A+ content and key product info. The HTML goes to the web view with the app's asset
     * folder as base URL, so relative paths resolve there. Key info shows when ingredients or
     * description exist; with only a description the ingredient list hides while the read-all link
     * and anchor show.
     */
    fun bindAPlusContent(holder: ProductDetailViewHolder, position: Int) {
        holder.keyProductInfo!!.visibility = View.GONE
        val item = items!![position]

        if (item.getaPlusContent() != null) {
            holder.aPlusTitle!!.text = item.getaPlusContent().key
            holder.aPlusWebView!!.loadDataWithBaseURL("file:///android_asset/", KeyboardUtils.wrapHtml(item.getaPlusContent().valueString), "text/html; charset=UTF-8", null, "about:blank")
            holder.showMoreText!!.setOnClickListener(ProductOverviewClickListener(this, item))
        } else {
            holder.aPlusContent!!.visibility = View.GONE
        }

        if ((item.ingredientList == null || item.ingredientList.size == 0)
                && (item.descriptionDetial == null || item.descriptionDetial.size == 0)
        ) {
            holder.keyProductInfo!!.visibility = View.GONE
        }

        if (item.ingredientList != null && item.ingredientList.size > 0) {
            holder.keyProductInfo!!.visibility = View.VISIBLE
            holder.productInfoRecycler!!.adapter = ProductInfoAdapter2(context, 0, item.ingredientList, listener)
        }

        if (item.descriptionDetial != null && item.descriptionDetial.size > 0) {
            holder.keyProductInfo!!.visibility = View.VISIBLE
            if (item.ingredientList == null || item.ingredientList.isEmpty()) {
                holder.productInfoRecycler!!.visibility = View.GONE
            }

            holder.readAllDetails!!.visibility = View.VISIBLE
            holder.anchorView!!.visibility = View.VISIBLE
        }

        // The read-all listener is set even when the link stays hidden.
        holder.readAllDetails!!.setOnClickListener(OverviewItemClickListener(this, item))
    }

    /**
     * The indicator shows for more than two items and stays invisible otherwise, keeping its
     * space; the view-all button needs more than three.
     */
    fun bindRecoWidget(holder: ProductDetailViewHolder, position: Int, viewType: Int) {
        val item = items!![position]
        val recoItems = item.productRecoItemsList
        if (recoItems != null && recoItems.size > 2) {
            holder.indicatorView!!.visibility = View.VISIBLE
        } else {
            holder.indicatorView!!.visibility = View.INVISIBLE
        }

        val title = item.recTitle

        // WordUtils.capitalize uppercases the first letter of each word and keeps the rest as is.
        // The subtitle shows when present, and its visibility is left alone otherwise.
        holder.widgetTitle!!.text = WordUtils.capitalize(title)
        holder.widgetTitle!!.tag = position
        holder.viewAllButton!!.tag = position
        if (title != null && !title.isEmpty()) {
            holder.titleLayout!!.visibility = View.VISIBLE
            if (!item.recSubTitle.isNullOrEmpty()) {
                holder.widgetSubTitle!!.visibility = View.VISIBLE
                holder.widgetSubTitle!!.text = item.recSubTitle
            }
        } else {
            holder.titleLayout!!.visibility = View.GONE
        }
        // Types 41 and 43 always show the title area, replacing the title with the also-viewed
        // text in the highlighted style.
        if (viewType == 41 || viewType == 43) {
            holder.titleLayout!!.visibility = View.VISIBLE
            holder.widgetTitle!!.text = context.getString(R.string.also_viewed)
            holder.widgetTitle!!.setTextColor(ContextCompat.getColor(context, R.color.try_on_bg))
            holder.widgetTitle!!.background = KeyboardUtils.createRoundedBackground(context.resources.getDimension(R.dimen._3dp), ContextCompat.getColor(context, R.color.try_on_bg))
        }

        if (recoItems != null && recoItems.size > 3) {
            holder.viewAllButton!!.visibility = View.VISIBLE
        } else holder.viewAllButton!!.visibility = View.GONE
        // The inner adapter is reused through updateItems, or created with the row's widget and
        // experiment ids; the slider impression params are refreshed on every bind.
        if (holder.recommendationAdapter != null) {
            holder.recommendationAdapter!!.updateItems(recoItems, position, item.widgetId, item.experimentalId)
        } else {
            holder.recommendationAdapter = InnerProductAdapter(context, recoItems, position, listener, viewType, pageSource, pageReferrer, true, "product_detail", item.widgetId, item.experimentalId, "PRODUCT_OVERVIEW")
            holder.recommendationRecycler!!.adapter = holder.recommendationAdapter
        }

        holder.recommendationRecycler!!.setImpressionParams("product_detail", pageSource, pageReferrer, item.widgetId, item.experimentalId, "slider", null)
    }

    /**
     * Height from an aspect ratio: (screenWidth - 16dp) / ratio, minus 16dp. At 1080 px wide with
     * 16dp as 48 px and a ratio of 2, (1080 - 48) / 2 = 516, and 516 - 48 gives a height of 468.
     */
    fun resizeView(ratio: Float, view: View) {
        val overLayWidth = (screenWidth - context.resources.getDimension(R.dimen._16dp)) / ratio
        val params = view.layoutParams
        params.height = overLayWidth.toInt() - context.resources.getDimension(R.dimen._16dp).toInt()
        view.layoutParams = params
    }

    /**
     * Adds one item to both totals, reading unparseable prices as 0, and adds its id once. It does
     * not touch deSelected; the rebuild code sets that after calling it.
     */
    fun addFbtItemTotals(widgetItem: RecoWidgetItem) {
        fbtOfferTotal += if (StringUtils2.parseInteger(widgetItem.offerPrice) != null) StringUtils2.parseInteger(widgetItem.offerPrice)!! else 0
        fbtPriceTotal += if (StringUtils2.parseInteger(widgetItem.price) != null) StringUtils2.parseInteger(widgetItem.price)!! else 0
        val pos_fb = widgetItem.id
        if (!fbtSelectedIds.contains(pos_fb)) {
            fbtSelectedIds.add(widgetItem.id)
        }
    }

    /**
     * Holds the views of one row type. viewType decides which fields init looks up, and all other
     * fields stay null. Being an inner class, it reads the adapter's context and passes the
     * adapter as click listener. The adapters kept on it let later binds refill lists rather than
     * recreate them.
     */
    open inner class ProductDetailViewHolder(view: View, viewType: Int) : RecyclerView.ViewHolder(view) {
        var bannerAdapter: OfferBannerPagerAdapter<WidgetItems>? = null
        @JvmField var reviewAdapter: ProductReviewAdapter? = null
        var variantsAdapter: MultipleVariantsAdapter? = null
        var offersAdapter: OffersAdapter<PDOffers>? = null
        var fbtAdapter: RecoWidgetAdapter? = null
        /**
         * Cleared in onViewRecycled along with the image.
         */
        var productBitmap: Bitmap? = null
        var recommendationAdapter: InnerProductAdapter<RecoWidgetItem>? = null
        var storyAdapter: StoryAdapter2? = null
        var offersRecycler: RecyclerView? = null
        var offersHeading: TextView? = null
        var offersIndicatorLayout: LinearLayout? = null
        var moreProductsHeading: TextView? = null
        var fbtRecycler: RecyclerView? = null
        var fbtTitle: TextView? = null
        var fbtAddToCart: TextView? = null
        var fbtCartMessage: TextView? = null
        var fbtSeeDetails: TextView? = null
        var fbtTotalPrice: TextView? = null
        var percentVisibleLayout: PercentVisibleLayout? = null
        var eliteBannerImage: ImageView? = null
        var genuineProducts: TextView? = null
        var returnPolicy: TextView? = null
        var freeDelivery: TextView? = null
        var reviewSkeleton: ConstraintLayout? = null
        @JvmField var reviewList: RecyclerView? = null
        var reviewBottomLayout: LinearLayout? = null
        var viewAllReviews: TextView? = null
        var viewAllReviewsContainer: LinearLayout? = null
        var starRatingValue: TextView? = null
        var ratingTag: LinearLayout? = null
        var star1: TextView? = null
        var star2: TextView? = null
        var star3: TextView? = null
        var star4: TextView? = null
        var star5: TextView? = null
        var galleryTitle: TextView? = null
        var galleryLayout: ConstraintLayout? = null
        var galleryList: ImpressionRecyclerView<*>? = null
        var bestBefore: TextView? = null
        var bestBeforeLayout: ConstraintLayout? = null
        var productTitle: TextView? = null
        var priceLayout: LinearLayout? = null
        var ourPrice: TextView? = null
        var mrpPrice: TextView? = null
        var priceDivider: View? = null
        var offerPercent: TextView? = null
        var ratingLayout: LinearLayout? = null
        var avgRating: TextView? = null
        var ratingCount: TextView? = null
        var inclusiveTaxes: TextView? = null
        var moqStatus: TextView? = null
        var stockStatus: TextView? = null
        var complimentaryText: TextView? = null
        var variantRecycler: RecyclerView? = null
        var infoDivider: View? = null
        var variantDivider: View? = null
        var deliveryCheckView: RelativeLayout? = null
        var deliveryPincode: TextView? = null
        var deliveryStatus: TextView? = null
        var deliveryLoader: ProgressBar? = null
        var flashDeliveryView: ComposeView? = null
        var rangeWidgetView: ComposeView? = null
        var bannerMainLayout: RelativeLayout? = null
        var bannerSkeleton: CardView? = null
        var bannerPager: SmartViewPager? = null
        var bannerIndicator: CirclePageIndicator? = null
        var deeplinksRecycler: RecyclerView? = null
        var eliteStripLayout: LinearLayout? = null
        var eliteBodyText: TextView? = null
        var joinEliteButton: TextView? = null
        var bestSellerView: ConstraintLayout? = null
        var bestSellerTag: TextView? = null
        var bestSellerProductTag: TextView? = null
        var bestSellerButton: TextView? = null
        var bestSellerTextOnly: TextView? = null
        var tipsText: TextView? = null
        var aPlusContent: ConstraintLayout? = null
        var keyProductInfo: ConstraintLayout? = null
        var aPlusTitle: TextView? = null
        var aPlusWebView: LollipopFixedWebView? = null
        var showMoreText: TextView? = null
        var showMoreIcon: ImageView? = null
        var readAllDetails: TextView? = null
        var anchorView: ImageView? = null
        var productInfoRecycler: RecyclerView? = null
        var recommendationRecycler: ImpressionRecyclerView<*>? = null
        var widgetTitle: TextView? = null
        var widgetSubTitle: TextView? = null
        var viewAllButton: TextView? = null
        var indicatorView: CircularIndicatorView? = null
        var titleLayout: ConstraintLayout? = null
        var eliteLayout: FrameLayout? = null
        var productImage: ImageView? = null
        var offerPrice: TextView? = null
        var productName: TextView? = null
        var offerLabel: TextView? = null
        var soldOut: TextView? = null
        var itemPrice: TextView? = null
        var imageFrame: RelativeLayout? = null
        var offerText: TextView? = null
        var productTag: TextView? = null
        var productRatingCount: TextView? = null
        var productAvgRating: TextView? = null
        var productRatingLayout: LinearLayout? = null
        var addToCart: TextView? = null
        var addToWishlist: ImageView? = null

        init {
            when (viewType) {
                0 -> {
                    eliteLayout = view.findViewById(R.id.elite_layout)
                    productImage = view.findViewById(R.id.product_image)
                    offerPrice = view.findViewById(R.id.offer_price)
                    productName = view.findViewById(R.id.product_name)
                    offerLabel = view.findViewById(R.id.offer_label)
                    soldOut = view.findViewById(R.id.sold_out_tv)
                    itemPrice = view.findViewById(R.id.item_price)
                    // The strike flag is combined with the existing flags, so the list price is
                    // always drawn struck through.
                    itemPrice!!.paintFlags = itemPrice!!.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    imageFrame = view.findViewById(R.id.image_frame_list)
                    val cardView: MaterialCardView = view.findViewById(R.id.product_item_card)
                    offerText = view.findViewById(R.id.offer_text)
                    view.findViewById<FrameLayout>(R.id.variant_Layout).visibility = View.GONE
                    productTag = view.findViewById(R.id.product_tag)
                    productTag!!.setPadding(0, 0, 0, 10)
                    productRatingCount = view.findViewById(R.id.rating_count)
                    productAvgRating = view.findViewById(R.id.avg_rating)
                    productRatingLayout = view.findViewById(R.id.rating_layout)
                    productRatingLayout!!.setPadding(0, 0, 0, 10)
                    addToCart = view.findViewById(R.id.add_to_cart)
                    addToWishlist = view.findViewById(R.id.add_to_wishlist)
                    // The stroke width of 2 is in pixels.
                    cardView.strokeWidth = 2
                    cardView.strokeColor = ContextCompat.getColor(context, R.color.gray_background_listing)
                }
                40, 41, 42, 43 -> {
                    recommendationRecycler = view.findViewById(R.id.offers_recommendation_recycler)
                    recommendationRecycler!!.isNestedScrollingEnabled = false
                    val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    recommendationRecycler!!.layoutManager = linearLayoutManager
                    widgetTitle = view.findViewById(R.id.widget_title)
                    widgetSubTitle = view.findViewById(R.id.widget_sub_title)
                    viewAllButton = view.findViewById(R.id.view_all_button)
                    // The view-all listener receives this holder.
                    viewAllButton!!.setOnClickListener(RecommendationClickListener(this))
                    indicatorView = view.findViewById(R.id.indicator_layout)
                    // The indicator follows the same horizontal layout manager as the list and
                    // starts hidden, as does view all, until the bind decides.
                    indicatorView!!.setup(recommendationRecycler, linearLayoutManager)
                    indicatorView!!.visibility = View.GONE
                    viewAllButton!!.visibility = View.GONE
                    titleLayout = view.findViewById(R.id.title_layout)
                }
                100, 101 -> {
                    aPlusContent = view.findViewById(R.id.aplus_content)
                    aPlusContent!!.background = KeyboardUtils.createRoundedBackground(context.resources.getDimension(R.dimen._18dp), context.resources.getDimension(R.dimen._1dp), ContextCompat.getColor(context, R.color.light_greyish), android.graphics.Color.TRANSPARENT)
                    keyProductInfo = view.findViewById(R.id.key_prod_info)
                    keyProductInfo!!.background = KeyboardUtils.createRoundedBackground(context.resources.getDimension(R.dimen._18dp), context.resources.getDimension(R.dimen._1dp), ContextCompat.getColor(context, R.color.light_greyish), android.graphics.Color.TRANSPARENT)
                    aPlusTitle = view.findViewById(R.id.title_tv)
                    aPlusWebView = view.findViewById(R.id.aplus_content_view)
                    aPlusWebView!!.setInitialScale(1)
                    aPlusWebView!!.isVerticalScrollBarEnabled = false
                    // DOM storage and JavaScript are enabled, the page fits the width with wide
                    // viewport and overview mode, LOAD_CACHE_ELSE_NETWORK uses cached content even
                    // when expired, and the default font size is the pixel size of _14dp.
                    val webSettings = aPlusWebView!!.settings
                    if (webSettings != null) {
                        val textSize = context.resources.getDimension(R.dimen._14dp).toInt()
                        webSettings.domStorageEnabled = true
                        webSettings.javaScriptEnabled = true
                        webSettings.useWideViewPort = true
                        webSettings.loadWithOverviewMode = true
                        webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                        webSettings.defaultFontSize = textSize
                    }
                    showMoreText = view.findViewById(R.id.show_more_tv)
                    showMoreIcon = view.findViewById(R.id.show_more_iv)
                    readAllDetails = view.findViewById(R.id.read_all_prod_details_tv)
                    anchorView = view.findViewById(R.id.anchor_view)
                    productInfoRecycler = view.findViewById(R.id.prod_info_rv)
                    productInfoRecycler!!.layoutManager = LinearLayoutManager(context)
                    // Type 101 turns the block into a highlighted placeholder with the read-all
                    // title, hides key info and the show-more icon.
                    if (viewType == 101) {
                        val placeHolder: LinearLayout = view.findViewById(R.id.placeholder)
                        placeHolder.background = KeyboardUtils.createRoundedBackground(context.resources.getDimension(R.dimen._16dp), ContextCompat.getColor(context, R.color.try_on_bg))
                        placeHolder.visibility = View.VISIBLE
                        keyProductInfo!!.visibility = View.GONE
                        aPlusTitle!!.setTextColor(ContextCompat.getColor(context, R.color.try_on_bg))
                        aPlusTitle!!.text = context.getString(R.string.read_all_product_details)
                        aPlusTitle!!.background = KeyboardUtils.createRoundedBackground(context.resources.getDimension(R.dimen._3dp), ContextCompat.getColor(context, R.color.try_on_bg))
                        showMoreText!!.background = KeyboardUtils.createRoundedBackground(context.resources.getDimension(R.dimen._3dp), ContextCompat.getColor(context, R.color.try_on_bg))
                        showMoreText!!.setTextColor(ContextCompat.getColor(context, R.color.try_on_bg))
                        showMoreIcon!!.visibility = View.GONE
                    }
                }
                200 -> {
                    tipsText = view.findViewById(R.id.tips_textview)
                }
                R.layout.blush_best_seller_view -> {
                    bestSellerView = view.findViewById(R.id.best_seller_view)
                    bestSellerTag = view.findViewById(R.id.blush_best_seller_tag)
                    bestSellerProductTag = view.findViewById(R.id.product_tag_blush)
                    bestSellerButton = view.findViewById(R.id.blush_best_seller_btn)
                    bestSellerTextOnly = view.findViewById(R.id.blush_best_seller_text_only)
                    bestSellerView!!.background = ReportFileDeleter.createRoundedBackground(PurplleApplication.instance, R.dimen._1dp,
                            PurplleApplication.instance.resources.getDimension(R.dimen._18dp),
                            ContextCompat.getColor(context, R.color.blush_card_border_gray),
                            ContextCompat.getColor(context, R.color.white))
                    bestSellerTag!!.background = ContextCompat.getDrawable(context, R.drawable.gradient_revamp_purplle)
                }
                R.layout.blush_elite_strip -> {
                    eliteStripLayout = view.findViewById(R.id.elite_strip_layout)
                    eliteBodyText = view.findViewById(R.id.elite_body_text)
                    joinEliteButton = view.findViewById(R.id.join_elite_button)
                }
                R.layout.blush_faq_and_additional_deeplinks -> {
                    val layoutManager = LinearLayoutManager(context)
                    deeplinksRecycler = view.findViewById(R.id.additional_text_views_for_deeplinks)
                    deeplinksRecycler!!.layoutManager = layoutManager
                }
                R.layout.blush_offer_banner_pager_layout -> {
                    view.findViewById<View>(R.id.widget_title).visibility = View.GONE
                    bannerMainLayout = view.findViewById(R.id.main_layout)
                    bannerSkeleton = view.findViewById(R.id.skeleton_image)
                    bannerPager = view.findViewById(R.id.offer_view_pager)
                    bannerIndicator = view.findViewById(R.id.offer_view_pager_indicator)
                    bannerIndicator!!.setFillColor(ContextCompat.getColor(context, R.color.sponsored_recommendation_title))
                    bannerIndicator!!.setStrokeColor(ContextCompat.getColor(context, R.color.ash_gray))
                }
                R.layout.blush_product_basic_info_layout -> {
                    val basicInfoCard: ConstraintLayout = view.findViewById(R.id.blush_basic_info_card)
                    basicInfoCard.background = ReportFileDeleter.createRoundedBackground(PurplleApplication.instance, R.dimen._1dp,
                            PurplleApplication.instance.resources.getDimension(R.dimen._18dp),
                            ContextCompat.getColor(context, R.color.blush_card_border_gray),
                            ContextCompat.getColor(context, R.color.transparent_white))
                    productTitle = view.findViewById(R.id.pdp_product_title)
                    priceLayout = view.findViewById(R.id.pdp_product_price_layout)
                    ourPrice = view.findViewById(R.id.pdp_product_our_price)
                    mrpPrice = view.findViewById(R.id.pdp_product_mrp_price)
                    priceDivider = view.findViewById(R.id.pdp_price_vertical_divider)
                    offerPercent = view.findViewById(R.id.pdp_product_offer_percent)
                    ratingLayout = view.findViewById(R.id.pdp_product_rating_layout)
                    // Taps on the rating layout reach onClick through its
                    // pdp_product_rating_layout branch.
                    ratingLayout!!.setOnClickListener(this@ProductDetailAdapter)
                    avgRating = view.findViewById(R.id.pdp_product_avg_rating)
                    avgRating!!.background = ReportFileDeleter.createRoundedBackground(PurplleApplication.instance, R.dimen._1dp,
                            PurplleApplication.instance.resources.getDimension(R.dimen._14dp),
                            ContextCompat.getColor(context, R.color.primary_green_color_revamp),
                            ContextCompat.getColor(context, R.color.primary_green_color_revamp))
                    ratingCount = view.findViewById(R.id.pdp_blush_rating_count)
                    inclusiveTaxes = view.findViewById(R.id.pdp_price_inclusive_all_taxes)
                    moqStatus = view.findViewById(R.id.product_moq_status)
                    stockStatus = view.findViewById(R.id.product_stock_left_status)
                    complimentaryText = view.findViewById(R.id.pdp_complimentary_text)
                    variantRecycler = view.findViewById(R.id.blush_product_variant_recycler)
                    variantRecycler!!.layoutManager = LinearLayoutManager(context)
                    variantRecycler!!.isNestedScrollingEnabled = false
                    infoDivider = view.findViewById(R.id.horizontal_divider_pdp_info)
                    variantDivider = view.findViewById(R.id.horizontal_divider_pdp_info_below_variant)
                    deliveryCheckView = view.findViewById(R.id.delivery_check_view)
                    deliveryPincode = view.findViewById(R.id.check_delivery_pincode)
                    deliveryStatus = view.findViewById(R.id.check_delivery_pincode_status)
                    deliveryLoader = view.findViewById(R.id.check_delivery_status_loader)
                    flashDeliveryView = view.findViewById(R.id.flash_delivery_view)
                    rangeWidgetView = view.findViewById(R.id.range_widget_view)
                }
                R.layout.blush_product_expiry_view -> {
                    bestBefore = view.findViewById(R.id.best_before)
                    bestBeforeLayout = view.findViewById(R.id.best_before_layout)
                    bestBeforeLayout!!.background = ReportFileDeleter.createRoundedBackground(PurplleApplication.instance, R.dimen._1dp,
                            PurplleApplication.instance.resources.getDimension(R.dimen._18dp), ContextCompat.getColor(context, R.color.blush_card_border_gray), ContextCompat.getColor(context, R.color.white))
                }
                R.layout.blush_product_gallery_widget -> {
                    galleryTitle = view.findViewById(R.id.video_adapter_title)
                    galleryLayout = view.findViewById(R.id.video_adapter_layout)
                    galleryLayout!!.background = ReportFileDeleter.createRoundedBackground(PurplleApplication.instance, R.dimen._1dp,
                            PurplleApplication.instance.resources.getDimension(R.dimen._18dp), ContextCompat.getColor(context, R.color.blush_card_border_gray), ContextCompat.getColor(context, R.color.white))
                    galleryList = view.findViewById(R.id.video_list)
                    galleryList!!.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    galleryList!!.isNestedScrollingEnabled = false
                }
                R.layout.blush_product_overview_review_layout -> {
                    val linearLayoutManager = LinearLayoutManager(context)
                    // Three review rows are prefetched when the list first lays out.
                    linearLayoutManager.initialPrefetchItemCount = 3
                    reviewSkeleton = view.findViewById(R.id.blush_review_skeleton)
                    reviewList = view.findViewById(R.id.blush_product_overview_review_list)
                    reviewList!!.layoutManager = linearLayoutManager
                    reviewList!!.isNestedScrollingEnabled = false
                    reviewBottomLayout = view.findViewById(R.id.review_bottom_layout)
                    viewAllReviews = view.findViewById(R.id.view_all_reviews_button)
                    viewAllReviewsContainer = view.findViewById(R.id.view_all_reviews_button_container)
                    // Read-all taps reach onClick through its view_all_reviews_button branch.
                    viewAllReviews!!.setOnClickListener(this@ProductDetailAdapter)
                    starRatingValue = view.findViewById(R.id.small_star_rating_value)
                    ratingTag = view.findViewById(R.id.rating_tag)
                    star1 = view.findViewById(R.id.star_num_1)
                    star2 = view.findViewById(R.id.star_num_2)
                    star3 = view.findViewById(R.id.star_num_3)
                    star4 = view.findViewById(R.id.star_num_4)
                    star5 = view.findViewById(R.id.star_num_5)
                }
                R.layout.blush_pruplle_promise_layout -> {
                    val mclPurplleGurantee: ConstraintLayout = view.findViewById(R.id.purplle_promise_card)
                    mclPurplleGurantee.background = ReportFileDeleter.createRoundedBackground(
                            PurplleApplication.instance, R.dimen._1dp,
                            PurplleApplication.instance.resources.getDimension(R.dimen._18dp),
                            ContextCompat.getColor(context, R.color.blush_card_border_gray),
                            ContextCompat.getColor(context, R.color.white)
                    )
                    genuineProducts = view.findViewById(R.id.genuine_products_tv)
                    returnPolicy = view.findViewById(R.id.return_in_15_days)
                    freeDelivery = view.findViewById(R.id.free_delivery_on_order_above_499)
                }
                R.layout.elite_banner_layout -> {
                    percentVisibleLayout = view.findViewById(R.id.percent_visible_layout)
                    eliteBannerImage = view.findViewById(R.id.offer_image)
                    val root_View: CardView = view.findViewById(R.id.root_View)
                    val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                    val dpValue = context.resources.getDimension(R.dimen._8dp).toInt()
                    val px16dpValue = context.resources.getDimension(R.dimen._16dp).toInt()
                    // The card gets 16dp side margins and 8dp top and bottom margins.
                    layoutParams.setMargins(px16dpValue, dpValue, px16dpValue, dpValue)
                    root_View.layoutParams = layoutParams
                }
                R.layout.frequently_bought_layout -> {
                    val fbtMainLayout: ConstraintLayout = view.findViewById(R.id.ftb_main_layout)
                    fbtMainLayout.background = ReportFileDeleter.createRoundedBackground(PurplleApplication.instance, R.dimen._1dp,
                            PurplleApplication.instance.resources.getDimension(R.dimen._18dp),
                            ContextCompat.getColor(context, R.color.blush_card_border_gray),
                            ContextCompat.getColor(context, R.color.transparent_white))

                    fbtRecycler = view.findViewById(R.id.ftb_products_recycler)
                    fbtRecycler!!.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

                    fbtTitle = view.findViewById(R.id.ftb_title)
                    fbtAddToCart = view.findViewById(R.id.atc_button_ftb)
                    fbtCartMessage = view.findViewById(R.id.view_cart_message)
                    fbtSeeDetails = view.findViewById(R.id.see_details_ftb)
                    fbtTotalPrice = view.findViewById(R.id.total_price_selected_product_ftb)
                    // Starts with the outlined button look; binds replace it based on the cart
                    // state.
                    fbtAddToCart!!.background = ReportFileDeleter.createRoundedBackground(PurplleApplication.instance, R.dimen._1dp,
                            PurplleApplication.instance.resources.getDimension(R.dimen._8dp),
                            ContextCompat.getColor(context, R.color.primary_purple_color_revamp),
                            ContextCompat.getColor(context, R.color.white))
                }
                R.layout.more_products_title -> {
                    moreProductsHeading = view.findViewById(R.id.heading_tv)
                }
                R.layout.placeholder -> {
                    val placeholderLayout: LinearLayout = view.findViewById(R.id.pd_placeholder_layout)
                    placeholderLayout.background = KeyboardUtils.createRoundedBackground(PurplleApplication.instance.resources.getDimension(R.dimen._18dp),
                            PurplleApplication.instance.resources.getDimension(R.dimen._1dp), ContextCompat.getColor(context, R.color.light_greyish), android.graphics.Color.TRANSPARENT)
                }
                R.layout.product_offers_layout -> {
                    val rootOffers: LinearLayout = view.findViewById(R.id.root_offers_ll)
                    rootOffers.background = KeyboardUtils.createRoundedBackground(PurplleApplication.instance.resources.getDimension(R.dimen._18dp),
                            PurplleApplication.instance.resources.getDimension(R.dimen._1dp), ContextCompat.getColor(context, R.color.light_greyish), android.graphics.Color.TRANSPARENT)
                    offersRecycler = view.findViewById(R.id.product_offers_recycler)
                    offersRecycler!!.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    offersHeading = view.findViewById(R.id.offers_heading_tv)
                    offersIndicatorLayout = view.findViewById(R.id.bar_indicator_ll)
                }
            }
        }
    }

    /**
     * Adds the compose view that the 300 branch of onBindViewHolder renders the routine widget
     * into; the base init matches no case for 300, so only this view is looked up.
     */
    inner class RoutineWidgetViewHolder(itemView: View, viewType: Int) : ProductDetailViewHolder(itemView, viewType) {

        var composeView: ComposeView? = null

        init {
            composeView = itemView.findViewById(R.id.compose_view)
        }
    }
}
