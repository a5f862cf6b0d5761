/*
 * Navigation requests: a page-data call whose type and title default to the same string, or a
 * nullable deep link.
 */
package returnjourney.state

sealed interface NavigationEvent {
    data class CallPageData(
        val pageType: String = "return_thank_you",
        val pageTypeValue: String? = null,
        val pageTitle: String = "return_thank_you",
    ) : NavigationEvent
    data class NavigateToDeeplinkScreen(val deepLink: String?) : NavigationEvent
}
