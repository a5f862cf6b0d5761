/*
 * Effects form a sealed set, so a when over them must handle every case.
 */
package events

sealed interface ThankYouEffect {
    data object StartAnimation: ThankYouEffect

    data class ShowToast(val message: String): ThankYouEffect

    data object AddedToCart: ThankYouEffect

    data class SetPageData(val pageType: String?, val pageTypeValue: String?, val pageTitle: String?) : ThankYouEffect
}
