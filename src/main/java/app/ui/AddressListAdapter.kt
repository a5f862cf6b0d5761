/*
 * Shows address search suggestions in a RecyclerView as rows with a primary and a secondary line,
 * and reports a tapped row's SearchAutoCompleteData to selectListener. onCreateViewHolder checks
 * every child the binding needs before it builds an AddressViewHolder. onBindViewHolder then fills
 * that holder and attaches a SearchSuggestionClickListener that carries the item.
 * AddressDiffCallback lets ListAdapter work out the changes between submitted lists.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.zalvilix.purplle.R
import com.zalvilix.purplle.model.cart.SearchAutoCompleteData
import com.zalvilix.purpllebase.views.PurplleTextView
import app.ui.binding.ActionRowBinding

class AddressListAdapter(
    val selectListener: (SearchAutoCompleteData) -> Unit,
) : ListAdapter<SearchAutoCompleteData, RecyclerView.ViewHolder>(AddressDiffCallback()) {

    /**
     * Each bind sets a new click listener that captures this position's item, so a recycled row
     * never reports the item it showed before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as AddressViewHolder
        val item = getItem(position)

        // A null item or a null address field shows as empty text, so the recycled row's old text
        // is not kept.
        viewHolder.primaryText.text = item?.primaryAddress ?: ""
        viewHolder.secondaryText.text = item?.secondaryAddress ?: ""
        viewHolder.layout.setOnClickListener(SearchSuggestionClickListener(this, item))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.location_selector_address_item_layout, parent, false)

        // Id of the first child that could not be found, reported in the error below.
        var missingId = R.id.cl_search_autosuggestion_item
        // Children are looked up in binding order, and each success moves missingId on to the next
        // id, so a failure leaves it naming the absent view. For example, a layout lacking only
        // ic_location reaches the throw with missingId equal to R.id.ic_location.
        val clSearchAutosuggestionItem =
            ViewBindings.findChildViewById<ConstraintLayout>(itemView, R.id.cl_search_autosuggestion_item)
        if (clSearchAutosuggestionItem != null) {
            missingId = R.id.divider
            val divider = ViewBindings.findChildViewById<View>(itemView, R.id.divider)
            if (divider != null) {
                missingId = R.id.ic_location
                val icLocation = ViewBindings.findChildViewById<ImageView>(itemView, R.id.ic_location)
                if (icLocation != null) {
                    missingId = R.id.tv_address_primary
                    val tvAddressPrimary =
                        ViewBindings.findChildViewById<PurplleTextView>(itemView, R.id.tv_address_primary)
                    if (tvAddressPrimary != null) {
                        missingId = R.id.tv_address_secondary
                        val tvAddressSecondary =
                            ViewBindings.findChildViewById<PurplleTextView>(itemView, R.id.tv_address_secondary)
                        if (tvAddressSecondary != null) {
                            // The root view must itself be a ConstraintLayout, otherwise this cast
                            // throws ClassCastException.
                            val binding = ActionRowBinding(
                                itemView as ConstraintLayout,
                                clSearchAutosuggestionItem,
                                divider,
                                icLocation,
                                tvAddressPrimary,
                                tvAddressSecondary,
                            )
                            return AddressViewHolder(binding)
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and the resource name of missingId points the
        // error at the layout id.
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    class AddressViewHolder(binding: ActionRowBinding) : RecyclerView.ViewHolder(binding.root) {
        val primaryText: PurplleTextView = binding.titleText
        val secondaryText: PurplleTextView = binding.actionText
        val layout: ConstraintLayout = binding.container
    }

    class AddressDiffCallback : DiffUtil.ItemCallback<SearchAutoCompleteData>() {
        /**
         * Two suggestions count as one row when their placeId matches, so an entry updated under
         * the same placeId is animated as a change, not as a removal plus an insertion.
         */
        override fun areItemsTheSame(
            oldItem: SearchAutoCompleteData,
            newItem: SearchAutoCompleteData,
        ): Boolean = oldItem.placeId == newItem.placeId

        override fun areContentsTheSame(
            oldItem: SearchAutoCompleteData,
            newItem: SearchAutoCompleteData,
        ): Boolean = oldItem == newItem
    }
}
