/*
 * Reacts to each state of an add-to-cart request for one recommendation item by rewriting that
 * item inside its widget through HomeViewModel.updateItemInWidget. On success it also sends a
 * toast effect and a back effect, reloads widgets and dispatches an analytics event. eventFired
 * and showATC are passed through unchanged from the item in every state, so only the loading and
 * cart flags change. The analytics event combines the response, the current uiState, the
 * application's current page and the item's meta.
 */
package app.cart

import com.zalvilix.purplle.R
import com.zalvilix.purplle.data.dto.atc.AddItemResponseDto
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.WidgetView
import com.zalvilix.purpllebase.PurplleApplication
import app.brividex.BriviDexEffect
import app.helpers.getStringRes
import app.home.ProductPricingMapper
import analytics.AnalyticsEvent
import kotlinx.coroutines.flow.FlowCollector
import ui.model.RecoItemUi

class AddToCartResultCollector(
    private val viewModel: HomeViewModel,
    private val event: RecoItemUi,
    private val widget: WidgetView,
    private val widgetType: String,
    private val widgetName: String
) : FlowCollector<Resource<AddItemResponseDto>> {

    /**
     * Loading marks the item as loading and not in the cart. Success marks it as in the cart.
     * Error clears the loading state and restores the item's earlier cart state.
     */
    override suspend fun emit(resource: Resource<AddItemResponseDto>) {
        when (resource) {
            is Resource.Loading -> {
                // While the request runs, inCart is set to false even if the item was already in
                // the cart.
                HomeViewModel.updateItemInWidget(
                    viewModel,
                    event.copy(isLoading = true, inCart = false),
                    widget,
                    eventFired = event.eventFired,
                    showATC = event.showATC,
                )
            }

            is Resource.Success -> {
                val dto = resource.data
                val pricing = if (dto != null) ProductPricingMapper.toPricing(dto) else null

                // Each state builds its copy from event again, so values set during Loading are
                // replaced, not merged.
                HomeViewModel.updateItemInWidget(
                    viewModel,
                    event.copy(isLoading = false, inCart = true),
                    widget,
                    eventFired = event.eventFired,
                    showATC = event.showATC,
                )

                // The toast is sent before Back, so receivers of events get them in that order.
                viewModel.events.send(
                    BriviDexEffect.ShowToast(
                        viewModel.application.getString(R.string.added_to_cart)
                    )
                )


                viewModel.events.send(BriviDexEffect.Back)


                // observeWidgets is called before the analytics fields are read, so pageTypeValue
                // and pageTitle below come from uiState as it stands after this call returns.
                viewModel.observeWidgets()

                /** Event*/
                val application = viewModel.application
                // pageType and parentScreen both read currentPageType at tracking time, not at the
                // moment of the add.
                val rEvent = PurplleApplication.instance
                val pageType = rEvent.currentPageType
                val pageTypeValue = viewModel.uiState.value.responseData?.eventData?.pageTypeValue
                val pageTitle = viewModel.uiState.value.responseData?.eventData?.pageTitle
                val productDetails = dto?.productWidgetDto
                val cartId = dto?.cartId
                // If productWidgetDto or its id is null, toString() gives the text "null", so
                // variantId is never a null reference.
                val variantId = dto?.productWidgetDto?.id.toString()
                val featureSource = application.getStringRes(R.string.page)
                val screenName = application.getStringRes(R.string.recommendation)
                // Missing meta gives an empty widgetId, while the other meta values below stay
                // null.
                val widgetId = event.event?.meta?.widgetId ?: ""
                val widgetPosition = event.event?.meta?.featureValue
                val fromWidgetName = event.event?.meta?.xId
                val widgetTargetEntityValue = event.event?.meta?.targetEntityType
                val widgetTargetValue = event.event?.meta?.targetType
                val reviewCount = event.event?.meta?.targetTypeValue
                val parentScreen = rEvent.currentPageType
                val parentSection = rEvent.currentPageTypeValue
                // The local names do not match the slots: widgetName fills position, widgetType
                // fills featurePosition, the recommendation label fills featureType and the page
                // label fills eventViewType.
                val atcEvent = AnalyticsEvent.AtcEvent(
                    pageType = pageType,
                    pageTypeValue = pageTypeValue,
                    pageTitle = pageTitle,
                    targetEntityValue = variantId,
                    featureType = screenName,
                    featureValue = widgetPosition,
                    position = widgetName,
                    xID = fromWidgetName,
                    featurePosition = widgetType,
                    eventViewType = featureSource,
                    dataPricing = productDetails,
                    cartId = cartId,
                    recoItemUi = event,
                    widgetId = widgetId,
                    targetEntityType = widgetTargetEntityValue,
                    referrerPageType = parentScreen,
                    referrerPageTypeValue = parentSection,
                    targetTypeValue = reviewCount,
                    targetType = widgetTargetValue,
                )
                viewModel.mapper.analyticsRepository.dispatchWishlistEvent(atcEvent)

            }

            is Resource.Error -> {
                // Only isLoading is reset. inCart keeps the value the item had when this collector
                // was built, because the copy starts from event and not from the Loading state.
                HomeViewModel.updateItemInWidget(
                    viewModel,
                    event.copy(isLoading = false),
                    widget,
                    eventFired = event.eventFired,
                    showATC = event.showATC,
                )
            }
        }
    }
}
