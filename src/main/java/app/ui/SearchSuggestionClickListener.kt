/*
 * Passes the bound suggestion to the adapter's selectListener on click; a null item throws
 * NullPointerException there.
 */
package app.ui

import android.view.View
import com.zalvilix.purplle.model.cart.SearchAutoCompleteData

class SearchSuggestionClickListener(
    val adapter: AddressListAdapter,
    val item: SearchAutoCompleteData?,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        adapter.selectListener.invoke(item!!)
    }
}
