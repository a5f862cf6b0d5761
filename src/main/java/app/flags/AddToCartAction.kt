/*
 * Adds one item to the cart and turns each state of the repository's result flow into UI effects
 * and tracking. execute reads the stored language, starts the add-to-cart flow for itemId and
 * passes every emission to AddToCartCollector. The collector sends toasts and a cart event through
 * the view model's effect channel and, on success, dispatches an add-to-cart analytics event.
 */
package app.flags

import analytics.AnalyticsEvent.AtcEvent
import app.helpers.getStringRes
import pritetra.CartSheetEvent
import com.zalvilix.purplle.R
import com.zalvilix.purplle.data.dto.atc.AddItemResponseDto
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purpllebase.PurplleApplication
import kotlinx.coroutines.flow.FlowCollector
import language.LanguagePrefs
import ui.model.RecoItemUi
import device.DeviceInfo

class AddToCartAction(val viewModel: WidgetViewModel, val itemId: String) {

	/**
	 * Suspends until the flow from addToCart completes, so the caller's coroutine stays busy for
	 * the whole request.
	 */
	suspend fun execute() {
        val lang = LanguagePrefs.getLanguage(viewModel.application)
        viewModel.trackingHelper.repository.addToCart(itemId, lang).collect(AddToCartCollector(viewModel, itemId))
	}

	class AddToCartCollector(private val viewModel: WidgetViewModel, private val itemId: String) : FlowCollector<Resource<AddItemResponseDto>> {
		override suspend fun emit(value: Resource<AddItemResponseDto>) {
			handleResult(value)
		}

		private suspend fun handleResult(result: Resource<AddItemResponseDto>) {
			// Loading emits nothing, so only Success and Error reach the user.
			when (result) {
				is Resource.Loading -> return

				is Resource.Success -> {
					val response = result.data
					val msg = viewModel.application.getString(R.string.added_to_cart)
					// The toast is sent before AddedToCart, so a collector of the channel receives
					// them in that order.
					viewModel.effectChannel.send(CartSheetEvent.ShowToast(msg))
					viewModel.effectChannel.send(CartSheetEvent.AddedToCart)

					// A default reco item supplies the event metadata for the tracking fields
					val item = RecoItemUi()
		            val ctx = viewModel.application
					// Page fields come from string resources and itemId. If productWidgetDto or
					// its id is null, targetEntityValue becomes the text "null", because toString
					// is called on the nullable result.
					viewModel.analytics.analyticsRepository.dispatchWishlistEvent(AtcEvent(pageType = ctx.getStringRes(R.string.variant_detail), pageTypeValue = itemId,
						pageTitle = ctx.getStringRes(R.string.video_product_detail), targetEntityValue = response?.productWidgetDto?.id.toString(),
						featureType = ctx.getStringRes(R.string.recommendation), featureValue = item.event?.meta?.featureValue, position = "",
						xID = item.event?.meta?.xId, eventViewType = ctx.getStringRes(R.string.page),
						dataPricing = response?.productWidgetDto, cartId = response?.cartId, recoItemUi = item,
						widgetId = item.event?.meta?.widgetId ?: "", targetEntityType = ctx.getStringRes(R.string.item),
						referrerPageType = PurplleApplication.instance.referrerPageType, referrerPageTypeValue = PurplleApplication.instance.referrerPageTypeValue,
						targetTypeValue = item.event?.meta?.targetTypeValue, targetType = item.event?.meta?.targetType))
				}

				is Resource.Error -> {
					// A missing message still sends a toast, with empty text.
					val errorMsg = result.message ?: ""
					viewModel.effectChannel.send(CartSheetEvent.ShowToast(errorMsg))
				}
			}
		}

	}

}
