/*
 * Passes the received item, plus the index captured at construction, to the stored two-argument
 * handler.
 */
package app.home.components

import ui.model.RecoItemUi

class ItemIndexedInvoker(
    private val index: Int,
    private val onClick: Function2<RecoItemUi, Int, Unit>
) : Function1<RecoItemUi, Unit> {
    override fun invoke(onClick: RecoItemUi) {
        this.onClick.invoke(onClick,
            index)
    }
}
