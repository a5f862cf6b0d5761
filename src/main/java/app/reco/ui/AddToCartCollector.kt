/*
 * Reacts to each state of an add-to-cart request for one recommended item. Loading and Error only
 * refresh the item inside its widget, and only when a widget was given. Success also refreshes the
 * item, sends a toast followed by a NoAction side effect, starts a background widget reload, and
 * dispatches an AtcEvent. That event is built from the current UI state's event data, the response
 * and the item's event metadata. The constructor's moduleType and entitiesToSkip reach the event
 * unchanged.
 */
package app.reco.ui

import analytics.AnalyticsEvent.AtcEvent
import androidx.lifecycle.viewModelScope
import com.zalvilix.purplle.R
import com.zalvilix.purplle.data.dto.atc.AddItemResponseDto
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.WidgetView
import com.zalvilix.purpllebase.PurplleApplication
import home.state.HomeSideEffect
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ui.model.RecoItemUi
import app.home.ProductPricingMapper

/**
 * Holds one request's item, optional widget and the two position strings; addItemToCart creates a
 * new instance for each request.
 */
class AddToCartCollector(private val viewModel: HomeViewModel, private val item: RecoItemUi, private val widget: WidgetView?, private val moduleType: String?, private val entitiesToSkip: String?,
) : FlowCollector<Resource<AddItemResponseDto>> {
    override suspend fun emit(value: Resource<AddItemResponseDto>) {
        // Loading passes (true, false) to updateItemInWidget, while Error and Success both pass
        // (false, true); with a null widget these calls are skipped.
        when (value) {
            is Resource.Loading -> widget?.let { viewModel.updateItemInWidget(item, it, true, false) }
            is Resource.Error -> widget?.let { viewModel.updateItemInWidget(item, it, false, true) }
            is Resource.Success -> {
                // data can be null even on success, and every field read from it below is then
                // null too.
                val data = value.data
                widget?.let { viewModel.updateItemInWidget(item, it, false, true) }
                viewModel._uiEvent.send(HomeSideEffect.ShowToast(viewModel.application.getString(R.string.added_to_cart)))
                viewModel._uiEvent.send(HomeSideEffect.NoAction)
                // Reload widgets in the background
                viewModel.viewModelScope.launch { loadWidgets(viewModel) }

                // Track ATC event
                data?.let { ProductPricingMapper.toPricing(it) }
                val responseData = viewModel.uiState.value.responseData
                val e = responseData?.eventData
                // Without event data in the current UI state, pageType falls back to "search"
                // while the value and title stay null.
                val pageT = e?.pageType ?: "search"
                val pageTV = e?.pageTypeValue
                val pageTi = e?.pageTitle
                val productW = data?.productWidgetDto
                val cartId = data?.cartId
                val productId = data?.productWidgetDto?.id
                // toString on a null id yields the text "null", so a response without a product
                // widget still sends a non-null targetEntityValue.
                val positionProduct = productId.toString()
                // Both labels are read from string resources, so they follow the application's
                // current locale.
                val positionType = viewModel.application.getString(R.string.page)
                val positionSource = viewModel.application.getString(R.string.recommendation)
                // Only widgetId gets an empty-string default; the other metadata fields can reach
                // the event as null.
                val widgetId = item.event?.meta?.widgetId ?: ""
                val moduleV = item.event?.meta?.featureValue
                val mId = item.event?.meta?.xId
                val entityType = item.event?.meta?.targetEntityType
                val targetType = item.event?.meta?.targetType
                val targetTypeValue = item.event?.meta?.targetTypeValue
                // Event fields do not follow the local names: featureType takes positionSource,
                // eventViewType takes positionType, position takes entitiesToSkip (the item's
                // position), and featurePosition takes moduleType (the widget's position).
                viewModel.analytics.analyticsRepository.dispatchWishlistEvent(
                    AtcEvent(
                        pageType = pageT,
                        pageTypeValue = pageTV,
                        pageTitle = pageTi,
                        targetEntityValue = positionProduct,
                        featureType = positionSource,
                        featureValue = moduleV,
                        position = entitiesToSkip,
                        xID = mId,
                        featurePosition = moduleType,
                        eventViewType = positionType,
                        dataPricing = productW,
                        cartId = cartId,
                        recoItemUi = item,
                        widgetId = widgetId,
                        targetEntityType = entityType,
                        referrerPageType = PurplleApplication.instance.referrerPageType,
                        referrerPageTypeValue = PurplleApplication.instance.referrerPageTypeValue,
                        targetTypeValue = targetTypeValue,
                        targetType = targetType
                    )
                )
            }
        }
    }
}
