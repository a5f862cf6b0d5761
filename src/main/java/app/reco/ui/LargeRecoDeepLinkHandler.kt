/*
 * Opens a large reco item by passing its deep link to onDeepLink.
 */
package app.reco.ui

import com.zalvilix.purplle.domain.models.LargeRecoItemUi

internal class LargeRecoDeepLinkHandler(
    private val onDeepLink: (String) -> Unit,
) : (LargeRecoItemUi) -> Unit {
    override fun invoke(item: LargeRecoItemUi) {
        onDeepLink(item.deepLink)
    }
}
