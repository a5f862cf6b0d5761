/*
 * Adapts an item-and-index action into a single-argument callback bound to one fixed item and
 * index.
 */
package app.home.components

import ui.model.RecoItemUi

class ItemIndexInvoker(
    val action: Function2<RecoItemUi,Int, Unit>,
    val  item:RecoItemUi,
    val index:Int
) :Function1<RecoItemUi, Unit>
{
    override fun invoke(it:RecoItemUi)
    {
        // The passed-in argument is ignored, and the stored item and index are used instead.
        action(item,index)
    }
}
