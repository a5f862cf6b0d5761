/*
 * Declares the analytics event payloads as data classes nested in an empty marker interface. Apart
 * from two derived lists in WidgetImpressionEvent, the classes hold no logic beyond Kotlin's
 * generated equals, hashCode, toString and copy. Most values are nullable Strings, even prices and
 * positions. Defaults such as "page", "click" and "0" let callers leave out common fields.
 * Impression events batch per-item values in ArrayLists, click events carry one item's scalar
 * values, and two wrapper types add context around a FeatureImpressionEvent.
 */
package analytics

import app.model2.ProductDetails2
import com.zalvilix.purplle.data.dto.atc.ProductWidgetDto
import com.zalvilix.purplle.domain.models.WidgetView
import ui.model.RecoItemUi

/**
 * Has no members, so implementing it only tags a class as an analytics event that can be handled
 * through this one type.
 */
interface AnalyticsEvent {

    /**
     * Only pageType and the nullable fields without defaults must be given. With no other
     * arguments, both view-type fields default to "page", pageNumber to 0 and isLandingPage to
     * false.
     */
    data class PageViewEvent(
        val pageType: String, val pageTitle: String?, val pageTypeValue: String?,
        val pageNumber: Int = 0, val eventViewType: String = "page",
        val eventViewTypeValue: String = "page",
        val targetEntityType: String?, val targetEntityId: String?,
        val xId: String?, val isLandingPage: Boolean = false
    )

    /**
     * Only iconSelectName and iconSelectValue are required. pageType defaults to "search", and
     * position is a String that defaults to "0".
     */
    data class ClickStreamEvent(
        val pageType: String = "search", val pageTypeValue: String? = null,
        val pageTitle: String = "",
        val iconSelectName: String, val iconSelectValue: String?,
        val featurePosition: String? = null, val pageSection: String? = null,
        val module: String? = null, val moduleId: String? = null,
        val moduleName: String? = null, val xId: String = "",
        val action: String = "click", val position: String = "0",
        val eventViewType: String = "page"
    ) : AnalyticsEvent

    /**
     * type, subtype, value, pageType and pageTypeValue have no defaults. They must be passed,
     * though null is allowed.
     */
    data class InteractionEvent(
        val pageType: String?, val pageTypeValue: String?,
        val pageTitle: String? = "", val xId: String? = "", val action: String = "click",
        val type: String?, val subtype: String?, val value: String?, val position: String? = "0",
        val eventViewType: String = "page"
    ) : AnalyticsEvent

    /**
     * Describes a single clicked item. Unlike ClickStreamEvent, itemPosition here is an Int and is
     * required.
     */
    data class FeatureClickEvent(
        val targetEntityType: String?, val targetEntityValue: String?,
        val featureType: String?, val featureValue: String?, val itemPosition: Int,
        val pageType: String?, val pageTypeValue: String?,
        val pageTitle: String?, val xId: String?, val eventViewType: String = "page",
        val thirdPartyEventData: String?, val featurePosition: String?,
        val referrerPageType: String?, val referrerPageTypeValue: String?
    ) : AnalyticsEvent

    /**
     * Each ArrayList field holds one entry per item. The properties keep the caller's list
     * references, so adding to a list later changes this event's equals and hashCode. Here widget
     * may be null, but itemPosition may not.
     */
    data class FeatureImpressionEvent(
        val featureType: ArrayList<String>?, val itemPosition: ArrayList<Int>,
        val targetEntityId: ArrayList<String>?, val featurePosition: String?,
        val xId: String?, val featureValue: ArrayList<String>?,
        val targetEntityType: ArrayList<String>?,
        val targetEntityValue: ArrayList<String>?, val pageType: String?,
        val pageTypeValue: String?, val pageTitle: String?,
        val eventViewType: String?, val pageNumber: Int,
        val isRecommendationWidget: Boolean,
        val thirdPartyEventData: ArrayList<String>?, val widget: WidgetView?,
        val itemIndex: Int
    ) : AnalyticsEvent

    /**
     * Clicked-widget counterpart of WidgetImpressionEvent. Its prices and stock status are single
     * nullable Strings.
     */
    data class WidgetClickEvent(
        val targetEntityType: String?, val targetEntityValue: String?,
        val featureType: String?, val featureValue: String?,
        val targetEntityId: String?, val stockStatus: String?,
        val categoryName: String?, val mrp: String?,
        val brandName: String?, val itemPosition: Int,
        val pageType: String?, val productName: String?,
        val ourPrice: String?, val offerPrice: String?,
        val brandId: String?, val referrerPageType: String?,
        val thirdPartyEventParam: String?, val widgetId: String?,
        val categoryId: String?, val referrerPageTypeValue: String?, val pageTypeValue: String?,
        val pageTitle: String?, val xId: String?, val eventViewType: String = "page",
        val thirdPartyEventData: String?,
        val featurePosition: String?, val targetTypeValue: String?, val targetType: String?
    ) : AnalyticsEvent

