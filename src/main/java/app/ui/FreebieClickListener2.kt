/*
 * Receives product clicks from OfferProductAdapter2 and rebuilds the clicked ChooseProduct with
 * this row's offer and current row position. It then forwards the result to the
 * GiftItemClickListener.
 */
package app.ui

import android.view.View
import com.zalvilix.purplle.fragment.GiftItemClickListener
import com.zalvilix.purplle.model.choiceoffreebies.FreebieOfferResponse
import com.zalvilix.purpllebase.util.ItemClickListener

class FreebieClickListener2(
    val offer: FreebieOfferResponse,
    val holder: FreebieViewHolder,
    val listener: GiftItemClickListener,
) : ItemClickListener {

    override fun onItemClick(
        view: View?,
        position: Int,
        data: Any?
    ) {

        // data must be a ChooseProduct, or the cast throws. The incoming position is ignored; the
        // holder's adapterPosition at click time is used instead.
        val selectedProduct = data as ChooseProduct

        // Copy the selection with its offer and row position
        val chosenProduct = ChooseProduct(
            selectedProduct.offerProduct,
            offer,
            holder.adapterPosition,
            selectedProduct.childPosition
        )

        // Delegate to listener
        listener.onItemClick(
          view,
            holder.adapterPosition,
            chosenProduct
        )
    }
}
