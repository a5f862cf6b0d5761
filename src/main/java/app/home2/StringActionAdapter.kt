/*
 * Turns a deeplink string callback into a HomeIntent.LoadAsync dispatched through onActionClick.
 */
package app.home2

import home.state.HomeIntent

class StringActionAdapter(val onActionClick: (HomeIntent) -> Unit) : (String) -> Unit {
    override fun invoke(deeplink: String) = onActionClick(
        HomeIntent.LoadAsync(deeplink)
    )
}
