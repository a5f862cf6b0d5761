/*
 * Forwards each clicked item to a callback together with that item's deepLink.
 */
package app.home.components

import ui.model.RecoItemUi

class ActivityContextListener(private val onClick: (RecoItemUi, String?) -> Unit) :
    Function1<RecoItemUi, Unit> {

    override fun invoke(item: RecoItemUi) {
        onClick(item, item.deepLink)
    }
}
