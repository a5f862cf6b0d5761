/*
 * Displays the small image of each Images entry in a card, one card per list element, and loads it
 * with Glide into a CouponViewHolder's binding.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zalvilix.purplle.R
import com.zalvilix.purplle.model.cart.Images
import app.ui.binding.CardImageBinding
import com.google.android.material.card.MaterialCardView
import androidx.viewbinding.ViewBindings

class CouponImageAdapter(val images: List<Images>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = images.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val couponHolder = holder as CouponViewHolder
        val imageData = images[position]
        // Glide is scoped to the image view, and loading into the same view again replaces the
        // request from the row's earlier bind.
        Glide.with(couponHolder.binding.image)
            .load(imageData.smallImage)
            .into(couponHolder.binding.image)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.coupon_gratification_image, parent, false)
        // The layout root must be a MaterialCardView, and a missing iv_product child raises
        // NullPointerException naming that resource id.
        val image = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_product)
        if (image == null) {
            val resourceName = view.resources.getResourceName(R.id.iv_product)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return CouponViewHolder(CardImageBinding(view as MaterialCardView, image))
    }
}
