package app.common

import app.model.RoutineItemUi
import com.zalvilix.purplle.activity.ProductDetailActivity
import com.zalvilix.purpllebase.PurplleApplication

class ProductActionHandler(
    val holder: RoutineWidgetProvider,
) :
    (RoutineItemUi, Int) -> Unit {

    override fun invoke(routineItem: RoutineItemUi, index: Int) {
        holder.callbacks?.let { callback ->
            with((callback as ProductDetailActivity.RoutineWidgetCallback).activity) {
                val cartStatus = routineItem.cartStatus
                val itemId = routineItem.id
                // A null status does nothing, and values other than 0, 1 and 2 are ignored.
                if (cartStatus != null) {
                    // cart status: 0 = notify me, 1 = add to cart, 2 = open shop bag
                    when (cartStatus) {
                        0 -> showNotifyMeSheet(itemId)

                        1 -> {
                            // The refresh flag, the autoplay flag and the loading flag are all set before
                            // addToCart starts, so the item shows loading from the moment the
                            // request begins.
                            PurplleApplication.instance.shouldRefresh = true
                            pendingAutoplay = true
                            routineItem.isATCLoading = true
                            addToCart(itemId, routineItem.xId)
                        }

                        2 -> openShopBag()
                    }
                }
            }
        }
    }

}
