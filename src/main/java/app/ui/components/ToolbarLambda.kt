/*
 * Provides a toolbar title composable and a handler that drops one steal deal from the bag
 * screen's cart list. The composable invoke draws payload as title text only when kind is 0. The
 * Function2 invoke finds the first cart row holding steal deals and replaces its offer data with a
 * copy that lacks the deal at pos. It then refreshes that row, or removes it once no deals are
 * left.
 */
package app.ui.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.sp
import app.common.CymeViaProvider
import com.zalvilix.purplle.R
import com.zalvilix.purplle.activity.ShopBagActivity
import com.zalvilix.purplle.model.cart.CartItemList
import com.zalvilix.purplle.model.cymeVia.CymeViaItem
import theme.headlineTypography

/**
 * kind and payload must agree. The composable invoke casts payload to String, while the Function2
 * invoke casts it to CymeViaProvider. A mismatch throws ClassCastException.
 */
class ToolbarLambda(
    private val payload: Any?,
    private val kind: Int,
) : Function2<CymeViaItem, Int, Unit> {
    @Composable
    fun invoke() {
        if (kind == 0) {
            Text(
                text = payload as String,
                style = headlineTypography.bodyMedium,
                fontSize = dimensionResource(R.dimen.title).value.sp
            )
        }
    }

    override fun invoke(
        it: CymeViaItem,
        pos: Int
    ) {
        val provider = payload as CymeViaProvider
        provider.activity?.let { listener ->
            val activity = listener as ShopBagActivity
            val cartAdapter = activity.cartAdapter
            if (cartAdapter != null) {
                // The adapter's own list is changed in place, so the adapter already holds the new
                // data when it is notified.
                val cartList = cartAdapter.cartItems as MutableList<CartItemList>
                for (index in cartList.indices) {
                    val item = cartList[index]
                    // 1231 is the view type of the steal deal row
                    if (item.viewType == 1231 && item.cymeVia != null && item.cymeVia.stealDeals != null) {
                        val cymeVia = item.cymeVia
                        // Example: deals [A, B, C] with pos 1 become [A, C]. With the single deal
                        // [A] and pos 0 the list becomes empty, so the row is removed. A pos
                        // outside the list leaves every deal in place.
                        val deal = cymeVia.copy(
                            stealDeals = (cymeVia.stealDeals ?: emptyList())
                                .filterIndexed { itemIndex: Int, _: CymeViaItem -> itemIndex != pos })
                        item.cymeVia = deal
                        if (!deal.stealDeals.isNullOrEmpty()) {
                            cartAdapter.notifyItemChanged(index)
                        } else {
                            cartList.removeAt(index)
                            cartAdapter.notifyItemRemoved(index)
                        }
                        // Only the first matching row is changed, and stopping here also avoids
                        // iterating after removeAt has shifted the indices.
                        break
                    }
                }
            }
        }
    }

}
