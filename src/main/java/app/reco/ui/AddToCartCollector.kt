package app.reco.ui

import analytics.AnalyticsEvent.AtcEvent
import androidx.lifecycle.viewModelScope
import com.zalvilix.purplle.R
import com.zalvilix.purplle.data.dto.atc.AddItemResponseDto
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.WidgetView
import com.zalvilix.purpllebase.PurplleApplication
import home.state.HomeSideEffect
import helpers.getStringRes
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ui.model.RecoItemUi
import app.home.ProductPricingMapper

/**
 * Applies one add-to-cart request's emissions: the widget item's loading state, a toast, a widget
 * reload and an add-to-cart analytics event.
 */
class AddToCartCollector(private val viewModel: HomeViewModel, private val item: RecoItemUi, private val widget: WidgetView?, private val moduleType: String?, private val entitiesToSkip: String?,
) : FlowCollector<Resource<AddItemResponseDto>> {
    override suspend fun emit(value: Resource<AddItemResponseDto>) {
        when (value) {
            is Resource.Loading -> widget?.let { viewModel.updateItemInWidget(item, it, isLoading = true, isCompleted = false) }
            is Resource.Error -> {}
            is Resource.Success -> {
                val data = value.data
                // Widget state changes only when a widget was given; the toast, reload and event
                // still happen without one.
                widget?.let { viewModel.updateItemInWidget(item, it, isLoading = false, isCompleted = true) }
                viewModel._uiEvent.send(HomeSideEffect.ShowToast(viewModel.application.getString(R.string.added_to_cart)))
                viewModel._uiEvent.send(HomeSideEffect.NoAction)
                // Reload widgets in the background
                viewModel.viewModelScope.launch { loadWidgets(viewModel) }

                // Track ATC event
                data?.let { ProductPricingMapper.toPricing(it) }
                // Page fields come from the current UI state's response data; without event data
                // the page type falls back to "search".
                val responseData = viewModel.uiState.flow.value.responseData
                val e = responseData?.eventData
                val pageT = e?.pageType ?: "search"
                val pageTV = e?.pageTypeValue
                val pageTi = e?.pageTitle
                val productW = data?.productWidgetDto
                val cartId = data?.cartId
                val productId = data?.productWidgetDto?.id
                val positionProduct = productId.toString()
                val positionType = getStringRes(R.string.page, viewModel.application)
                val positionSource = getStringRes(R.string.recommendation, viewModel.application)
                // A missing widget id is sent as an empty string, while the other meta fields stay
                // null.
                val widgetId = item.event?.meta?.widgetId ?: ""
                val moduleV = item.event?.meta?.featureValue
                val mId = item.event?.meta?.xId
                val entityType = item.event?.meta?.targetEntityType
                val targetType = item.event?.meta?.targetType
                val targetTypeValue = item.event?.meta?.targetTypeValue
                // Event fields do not follow the local names: positionType takes positionSource,
                // sourceName takes positionType, moduleType takes entitiesToSkip, and sourceType
                // takes moduleType.
                viewModel.analytics.analyticsRepository.trackAddToCart(
                    AtcEvent(
                        pageType = pageT,
                        pageTypeValue = pageTV,
                        pageTitle = pageTi,
                        positionProduct = positionProduct,
                        positionType = positionSource,
                        positionValue = moduleV,
                        moduleType = entitiesToSkip,
                        mId = mId,
                        sourceType = moduleType,
                        sourceName = positionType,
                        widgetProduct = productW,
                        cartId = cartId,
                        widgetItem = item,
                        widgetId = widgetId,
                        targetEntityType = entityType,
                        listingType = PurplleApplication.instance.listingType,
                        listingTypeValue = PurplleApplication.instance.listingTypeValue,
                        targetTypeValue = targetTypeValue,
                        targetType = targetType
                    )
                )
            }
        }
    }
}
