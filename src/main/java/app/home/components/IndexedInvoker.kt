/*
 * Ignores the item it receives and calls the action with the item and index captured at
 * construction.
 */
package app.home.components

import ui.model.RecoItemUi

class IndexedInvoker(
    private val action: Function2<RecoItemUi, Int, Unit>,
    private val item: RecoItemUi,
    private val index: Int
) : Function1<RecoItemUi, Unit> {
    override fun invoke(view: RecoItemUi) {
        action.invoke(item, index)
    }
}
