/*
 * Sends each of five analytics event kinds to its own dispatch method on the injected
 * AnalyticsRepository, with no filtering, batching or change to the event. Callers pick the track
 * method by event type, and the tracker holds no state of its own.
 */
package analytics4

import analytics.AnalyticsEvent
import home.callbacks.AnalyticsRepository

class AnalyticsTracker(val analyticsRepository: AnalyticsRepository) {


    fun trackPageView(pageViewEvent: AnalyticsEvent.PageViewEvent) {
        analyticsRepository.dispatchPaymentEvent(pageViewEvent)
    }

    fun trackInteraction(interactionEvent: AnalyticsEvent.InteractionEvent) {
        analyticsRepository.dispatchAddressEvent(interactionEvent)
    }

    fun trackFeatureImpression(featureImpression: AnalyticsEvent.FeatureImpressionEvent) {
        analyticsRepository.dispatchProfileEvent(featureImpression)
    }

    fun trackFeatureClick(featureClick: AnalyticsEvent.FeatureClickEvent) {
        analyticsRepository.dispatchOrderEvent(featureClick)
    }

    fun trackWidgetClick(widgetClickEvent: AnalyticsEvent.WidgetClickEvent) {
        analyticsRepository.dispatchUserEvent(widgetClickEvent)
    }
}
