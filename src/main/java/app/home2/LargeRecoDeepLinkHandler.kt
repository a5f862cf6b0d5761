/*
 * Forwards a tapped large recommendation item's deep link, which may be null, to the callback.
 */
package app.home2

import com.zalvilix.purplle.domain.models.LargeRecoItemUi

class LargeRecoDeepLinkHandler(
    private val onDeepLinkClick: (String?) -> Unit
) : (LargeRecoItemUi) -> Unit {

    override fun invoke(item: LargeRecoItemUi) {
        onDeepLinkClick.invoke(item.deepLink)
    }
}
