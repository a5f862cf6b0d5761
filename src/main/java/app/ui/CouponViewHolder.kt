/*
 * Holds a card image binding and uses its card view as the item view.
 */
package app.ui

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardImageBinding

class CouponViewHolder(
    val binding: CardImageBinding,
) : RecyclerView.ViewHolder(binding.cardView)
