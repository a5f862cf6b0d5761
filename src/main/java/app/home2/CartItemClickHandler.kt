package app.home2

import com.zalvilix.purplle.domain.models.WidgetView
import home.state.HomeIntent
import home.state.HomeUiState
import ui.model.RecoItemUi

/**
 * Handles clicks on Cart items within a widget.
 * Only items with stock status "1" are handled. If the item is already in the cart, it directly goes to the cart page,
 * otherwise it is added to the cart.
 */
class CartItemClickHandler(
    private val homeState: HomeUiState,
    private val onCartDeepLink: (String) -> Unit,
    private val onItemClick: (HomeIntent.AddToCart) -> Unit,
    private val widget: WidgetView?,
    private val position: Int
) : ((RecoItemUi?, Int) -> Unit) {
    override operator fun invoke(item: RecoItemUi?, index: Int) {
        // Any other stock status, including null, or a null item makes the tap do nothing.
        if (item != null && "1" == item.stockStatus) {
            // Navigate to cart page if item is already in cart, otherwise dispatch the add to cart event
            if (item.id in homeState.cartItemId)
                onCartDeepLink("shop.example://cart")
            else
                onItemClick(HomeIntent.AddToCart(item, widget, position, index))
        }
    }
}
