/*
 * Lists cart quantity options as radio-button rows, one per entry in quantities, each showing the
 * entry's title and selected state. onCreateViewHolder builds a row only after checking the three
 * children the layout needs. Each bind attaches a CartQuantityClickListener with the row position
 * to both clickable views.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.zalvilix.purplle.R
import com.zalvilix.purplle.dialog.CartQuantityDialog
import com.zalvilix.purplle.model.cart.CartQuantityModel
import com.zalvilix.purpllebase.views.PurplleTextView
import app.ui.binding.RadioOptionBinding

class CartQuantityAdapter(
    val context: Context?,
    @JvmField val quantities: List<CartQuantityModel>,
    @JvmField val dialog: CartQuantityDialog?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = quantities.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // position indexes quantities directly, so the list must not change size without a
        // matching notify call.
        val data = quantities[position]
        val holder = holder as CartQuantityViewHolder
        val binding = holder.binding
        binding.dropdownOption.text = data.title
        // isChecked is set from the model on every bind, so the check state follows isSelected,
        // not whatever the recycled view last showed.
        binding.dropdownSelector.isChecked = data.isSelected
        // The radio button and the whole row select this row's quantity.
        binding.dropdownSelector.setOnClickListener(CartQuantityClickListener(this, position))
        binding.radioButton.setOnClickListener(CartQuantityClickListener(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflation uses the adapter's context, not parent.context, and the parent is passed only
        // for layout params because attachToRoot is false.
        val view = LayoutInflater.from(context).inflate(R.layout.row_cart_quantity_item, parent, false)
        // Id of the first child that could not be found, reported in the error below.
        var missingId = R.id.quantity_text
        val labelText = ViewBindings.findChildViewById<PurplleTextView>(view, R.id.quantity_text)
        if (labelText != null) {
            missingId = R.id.radio_btn
            val optionRadio = ViewBindings.findChildViewById<AppCompatRadioButton>(view, R.id.radio_btn)
            if (optionRadio != null) {
                val rootLayout = view as RelativeLayout
                // tv_total_price is only checked for presence and is not passed to the binding.
                // When it is absent, missingId is set after the check, so the error names
                // R.id.tv_total_price.
                if (ViewBindings.findChildViewById<PurplleTextView>(view, R.id.tv_total_price) != null) {
                    return CartQuantityViewHolder(
                        RadioOptionBinding(rootLayout, labelText, optionRadio, rootLayout),
                    )
                }
                missingId = R.id.tv_total_price
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    inner class CartQuantityViewHolder(
        val binding: RadioOptionBinding,
    ) : RecyclerView.ViewHolder(binding.rootView)
}
