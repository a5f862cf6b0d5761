package app.home2

import com.zalvilix.purplle.domain.models.WidgetView
import home.state.HomeIntent
import home.state.HomeUiState
import ui.model.RecoItemUi

/**
 * Click handler for reco items.
 * An item with stock status "1" opens the cart when it is already in the cart and is added
 * to the cart otherwise; any other item goes to [onOtherClick].
 */
internal class RecoItemClickHandler(
    private val recoConfig: HomeUiState,
    private val onNavigate: (String) -> Unit,
    private val onItemClick: (HomeIntent) -> Unit,
    private val widgetView: WidgetView,
    private val position: Int,
    private val onOtherClick: (RecoItemUi) -> Unit,
) : (RecoItemUi, Int) -> Unit {

    override fun invoke(recoItem: RecoItemUi, index: Int) {
        when {
            // Stock status is compared as the string "1"; every other value goes to onOtherClick.
            recoItem.stockStatus == "1" -> {
                // Cart membership decides the action, so tapping an item already in the cart opens
                // the cart instead of adding it a second time.
                if (recoItem.id in recoConfig.cartItemId) {
                    val cartDeeplink = "shop.example://cart"
                    onNavigate(cartDeeplink)
                } else {
                    val addToCartIntent = HomeIntent.AddToCart(
                        recoItemUi = recoItem,
                        widgetView = widgetView,
                        featurePosition = position,
                        itemPosition = index
                    )
                    onItemClick(addToCartIntent)
                }
            }

            else -> onOtherClick(recoItem)
        }
    }
}
