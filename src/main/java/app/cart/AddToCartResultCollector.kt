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
     * Error changes nothing.
     */
    override suspend fun emit(resource: Resource<AddItemResponseDto>) {
        when (resource) {
            is Resource.Loading -> {
                viewModel.updateItemInWidget(
                    target = event,
                    widget = widget,
                    loading = true,
                    inCart = false,
                )
            }

            is Resource.Success -> {
                // Safe cast: null data or another type gives null, and the analytics fields drawn
                // from dto are then null too.
                val dto = resource.data as? AddItemResponseDto
                val pricing = if (dto != null) ProductPricingMapper.toPricing(dto) else null

                viewModel.updateItemInWidget(
                    target = event,
                    widget = widget,
                    loading = false,
                    inCart = true   ,
                )

                // Order on success: item state, toast, Back effect and widget refresh all come
                // before tracking.
                viewModel.events.send(
                    BriviDexEffect.ShowToast(
                        viewModel.application.getString(R.string.added_to_cart)
                    )
                )


                viewModel.events.send(BriviDexEffect.Back)


                viewModel.observeWidgets()

                /** Event*/
                val application = viewModel.application
                // pageType and parentScreen both read currentScreen at tracking time, not at the
                // moment of the add.
                val rEvent = PurplleApplication.instance
                val pageType = rEvent.currentScreen
                val pageTypeValue = viewModel.state.value.responseData?.eventData?.pageTypeValue
                val pageTitle = viewModel.state.value.responseData?.eventData?.pageTitle
                val productDetails = dto?.productWidgetDto
                val cartId = dto?.cartId
                // If dto or productWidgetDto is null, toString() on the null gives the text
                // "null", not a null value.
                val variantId = dto?.productWidgetDto?.id.toString()
                val featureSource = getStringRes(R.string.page, application)
                val screenName = getStringRes(R.string.recommendation, application)
                // Only widgetId falls back to an empty string; the other meta fields stay
                // nullable.
                val widgetId = event.event?.meta?.widgetId ?: ""
                val widgetPosition = event.event?.meta?.featureValue
                val fromWidgetName = event.event?.meta?.xId
                val widgetTargetEntityValue = event.event?.meta?.targetEntityType
                val widgetTargetValue = event.event?.meta?.targetType
                val reviewCount = event.event?.meta?.targetTypeValue
                val parentScreen = rEvent.currentScreen
                val parentSection = rEvent.currentSection
                val atcEvent = AnalyticsEvent.AtcEvent(
                    pageType = pageType,
                    pageTypeValue = pageTypeValue,
                    pageTitle = pageTitle,
                    variantId = variantId,
                    screenName = screenName,
                    widgetPosition = widgetPosition,
                    widgetType = widgetName,
                    fromWidgetName = fromWidgetName,
                    widgetListCategory = widgetType,
                    featureSource = featureSource,
                    productDetails = productDetails,
                    cartId = cartId,
                    reco_item = event,
                    widgetId = widgetId,
                    widgetTargetEntityValue = widgetTargetEntityValue,
                    parentScreen = parentScreen,
                    parentSection = parentSection,
                    reviewCount = reviewCount,
                    widgetTargetValue = widgetTargetValue,
                )
                viewModel.mapper.eventTracker.trackEvent(atcEvent )

            }

            is Resource.Error -> {
            }
        }
    }
}
