/*
 * Opens a small reco item by passing its deep link, which may be null, to onDeepLink.
 */
package app.reco.ui

import com.zalvilix.purplle.domain.models.SmallRecoItemUi

internal class SmallRecoDeepLinkHandler(
    private val onDeepLink: (String?) -> Unit,
) : (SmallRecoItemUi) -> Unit {
    override fun invoke(item: SmallRecoItemUi) {
        onDeepLink(item.deepLink)
    }
}
