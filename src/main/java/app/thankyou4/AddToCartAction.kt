/*
 * Adds one recommended item to the cart and shows the request's progress on that item's widget.
 * invoke collects the repository's add-to-cart flow for the item's id and the current language,
 * and each emission runs through the collector. Loading and Error only change the widget's rating
 * and add-button flags. Success also sends a toast and an AddedToCart effect on the view model's
 * channel, starts a cart-id reload in viewModelScope, and dispatches an add-to-cart analytics
 * event.
 */
package app.thankyou4

import analytics.AnalyticsEvent.AtcEvent
import app.helpers.getStringRes
import app.home.ProductPricingMapper
import com.zalvilix.purplle.R
import com.zalvilix.purplle.data.dto.atc.AddItemResponseDto
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.WidgetView
import com.zalvilix.purpllebase.PurplleApplication
import events.ThankYouEffect
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ui.model.RecoItemUi
import language.LanguagePrefs
import androidx.lifecycle.viewModelScope

/**
 * Adds the selected widget item to the cart.
 */
class AddToCartAction(
    private val viewModel: ThankYouViewModel,
    private val item: RecoItemUi,
    private val view: WidgetView?,
    private val sourceId: String,
    private val title: String
) {

    suspend operator fun invoke() {
        // A null item id is still sent, as an empty string, instead of skipping the request.
        val productId = item.id ?: ""
        // collect suspends the caller until the repository flow completes.
        viewModel.sessionRepository.repository.addToCart(productId, LanguagePrefs.getLanguage(viewModel.application)).collect(collector)
    }

    private val collector = object : FlowCollector<Resource<AddItemResponseDto>> {

        override suspend fun emit(value: Resource<AddItemResponseDto>) {
            // A failed add only restores the widget item's add button; it gives no toast, reload
            // or analytics event.
            when (value) {
                is Resource.Loading -> {
                    // Every widget update is skipped when view is null, but the other steps of
                    // each branch still run.
                    if (view != null) viewModel.updateWidgetItem(item, view, showRating = true, showAtc = false)
                }
                is Resource.Error -> {
                    // Error puts back the flags the item itself carries, which undoes the Loading
                    // state.
                    if (view != null) viewModel.updateWidgetItem(item, view, showRating = item.showRating, showAtc = item.showATC)
                    return
                }
                is Resource.Success -> {
                    val responseData = value.data
                    val pricingData = responseData?.let(ProductPricingMapper::toPricing)
                    if (view != null) viewModel.updateWidgetItem(item, view, showRating = false, showAtc = true)
                    viewModel.eventChannel.send(ThankYouEffect.ShowToast(viewModel.application.getString(R.string.added_to_cart)))
                    viewModel.eventChannel.send(ThankYouEffect.AddedToCart)
                    // The reload runs in its own coroutine, so the analytics event below is sent
                    // without waiting for the cart ids.
                    viewModel.viewModelScope.launch {
                        ThankYouViewsLoader(viewModel)()
                    }
                    sendAtcEvent(responseData)
                }
            }
        }

        // The page title comes from the current UI state, the cart and product fields from the
        // response, and the widget fields from the item's event meta. A missing product id becomes
        // the string "null", and a missing widget id becomes an empty string.
        private fun sendAtcEvent(responseData: AddItemResponseDto?) {
            val currentResponse = viewModel.uiState.value.responseData
            viewModel.eventTracker.analyticsRepository.dispatchWishlistEvent(
                AtcEvent(
                    pageType = viewModel.pageName,
                    pageTypeValue = viewModel.sourceScreen,
                    pageTitle = currentResponse?.eventData?.pageTitle,
                    dataPricing = responseData?.productWidgetDto,
                    cartId = responseData?.cartId,
                    widgetId = item.event?.meta?.widgetId ?: "",
                    featureValue = item.event?.meta?.featureValue,
                    featureType = viewModel.application.getStringRes(R.string.recommendation),
                    eventViewType = viewModel.application.getStringRes(R.string.page),
                    recoItemUi = item,
                    targetEntityType = item.event?.meta?.targetEntityType,
                    targetType = item.event?.meta?.targetType,
                    targetTypeValue = item.event?.meta?.targetTypeValue,
                    targetEntityValue = responseData?.productWidgetDto?.id.toString(),
                    xID = item.event?.meta?.xId,
                    position = title,
                    referrerPageType = PurplleApplication.instance.referrerPageType,
                    featurePosition = sourceId,
                    referrerPageTypeValue = PurplleApplication.instance.referrerPageTypeValue
                )
            )
        }
    }
}
