package brividex

import app.brividex.BriviDexIntent
import home.events.HomeAction

/**
 * Main-activity events for the listing screen: a login change reloads the page without a loader;
 * every other home action is ignored.
 */
internal class ShopRecoCloseClickListener(
    private val onShopRecoItemEvent: (BriviDexIntent) -> Unit
) : (HomeAction) -> Unit {
    override fun invoke(event: HomeAction) {
        if (event is HomeAction.AuthenticationChange) {
            onShopRecoItemEvent(BriviDexIntent.Refresh())
        }
    }
}
