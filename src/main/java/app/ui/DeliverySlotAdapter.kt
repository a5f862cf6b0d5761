/*
 * Shows each delivery-slot string as a row, highlighting the row at selectedPosition with a
 * selected background and bold text. Each bind attaches an InvokeClickListener to the row. That
 * listener wraps a SlotSelectionHandler for this adapter, which sets selectedPosition and redraws
 * the list. Rows are inflated by hand and wrapped in a TextBinding.
 */
package app.ui

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.zalvilix.purplle.R
import com.zalvilix.purplle.dialog.DeliverySlotSelectionBottomSheet
import com.zalvilix.purpllebase.views.PurplleTextView
import app.ui.binding.TextBinding

class DeliverySlotAdapter(
    val context: Context,
    var slots: ArrayList<String>,
    val listener: DeliverySlotSelectionBottomSheet.SlotListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    //  Inner ViewHolder
    inner class SlotViewHolder(
        val binding: TextBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    //  Selected index
    var selectedPosition: Int = -1

    override fun getItemCount(): Int = slots.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        holder as SlotViewHolder

        // A null entry skips binding, so a recycled row keeps whatever it showed before.
        slots[position]?.let { value ->

            val selected = selectedPosition
            // A new handler is made on every bind; it holds only the adapter, so it carries no
            // per-row state.
            val clickHandler = SlotSelectionHandler(this)


            holder.binding.run {
                titleText.text = value

                // Both branches set the background and the typeface, so a recycled row never keeps
                // the other state's style.
                if (position == selected) {
                    root.setBackgroundResource(R.drawable.delivery_selected_bg)
                    titleText.setTypeface(null, Typeface.BOLD)
                } else {
                    root.setBackgroundResource(R.drawable.delivery_item_bg)
                    titleText.setTypeface(null, Typeface.NORMAL)
                }

                // The listener captures the bind-time position and text.
                root.setOnClickListener(
                    InvokeClickListener(clickHandler,position, value)
                )
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(context)

        val view = inflater.inflate(
            R.layout.delivery_slot_item,
            parent,
            false,
        )

        // If the layout lacks tv_dly_slot, this throws a NullPointerException naming the missing
        // resource.
        val titleText = ViewBindings.findChildViewById<PurplleTextView>(view, R.id.tv_dly_slot)
        if (titleText == null) {
            val resourceName = view.resources.getResourceName(R.id.tv_dly_slot)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
        val binding = TextBinding(view as ConstraintLayout, titleText)

        return SlotViewHolder(binding)
    }
}
