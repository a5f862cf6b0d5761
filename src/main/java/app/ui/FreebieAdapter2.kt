/*
 * Shows one card per freebie offer: its optional name, and a horizontal nested list of that
 * offer's products backed by OfferProductAdapter2. Each nested adapter gets a
 * FreebieClickListener2. That listener forwards product clicks to the GiftItemClickListener along
 * with the offer and this row's position. freebieIds is read by row position to give each nested
 * adapter its pre-selected product index. Holders are built by checking each required child view
 * in turn and bundling them into a CardPanelBinding.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.zalvilix.purplle.R
import com.zalvilix.purplle.fragment.GiftItemClickListener
import com.zalvilix.purplle.model.choiceoffreebies.FreebieOfferResponse
import com.zalvilix.purpllebase.views.CircularIndicatorView
import com.zalvilix.purpllebase.views.PurplleTextView
import app.helpers.hideView
import app.helpers.showView
import app.ui.binding.CardPanelBinding
import app.ui.binding.RecommendationBinding

class FreebieAdapter2(
    context: Context,
    val offers: List<FreebieOfferResponse>,
    val listener: GiftItemClickListener,
    val freebieIds: ArrayList<Int>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int = offers.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {

        // The cast holds because onCreateViewHolder only returns FreebieViewHolder.
        val viewHolder = holder as FreebieViewHolder

        val data = offers[position]

        val bind = viewHolder.binding

        val containerLayout = bind.rootLayout
        val includedRoot = bind.includedToolbar
        val offerName = bind.messageText

        val recycler = includedRoot.offersRecommendationRecycler
        val indicator = includedRoot.indicator

        // Hide header section
        includedRoot.headerLl.visibility = View.GONE

        // Set offer title
        offerName.visibility = View.GONE
        // The title is hidden first and shown only for a non-null name, so a recycled card never
        // keeps a previous offer's title.
        data.offerName?.let {
            offerName.visibility = View.VISIBLE
            offerName.text = it
        }

        // Horizontal scrolling layout
        val layoutManager = LinearLayoutManager(
            containerLayout.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )

        // A fresh horizontal LinearLayoutManager is set on each bind, replacing whatever the
        // recycled nested list had.
        recycler.layoutManager = layoutManager

        // Setup adapter
        data.offerProducts?.let { products ->

            val productAdapter =
                OfferProductAdapter2(
                    containerLayout.context,
                    products,
                    FreebieClickListener2(data, viewHolder, listener),
                    freebieIds[viewHolder.adapterPosition]
                )

            // The adapter built just above reads freebieIds at the holder's adapterPosition, so
            // freebieIds needs an entry for every row, or the lookup throws
            // IndexOutOfBoundsException.
            recycler.adapter = productAdapter

            // Remove shadow
            recycler.elevation = 0f

            // Show indicator only if required
            if (data.offerProducts.size > 3) {
                // The indicator appears only for more than three products: 4 products set it up
                // and show it, 3 hide it. When offerProducts is null, this whole block is skipped
                // and the indicator keeps its previous visibility.
                indicator.setup(recycler, layoutManager)
                indicator.showView()
            } else {
                indicator.hideView()
            }
        }
        // The divider is shown on every card, whether or not the offer has products.
        bind.dividerView.showView()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {


        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.choose_gift_layout, parent, false)

        // Id of the first required child view that is missing
        var missingId = R.id.indicator_layout
        // Each lookup that succeeds moves missingId to the next required ID. So when a lookup
        // fails, missingId names the view that was not found; if tv_title is absent, for example,
        // the exception names tv_title.
        if (ViewBindings.findChildViewById<CircularIndicatorView>(view, R.id.indicator_layout) != null) {
            missingId = R.id.layout_choose_gift
            val giftLayout = ViewBindings.findChildViewById<View>(view, R.id.layout_choose_gift)
            if (giftLayout != null) {
                val giftBinding = RecommendationBinding.bind(giftLayout)
                missingId = R.id.tv_title
                val titleView = ViewBindings.findChildViewById<PurplleTextView>(view, R.id.tv_title)
                if (titleView != null) {
                    missingId = R.id.view_separator
                    val separatorView = ViewBindings.findChildViewById<View>(view, R.id.view_separator)
                    if (separatorView != null) {
                        // The inflated root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        val binding = CardPanelBinding(view as ConstraintLayout, giftBinding, titleView, separatorView)

                        return FreebieViewHolder(binding)
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
