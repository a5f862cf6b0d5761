package app.home.components

import ui.model.RecoItemUi

/** Passes each item on to [action] together with the fixed [index]. */
class IndexedItemCallback(
    val index: Int,
    val action: (RecoItemUi, Int) -> Unit
) : (RecoItemUi) -> Unit {
    /**
     * Each item is forwarded with the same index fixed at construction.
     */
    override fun invoke(item: RecoItemUi) {
        action(item, index)
    }
}
