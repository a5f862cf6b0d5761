/*
 * Holds the CardPanelBinding of a FreebieAdapter2 card, rooted at its rootLayout.
 */
package app.ui

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardPanelBinding

class FreebieViewHolder(
    val binding: CardPanelBinding,
) : RecyclerView.ViewHolder(binding.rootLayout)
