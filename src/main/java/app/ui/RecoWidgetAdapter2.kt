/*
 * Renders a vertical list of recommendation widgets, each row holding a horizontal
 * ImpressionRecyclerView whose InnerProductAdapter shows that widget's items. Binding a row builds
 * a fresh child adapter and wires the layout manager, impression parameters and circular
 * indicator. It also schedules the first impression send and records the child adapter in
 * childAdapters under the row position. notifyChildItemChanged looks adapters up in that map, so
 * one product inside a widget can be refreshed without rebinding the whole row.
 */
package app.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalvilix.purplle.R
import com.zalvilix.purplle.dialog.SimilarProductsDialog
import com.zalvilix.purplle.helper.ImpressionRecyclerView
import com.zalvilix.purplle.model.RecoWidget
import com.zalvilix.purpllebase.PurplleApplication
import com.zalvilix.purpllebase.views.CircularIndicatorView

class RecoWidgetAdapter2(
    val context: Context,
    val recoWidgets: List<RecoWidget>,
    val pageType: String,
    val pageTypeValue: String,
    val pageTitle: String?,
    val similarProductsDialog: SimilarProductsDialog?,
    val showTitles: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Insertion-ordered map from a parent row position to the child adapter last bound there;
     * rebinding a position overwrites its entry.
     */
    val childAdapters = LinkedHashMap<Int, InnerProductAdapter<*>>()

    override fun getItemCount(): Int = recoWidgets.size

    /**
     * Does nothing when no child adapter has been recorded for parentPosition.
     */
    fun notifyChildItemChanged(parentPosition: Int, careChildPosition: Int) {
        childAdapters[parentPosition]?.notifyItemChanged(careChildPosition)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewHolder = holder as RecoWidgetViewHolder
        val recyclerView = itemViewHolder.recyclerView
        val indicatorView = itemViewHolder.indicator
        val textView = itemViewHolder.titleView
        val recoBanners = recoWidgets[position].items

        // With several widgets the indicator is always hidden and 48 is passed on. With one widget
        // the indicator appears only above three items and 44 is passed on; for example, a single
        // widget of 5 items shows the indicator and uses 44.
        val result = if (recoWidgets.size > 1) {
            indicatorView.visibility = View.GONE
            48
        } else {
            indicatorView.visibility = if (recoBanners.size > 3) View.VISIBLE else View.GONE
            44
        }

        recyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.very_light_grey))
        // The title layout is hidden on every bind, while the visibility of the title text view
        // follows showTitles.
        itemViewHolder.titleLayout.visibility = View.GONE
        textView.text = recoWidgets[position].title
        textView.visibility = if (showTitles) View.VISIBLE else View.GONE

        val block = recoWidgets[position].widgetId
        val podSeq = recoWidgets[position].getxId()
        val isFragment = PurplleApplication.instance.getString(R.string.is_fragment)
        // A new child adapter is created on every bind, so the row does not reuse product state
        // from an earlier bind.
        val adapter = InnerProductAdapter(context, recoBanners, position, similarProductsDialog, result, pageTypeValue, pageTitle, pageType, block, podSeq, "PRODUCT_OVERVIEW", "popup_slider", isFragment)
        itemViewHolder.childAdapter = adapter

        recyclerView.elevation = 0f
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = itemViewHolder.childAdapter
        recyclerView.setEventViewType(PurplleApplication.instance.getString(R.string.is_fragment))
        recyclerView.setImpressionParams(pageType, pageTypeValue, pageTitle, recoWidgets[position].widgetId, recoWidgets[position].getxId(), "popup_slider", null)
        // The indicator is set up after the layout manager and adapter are attached to the
        // recycler view.
        indicatorView.setup(recyclerView, linearLayoutManager)

        // Posted once per bind on the main looper, with a delay of 1000 ms: the first impressions.
        Handler(Looper.getMainLooper()).postDelayed({ itemViewHolder.recyclerView.sendImpressions(false) }, 1000L)
        childAdapters[itemViewHolder.bindingAdapterPosition] = adapter
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.reco_listing_recycler, parent, false)
        return RecoWidgetViewHolder(view)
    }

    class RecoWidgetViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var childAdapter: InnerProductAdapter<*>? = null
        val recyclerView: ImpressionRecyclerView<*> = itemView.findViewById(R.id.offers_recommendation_recycler)
        val indicator: CircularIndicatorView = itemView.findViewById(R.id.indicator_layout)
        val titleLayout: ConstraintLayout = itemView.findViewById(R.id.title_layout)
        val titleView: TextView = itemView.findViewById(R.id.reco_widget_title)
    }
}
