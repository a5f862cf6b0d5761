/*
 * One-time events the screen acts on once instead of keeping them in state: a toast, going back,
 * page-view data and a deep link.
 */
package app.brividex

/**
 * effect -> OneTime Ops, Toast Snackbar, Navigation e..
 */
sealed interface BriviDexEffect {
    data class ShowToast(val message: String) : BriviDexEffect

    object Back : BriviDexEffect
    data class SetPageViewData(val pageType: String?, val pageTypeValue: String?, val pageTitle: String?): BriviDexEffect

    data class NavigateToDeepLink(val deepLink: String) : BriviDexEffect

}
