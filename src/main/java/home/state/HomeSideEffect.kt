/*
 * Closed set of home screen outputs: no action, a page-data request with nullable fields, a toast
 * message or a deep link.
 */
package home.state

sealed interface HomeSideEffect {
    object NoAction : HomeSideEffect
    data class CallPageData(val pageType: String?, val pageTypeValue: String?, val pageTitle: String?): HomeSideEffect
    data class ShowToast(val message: String): HomeSideEffect
    data class NavigateToDeepLink(val deepLink: String): HomeSideEffect
}
