package app.flags

import pritetra.CartSheetEvent

// Sends the notify-me bottom sheet effect for the given product.
suspend fun EmitEventCoroutine(viewModel: WidgetViewModel, payload: String) {
    // Suspends until a collector takes the effect, since the channel is unbuffered.
    viewModel.effectChannel.send(CartSheetEvent.ShowNotifyMeBottomSheet(productId = payload))
}
