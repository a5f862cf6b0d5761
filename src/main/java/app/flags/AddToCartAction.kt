package app.flags

import analytics.AnalyticsEvent.AtcEvent
import app.helpers.getStringRes
import pritetra.CartSheetEvent
import com.zalvilix.purplle.R
import com.zalvilix.purplle.data.dto.atc.AddItemResponseDto
import com.zalvilix.purplle.domain.models.Resource
import com.zalvilix.purpllebase.PurplleApplication
import kotlinx.coroutines.flow.FlowCollector
import prefs.LanguagePrefs
import ui.model.RecoItemUi
import device.DeviceInfo2

/**
 * Adds one item to the cart and reports the outcome through the view model's effect channel.
 */
class AddToCartAction(val viewModel: WidgetViewModel, val itemId: String) {

	suspend fun execute() {
        val lang = LanguagePrefs.getLanguage(viewModel.application)
        // Suspends until the repository flow completes, and every emission goes to
        // AddToCartCollector.
        viewModel.trackingHelper.repository.addToCart(itemId, lang).collect(AddToCartCollector(viewModel, itemId))
	}

	class AddToCartCollector(private val viewModel: WidgetViewModel, private val itemId: String) : FlowCollector<Resource<AddItemResponseDto>> {
		override suspend fun emit(value: Resource<AddItemResponseDto>) {
			handleResult(value)
		}

		private suspend fun handleResult(result: Resource<AddItemResponseDto>) {
			// Loading emissions are ignored, so only Success and Error produce effects.
			when (result) {
				is Resource.Loading -> return

				is Resource.Success -> {
					val response = result.data
					val msg = viewModel.application.getString(R.string.added_to_cart)
					viewModel.effectChannel.send(CartSheetEvent.ShowToast(msg))
					// The toast is sent before AddedToCart, so receivers get them in that order.
					viewModel.effectChannel.send(CartSheetEvent.AddedToCart)

					// A default reco item supplies the event metadata for the tracking fields
					val item = RecoItemUi()
		            val ctx = viewModel.application
					// If the response or its widget is null, variantId is the text "null", because
					// toString is called on a nullable value.
					viewModel.analytics.analyticsRepository.dispatchWishlistEvent(AtcEvent(pageType = R.string.variant_detail.getStringRes(ctx), productId = itemId,
						pageName = R.string.video_product_detail.getStringRes(ctx), variantId = response?.productWidgetDto?.id.toString(),
						pageValue = R.string.recommendation.getStringRes(ctx), widgetName = item.event?.meta?.featureValue, position = "",
						selectedItemRank = item.event?.meta?.xId, pageTypeValue = R.string.page.getStringRes(ctx),
						productWidget = response?.productWidgetDto, variantData = response?.cartId, recoItem = item,
						widgetID = item.event?.meta?.widgetId ?: "", targetTypeValue = R.string.item.getStringRes(ctx),
						appVersion = DeviceInfo2.getInstance(ctx).versionName, appBuild = DeviceInfo2.getInstance(ctx).versionCode,
						targetTypeAttribute = item.event?.meta?.targetTypeValue, targetIdValue = item.event?.meta?.targetType))
				}

				is Resource.Error -> {
					// Every Error shows a toast, and a null message still produces one, with empty
					// text.
					val errorMsg = result.message ?: ""
					viewModel.effectChannel.send(CartSheetEvent.ShowToast(errorMsg))
				}
			}
		}

	}

}
