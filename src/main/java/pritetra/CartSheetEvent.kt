/*
 * Cart sheet events: item added, a toast message, or a product's notify-me sheet.
 */
package pritetra

sealed interface CartSheetEvent {
    object AddedToCart : CartSheetEvent
    data class ShowToast(val message: String) : CartSheetEvent
    data class ShowNotifyMeBottomSheet(val productId: String) : CartSheetEvent
}
