/*
 * Declares one dispatch method for each of fifteen distinct AnalyticsEvent subtypes. The parameter
 * type, not the method name, decides which method receives an event. For example, a
 * WidgetClickEvent goes through dispatchUserEvent, and a CleverTapEvent goes through
 * dispatchCartEvent.
 */
package home.callbacks

import analytics.AnalyticsEvent

interface AnalyticsRepository {

    fun dispatchProductEvent(event: AnalyticsEvent.PurchaseEventOnBranch)

    fun dispatchCartEvent(event: AnalyticsEvent.CleverTapEvent)

    fun dispatchSearchEvent(event: AnalyticsEvent.RecentSearchClickEvent)

    fun dispatchWishlistEvent(event: AnalyticsEvent.AtcEvent)

    fun dispatchFilterEvent(event: AnalyticsEvent.FacebookPurchaseEvent)

    fun dispatchOrderEvent(event: AnalyticsEvent.FeatureClickEvent)

    fun dispatchUserEvent(event: AnalyticsEvent.WidgetClickEvent)

    fun dispatchPaymentEvent(event: AnalyticsEvent.PageViewEvent)

    fun dispatchAddressEvent(event: AnalyticsEvent.InteractionEvent)

    fun dispatchReviewEvent(event: AnalyticsEvent.EnhancedEcommerceTransactionEvent)

    fun dispatchNotificationEvent(event: AnalyticsEvent.WidgetImpressionEvent)

    fun dispatchCategoryEvent(event: AnalyticsEvent.GoogleTransactionEvent)

    fun dispatchCheckoutEvent(event: AnalyticsEvent.ActivityResponseEvent)

    /**
     * FeatureImpressionEvent, the kind raised for banner impressions, is routed here.
     */
    fun dispatchProfileEvent(event: AnalyticsEvent.FeatureImpressionEvent)

    fun dispatchBannerEvent(event: AnalyticsEvent.AdWordsRemarketingEvent)
}
