/*
 * Binds a fixed item and index to a click callback, ignoring the item passed when invoked.
 */
package app.home.components

import ui.model.RecoItemUi

class ItemClickBinder(
    private val onClick: (RecoItemUi, Int) -> Unit,
    private val item: RecoItemUi,
    private val index: Int
) : Function1<RecoItemUi, Unit> {
    override fun invoke(it: RecoItemUi) {
        onClick(item, index)
    }
}
