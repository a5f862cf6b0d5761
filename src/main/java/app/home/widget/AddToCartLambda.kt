/*
 * Adds a recommended item to the cart and keeps its widget, a toast, the cart item ids and
 * analytics in step with each result. AddToCartLambda reads the product id and language, then
 * collects the repository's add-to-cart flow with AddToCartCollector, which handles each emitted
 * Resource in turn. Loading marks the item as loading. Success marks it as in the cart, shows a
 * toast, starts FetchListLambda and dispatches an add-to-cart analytics event. Error clears
 * loading without marking the item added.
 */
package app.home.widget

import analytics.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import app.helpers.getStringRes
import app.home.ProductPricingMapper
import com.zalvilix.purplle.R
import com.zalvilix.purplle.data.dto.atc.AddItemResponseDto
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purplle.domain.models.WidgetView
import com.zalvilix.purpllebase.PurplleApplication
import home.state.HomeSideEffect
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import language.LanguagePrefs
import ui.model.RecoItemUi

/**
 * itemName and subText are never shown to the user here; they only reach the analytics event, as
 * featurePosition and position.
 */
class AddToCartLambda(private val viewModel: HomeViewModel, private val item: RecoItemUi, private val widget: WidgetView?, private val itemName: String, private val subText: String) {
        /**
         * Suspends until the add-to-cart flow completes, because collect returns only when the
         * flow ends; a missing id is sent as an empty string rather than stopping the call.
         */
        suspend operator fun invoke() {
            // 1. Get ID, empty when missing
            val productId = item.id ?: ""

            // 2. Read the language preference
            val lang = LanguagePrefs.getLanguage(viewModel.application)

            // 3. Add the item to the cart in the selected language
            viewModel.dataSource.repository.addToCart(productId, lang).collect(
                AddToCartCollector(widget, viewModel, item, itemName, subText)
            )
        }

    class AddToCartCollector(
        private val widget: WidgetView?,
        private val viewModel: HomeViewModel,
        private val item: RecoItemUi,
        private val itemName: String,
        private val subText: String,
    ) : FlowCollector<Resource<AddItemResponseDto>> {

        override suspend fun emit(value: Resource<AddItemResponseDto>) {
            handleAddItemResult(value)
        }

        private suspend fun handleAddItemResult(result: Resource<AddItemResponseDto>) {
            // Every widget update is skipped when widget is null, but on Success the toast, list
            // refresh and analytics still run.
            when (result) {
                is Resource.Loading -> {
                    // Mark the item as loading
                    if (widget != null) {
                        // inCart is set to false while the request runs, before any result is
                        // known.
                        viewModel.updateItemInWidget(item, widget, isLoading = true, inCart = false)
                    }
                }

                is Resource.Success -> {
                    // data may be null on Success; the widget update and toast still happen, and
                    // the analytics fields taken from the response become null.
                    val response = result.data
                    val pricing = response?.let { ProductPricingMapper.toPricing(it) }

                    // 1. Turn off loading and mark the item as added to cart
                    if (widget != null) {
                        viewModel.updateItemInWidget(
                            item,
                            widget,
                            isLoading = false,
                            inCart = true
                        )
                    }

                    // 2. Show the toast
                    val msg =
                        viewModel.application.getString(com.zalvilix.purplle.R.string.added_to_cart)
                    viewModel.events.send(HomeSideEffect.ShowToast(msg))

                    // 3. Reset the side effect
                    viewModel.events.send(HomeSideEffect.NoAction)

                    // 4. Refresh the widget list
                    viewModel.viewModelScope.launch {
                        // Launched in viewModelScope rather than awaited, so the analytics below
                        // does not wait for the refresh, and the refresh keeps running after this
                        // collector returns.
                        FetchListLambda(viewModel).invoke()
                    }

                    /*------------------------- ATC Analytics ------------------*/
                    val context = viewModel.application
                    // Page fields come from the current UI state's event data; only pageType has a
                    // fallback, the shop_home string, while pageTypeValue and pageTitle may stay
                    // null.
                    val pageType = viewModel.uiStateFlow.value.responseData?.eventData?.pageType
                        ?: context.getStringRes(R.string.shop_home)
                    val pageTypeValue = viewModel.uiStateFlow.value.responseData?.eventData?.pageTypeValue
                    val pageTitle = viewModel.uiStateFlow.value.responseData?.eventData?.pageTitle
                    val targetSource = response?.productWidgetDto
                    val targetSourceId = response?.cartId
                    // Calling toString on a null id yields the text "null", so this value is never
                    // null, even when the response or its product is missing.
                    val targetEntityValue = response?.productWidgetDto?.id.toString()
                    val targetEntity = context.getStringRes(R.string.page)
                    val recoType = context.getStringRes(R.string.recommendation)
                    // widgetId falls back to an empty string, while the other item meta fields may
                    // stay null.
                    val recoId = item.event?.meta?.widgetId ?: ""
                    val recoValue = item.event?.meta?.featureValue
                    val xId = item.event?.meta?.xId
                    val destinationPageType = item.event?.meta?.targetEntityType
                    val destinationType = item.event?.meta?.targetTypeValue
                    // The referrer page comes from the application instance, not from the item or
                    // widget.
                    val application = PurplleApplication.instance
                    val sectionId = application.referrerPageType
                    val componentId = application.referrerPageTypeValue
                    val destinationValue = item.event?.meta?.targetType
                    // Local names differ from the event's fields: for example, targetSource goes
                    // to dataPricing, targetSourceId to cartId, and the page string to
                    // eventViewType.
                    viewModel.widgetMapper.analyticsRepository.dispatchWishlistEvent(
                        AnalyticsEvent.AtcEvent(
                            pageType = pageType,
                            pageTypeValue = pageTypeValue,
                            pageTitle = pageTitle,
                            targetEntityValue = targetEntityValue,
                            featureType = recoType,
                            featureValue = recoValue,
                            position = subText,
                            xID = xId,
                            featurePosition = itemName,
                            eventViewType = targetEntity,
                            dataPricing = targetSource,
                            cartId = targetSourceId,
                            recoItemUi = item,
                            widgetId = recoId,
                            targetEntityType = destinationPageType,
                            referrerPageType = sectionId,
                            referrerPageTypeValue = componentId,
                            targetTypeValue = destinationType,
                            targetType = destinationValue
                        )
                    )
                }

                is Resource.Error -> {
                    // Turn off loading and leave the item out of the cart
                    if (widget != null) {
                        // No toast, list refresh or analytics follows an error.
                        viewModel.updateItemInWidget(item, widget, isLoading = false, inCart = false)
                    }
                }
            }
        }
    }

}
