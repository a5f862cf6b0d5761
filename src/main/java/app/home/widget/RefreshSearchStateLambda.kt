package app.home.widget

import analytics.AnalyticsEvent
import kotlinx.coroutines.delay

class RefreshSearchStateLambda(
    private val viewModel: HomeViewModel,
    private val source: AnalyticsEvent.HomeTabFeatureImpressionEvent
) {
    suspend operator fun invoke() {
        // Waits three seconds so the page has had time to load; if responseData is still null, the
        // page fields go out as null.
        delay(3000)
        val data = viewModel.uiStateFlow.value.responseData?.getEventData()

        // Re-send the impression with the page details known once the page has loaded
        val refreshEvent = source.featureImpression.copy(
            pageType = data?.pageType,
            pageTypeValue = data?.pageTypeValue,
            pageTitle = data?.pageTitle,
        )
        viewModel.msgEventHandler.process(refreshEvent)
    }
}
