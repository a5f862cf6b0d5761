/*
 * Turns an item-only click into an item-and-index click, supplying the index captured when built.
 */
package app.home.components

import ui.model.RecoItemUi

/**
 * simple item click handler
 */
class ItemIndexClickHandler(
    private val index: Int,
    private val onClick: (RecoItemUi, Int) -> Unit
) : (RecoItemUi) -> Unit {
    override fun invoke(item: RecoItemUi) {
        onClick(item, index)
    }
}
