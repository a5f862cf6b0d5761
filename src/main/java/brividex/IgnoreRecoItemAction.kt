/*
 * Supplies a do-nothing callback that discards any RecoItemUi passed to it.
 */
package brividex

import ui.model.RecoItemUi

object IgnoreRecoItemAction : Function1<RecoItemUi, Unit> {
    override fun invoke(p1: RecoItemUi) {}
}
