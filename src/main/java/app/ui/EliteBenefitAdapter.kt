/*
 * Renders each string in benefits as HTML into a single TextView row inflated from
 * elite_benefit_item.
 */
package app.ui

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalvilix.purplle.R

class EliteBenefitAdapter(
    val benefits: List<String>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class BenefitViewHolder(
        view: View,
    ) : RecyclerView.ViewHolder(view) {

        /**
         * Looked up once per holder, so binds only set text and do not search the view tree.
         */
        val benefitText: TextView
            = itemView.findViewById(R.id.elite_benefit_tv)
    }

    override fun getItemCount(): Int = benefits.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {

        val viewInflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.elite_benefit_item, parent, false)

        return BenefitViewHolder(viewInflate)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // The cast holds because onCreateViewHolder only ever creates BenefitViewHolder.
        val vh = holder as BenefitViewHolder

        // The string is parsed as HTML markup, not shown as plain text.
        val rawHtml = benefits[position]

        // Benefit text is HTML markup
        vh.benefitText.text = Html.fromHtml(rawHtml)
    }
}
