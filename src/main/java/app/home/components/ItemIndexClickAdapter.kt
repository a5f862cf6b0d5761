/*
 * Passes the invoked item to a two-argument click callback together with the index fixed at
 * construction.
 */
package app.home.components

import ui.model.RecoItemUi

/**
 * item click adapter
 */
class ItemIndexClickAdapter(
    private val index: Int,
    private val onClick: (RecoItemUi, Int) -> Unit
) : (RecoItemUi) -> Unit {
    override fun invoke(it: RecoItemUi) {
        onClick(it, index)
    }
}
