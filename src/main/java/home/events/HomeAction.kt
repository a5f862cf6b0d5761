/*
 * Home screen actions: refresh or authentication change, each with a loader flag that defaults
 * differently, or a plain reload.
 */
package home.events

sealed class HomeAction {

    data class RefreshHomePage(
        val showLoader: Boolean = true,
    ) : HomeAction()

    data class AuthenticationChange(
        val showLoader: Boolean = false,
    ) : HomeAction()

    object Reload : HomeAction()
}
