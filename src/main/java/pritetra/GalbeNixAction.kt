/*
 * Actions to handle: refresh, add a product to cart, open notify-me, or load one widget by id.
 */
package pritetra

sealed class GalbeNixAction {
    object Refresh : GalbeNixAction()
    data class AddToCart(val productId: String) : GalbeNixAction()
    data class ShowNotifyMe(val productId: String) : GalbeNixAction()
    data class LoadAsync(val widgetId: String) : GalbeNixAction()
}
