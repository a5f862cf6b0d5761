/*
 * An item-and-index action whose call accepts both arguments and does nothing with them.
 */
package app.home.components

import ui.model.RecoItemUi

internal object NoOpItemIndexAction : Function2<RecoItemUi,Int, Unit>
{
    override fun invoke(item:RecoItemUi,index:Int)
    {
    }
}