    /**
     * Compared with FeatureImpressionEvent, widget must be non-null, while itemPosition may be
     * null. eventViewType and pageNumber have defaults here.
     */
    data class WidgetImpressionEvent(
        val featureType: ArrayList<String>?, val itemPosition: ArrayList<Int>?,
        val targetEntityId: ArrayList<String>?, val featurePosition: String?,
        val xId: String?, val featureValue: ArrayList<String>?,
        val targetEntityType: ArrayList<String>?,
        val targetEntityValue: ArrayList<String>?, val pageType: String?,
        val pageTypeValue: String?, val pageTitle: String?,
        val eventViewType: String = "page", val pageNumber: Int = 0,
        val isRecommendationWidget: Boolean,
        val thirdPartyEventData: ArrayList<String>?, val widget: WidgetView,
        val itemIndex: Int, val stockStatus: String?,
        val mrp: String?, val ourPrice: String?,
        val offerPrice: String?, val targetType: String?, val targetTypeValue: String?,
        val widgetId: String?
    ) : AnalyticsEvent {
        /**
         * Body properties are built once in the constructor and are left out of equals, hashCode,
         * toString and copy. For example, ourPrice "499" gives ["499"], and null gives [null].
         * copy(ourPrice = "x") runs the constructor again, so the list becomes ["x"].
         */
        val ourPriceList: ArrayList<String?> = arrayListOf(ourPrice)
        val offerPriceList: ArrayList<String?> = arrayListOf(offerPrice)
    }

    /**
     * orderItems maps String keys to Any, so item values of any type are accepted. Amounts are
     * carried as Strings.
     */
    data class GoogleTransactionEvent(
        val orderId: String?, val transactionAmount: String?,
        val shippingCost: String?, val orderItems: ArrayList<HashMap<String, Any>>?
    ) : AnalyticsEvent

    /**
     * firstTimeBuyer is a nullable Int rather than a Boolean. The coupon, tax and COD amounts are
     * nullable Strings.
     */
    data class PurchaseEventOnBranch(
        val couponCode: String?, val shippingCost: String?,
        val couponTax: String?, val codCost: String?, val orderId: String?,
        val transactionAmount: String?, val paymentMode: String?,
        val orderItems: ArrayList<HashMap<String, Any>>?,
        val firstTimeBuyer: Int?
    ) : AnalyticsEvent

    /**
     * Carries a whole ProductDetails2 with no other fields.
     */
    data class CleverTapEvent(
        val eventData: ProductDetails2
    ) : AnalyticsEvent

    data class FacebookPurchaseEvent(
        val orderId: String?, val orderCount: String?,
        val transactionAmount: String?,
        val orderItems: ArrayList<HashMap<String, Any>>?,
        val firstTimeBuyer: Int?
    ) : AnalyticsEvent

    /**
     * eventName defaults to "CHARGED", so callers usually pass only eventData.
     */
    data class AdWordsRemarketingEvent(
        val eventName: String = "CHARGED",
        val eventData: ProductDetails2
    ) : AnalyticsEvent

    /**
     * Adds one itemPosition beside the wrapped event, which keeps its own itemPosition list and
     * itemIndex.
     */
    data class CoverWidgetItemImpression(
        val featureImpression: FeatureImpressionEvent,
        val itemPosition: Int
    ) : AnalyticsEvent

    /**
     * Pairs a FeatureImpressionEvent with the home-tab action as a nullable String.
     */
    data class HomeTabFeatureImpressionEvent(
        val tabAction: String?,
        val featureImpression: FeatureImpressionEvent
    ) : AnalyticsEvent

    /**
     * Every parameter has a default, so AtcEvent() is valid with no arguments. The Strings default
     * to "", cartId to 0, and dataPricing and recoItemUi to null.
     */
    data class AtcEvent(
        val pageType: String? = "", val pageTypeValue: String? = "",
        val pageTitle: String? = "", val targetEntityValue: String? = "",
        val featureType: String? = "", val featureValue: String? = "",
        val position: String? = "",
        val xID: String? = "", val pageNumber: String? = "", val featurePosition: String? = "",
        val eventViewType: String? = "", val dataPricing: ProductWidgetDto? = null,
        val cartId: Long? = 0, val recoItemUi: RecoItemUi? = null, val widgetId: String? = "",
        val targetEntityType: String? = "", val referrerPageType: String? = "",
        val referrerPageTypeValue: String? = "", val targetTypeValue: String? = "",
        val targetType: String? = "",
    ) : AnalyticsEvent

    /**
     * Like GoogleTransactionEvent, but it also carries couponCode.
     */
    data class EnhancedEcommerceTransactionEvent(
        val orderId: String?, val transactionAmount: String?,
        val shippingCost: String?, val couponCode: String?,
        val orderItems: ArrayList<HashMap<String, Any>>?
    ) : AnalyticsEvent

    /**
     * moduleType, param and statusCode are non-null and required. pageTypeValue defaults to "" and
     * eventViewType to "page".
     */
    data class ActivityResponseEvent(
        val pageType: String?, val pageTypeValue: String? = "", val pageTitle: String?,
        val pageNumber: Int = 0, val eventViewType: String? = "page",
        val apiUrl: String?, val moduleType: String, val message: String?,
        val param: HashMap<String, String>, val response: String?,
        val statusCode: Int
    ) : AnalyticsEvent

    /**
     * pageType, xID, searchPlace, intent and the three selectedSearch fields have no defaults.
     * They must be passed, though null is allowed.
     */
    data class RecentSearchClickEvent(
        val pageType: String?, val pageTypeValue: String? = "",
        val pageTitle: String? = "", val targetEntityValue: String? = "",
        val xID: String?, val searchTerm: String? = "",
        val searchPlace: String?, val intent: String?,
        val selectedSearchType: String?, val selectedSearchTypeText: String?,
        val selectedSearchId: String?, val impressionKeyword: String? = ""
    ) : AnalyticsEvent
}
