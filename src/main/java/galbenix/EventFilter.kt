/*
 * Forwards only authentication-change home actions to the delegate, as a Refresh action; every
 * other event is ignored.
 */
package galbenix

import pritetra.GalbeNixAction
import home.events.HomeAction

internal class EventFilter(private val delegate: (GalbeNixAction) -> Unit) : (HomeAction) -> Unit {
    override fun invoke(event: HomeAction) {
        if (event is HomeAction.AuthenticationChange) {
            delegate(GalbeNixAction.Refresh)
        }
    }
}
