/*
 * Shows a list of TextIcons rows, one per item, each with HTML-formatted text and an icon loaded
 * by Glide.
 */
package app.ui

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zalvilix.purplle.R
import com.zalvilix.purplle.model.cart.TextIcons

class TextIconAdapter(
    val items: List<TextIcons>,
    val context: Context,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewHolder = holder as TextIconViewHolder
        // The text is parsed as HTML, so markup in the item text renders as styled spans, not as
        // literal tags.
        itemViewHolder.textView.text = Html.fromHtml(items[position].text)
        Glide.with(context)
            .load(items[position].icon)
            .into(itemViewHolder.iconView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.text_icon_item, parent, false)
        return TextIconViewHolder(view)
    }

    class TextIconViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * requireViewById throws if either child is missing from text_icon_item, so the failure
         * comes at holder creation and not at bind.
         */
        val textView: TextView = itemView.requireViewById(R.id.text_tv)
        val iconView: ImageView = itemView.requireViewById(R.id.icon_iv)
    }
}
