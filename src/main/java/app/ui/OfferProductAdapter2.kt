/*
 * Shows an offer's products as cards in a horizontal list, each sized to a fraction of the screen
 * width. selectedPosition marks the chosen card and addedPosition marks the one already added. The
 * chosen card shows an overlay: white "added" styling if it is also addedPosition, otherwise green
 * "add" styling, and its button reads remove instead of select. Each card's button gets an
 * OfferClickListener4 holding this adapter, so the click side can reach these public selection
 * fields.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zalvilix.purplle.R
import com.zalvilix.purplle.model.choiceoffreebies.OfferProducts
import com.zalvilix.purpllebase.PurplleApplication
import com.zalvilix.purpllebase.util.KeyboardUtils
import app.helpers.StringUtils2
import app.ui.binding.EliteProRecoBinding

class OfferProductAdapter2(
    val context: Context,
    val products: List<OfferProducts>,
    @JvmField val itemListener: FreebieClickListener2,
    val addedPosition: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both start at addedPosition, so the product passed in as added is shown as selected on first
     * display.
     */
    @JvmField
    var selectedPosition: Int = addedPosition
    @JvmField
    var currentPosition: Int = addedPosition

    /**
     * Read once at construction; every card width derives from it.
     */
    val scrWidth: Int = KeyboardUtils.getScreenWidth()

    override fun getItemCount(): Int = products.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {

        val viewHolder = holder as ProductViewHolder
        val product = products[position]

        // Each card is the screen width divided by 2.5, truncated: 1080 px gives 432 px, so about
        // two and a half cards are visible at once.
        val params = FrameLayout.LayoutParams((scrWidth / 2.5).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)

        // getDimension returns a float; toInt truncates it to whole pixels for the side margins.
        val margin = context.resources.getDimension(R.dimen._1dp).toInt()
        params.setMargins(margin, 0, margin, 0)

        val binding = viewHolder.binding

        val root = binding.cardView
        val tickIcon = binding.ivTick
        val addBtn = binding.addToCart
        val addedTxt = binding.tvAddedToCart
        val addedLayout = binding.clAddedToCart

        root.layoutParams = params

        // Compared against adapterPosition rather than the bind argument, which gives the holder's
        // current position in the list.
        val isSelected = selectedPosition == viewHolder.adapterPosition
        if (isSelected) {
            addedLayout.visibility = View.VISIBLE
            // The chosen card keeps the white added-state styling only while it equals
            // addedPosition; any other chosen card gets the green add-state styling.
            if (viewHolder.adapterPosition == addedPosition) {
                addedTxt.setTextColor(context.resources.getColor(R.color.white))
                addedTxt.text = context.getString(R.string.added_to_cart)
                addedLayout.background = context.getDrawable(R.drawable.bkg_green_selected_freebie)
                tickIcon.setImageDrawable(context.getDrawable(R.drawable.pd_tick_white))
            } else {
                addedTxt.setTextColor(context.resources.getColor(R.color.primary_green_color_revamp))
                addedTxt.text = context.getString(R.string.add_to_cart)
                addedLayout.background =
                    context.getDrawable(R.drawable.green_down_curve_gradient)
                tickIcon.setImageDrawable(context.getDrawable(R.drawable.pd_tick_green))
            }
            addBtn.text = context.getString(R.string._remove)
        } else {
            // INVISIBLE rather than GONE keeps the overlay's space, so the card's size does not
            // change when it is selected or cleared.
            addedLayout.visibility = View.INVISIBLE
            addBtn.text = context.getString(R.string._select)
        } // Get the image URL from the first image object
        // Only the first image is used; a product with an empty images list makes this throw
        // IndexOutOfBoundsException.
        val imageUrl = product.images[0].smallImage

// Proceed only if smallImage is not null or blank
        if (imageUrl != null && imageUrl.trim { it <= ' ' }.isNotEmpty()) {
            // Reached only for a URL that is non-blank after trimming whitespace and control
            // characters. A blank URL starts no load, so a recycled card keeps its previous image.
            val requestOptions = Glide.with(context)

            requestOptions
                .load(StringUtils2.buildImageUrl(PurplleApplication.T, imageUrl.trim { it <= ' ' }))
                .error(R.color.white)
                .placeholder(R.color.white)
                .into(binding.productImage)
        }
        binding.productName.text = product.name

        // Given the adapter, holder and product so the click can act on this adapter's selection
        // state for that card.
        addBtn.setOnClickListener(
            OfferClickListener4(
                this,
                viewHolder,
                product
            )
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {


        val inflater = LayoutInflater.from(context)

        //  binder pattern
        val binding =
            EliteProRecoBinding.inflate(inflater, parent)

        // The holder's itemView is the binding's rootCard.
        return ProductViewHolder(
            binding = binding,
        )
    }

    //  ViewHolder with binding
    inner class ProductViewHolder(
        @JvmField val binding: EliteProRecoBinding,
    ) : RecyclerView.ViewHolder(binding.rootCard)
}
