/*
 * Forwards the item's deepLink to onTitle, which accepts null.
 */
package app.reco.ui

import ui.model.RecoItemUi

internal class RecoTitleHandler(
    private val onTitle: (String?) -> Unit,
) : (RecoItemUi) -> Unit {
    override fun invoke(recoItemUi: RecoItemUi) {
        onTitle(recoItemUi.deepLink)
    }
}
