/*
 * Handles taps on freebie products as a toggle within each group. Each parent group holds at most
 * one chosen child, stored as its index in positions and its product id in offerTitles. Tapping
 * the chosen child clears both slots to -1 and an empty string, while tapping any other child
 * replaces the choice. Each tap is tracked as a remove or select interaction. Afterwards visible
 * is posted true only when no group is left at -1.
 */
package com.zalvilix.purplle.fragment

import android.view.View
import com.zalvilix.purplle.R
import com.zalvilix.purpllebase.PurplleApplication
import com.zalvilix.purpllebase.util.ItemClickListener
import app.ui.ChooseProduct
import app.viewmodels.FreebieViewModel2
import java.util.Locale

class GiftItemClickListener(val fragment: ChooseGiftFragment) : ItemClickListener {

    override fun onItemClick(view: View?, position: Int, item: Any?) {
        with(fragment.viewModel2) {
            val item = (item as ChooseProduct)
            val itemSelected = offerTitles
            val freebieOfferResponse = item.freebieOfferResponse
            val childModel = item.offerProduct
            val index = item.childPosition
            val parentPosition = item.parentPosition
            val position = positions
            val selectedFreeBie = position[parentPosition]
            // Example: with positions [2, -1], tapping child 2 of group 0 gives [-1, -1] and
            // visible false, while tapping child 0 of group 1 gives [2, 0] and visible true.
            if (selectedFreeBie != null && index == selectedFreeBie) {
                position[parentPosition] = -1
                itemSelected[parentPosition] = ""
                FreebieViewModel2.trackInteraction(
                    "Freebie_page".lowercase(Locale.ROOT),
                    childModel.productId,
                    PurplleApplication.instance.getString(R.string.remove_untranslatable),
                    PurplleApplication.instance.getString(R.string.joining_gift_select),
                    PurplleApplication.instance.getString(R.string.is_fragment),
                    freebieOfferResponse?.offerId!!
                )
            } else {
                position[parentPosition] = index
                itemSelected[parentPosition] = childModel.productId
                FreebieViewModel2.trackInteraction(
                    "Freebie_page".lowercase(Locale.ROOT),
                    childModel.productId,
                    PurplleApplication.instance.getString(R.string.select_untranslatable).lowercase(Locale.ROOT),
                    PurplleApplication.instance.getString(R.string.joining_gift_select),
                    PurplleApplication.instance.getString(R.string.is_fragment),
                    freebieOfferResponse?.offerId!!
                )
            }
            visible.postValue(positions.all { it != -1 })
        }
    }
}
