/*
 * Page events either set a nullable page type, value and title, or reset them.
 */
package home.events

sealed class PageEvent {
    data class SetPageData(val pageType: String?, val pageTypeValue: String?, val pageTitle: String?) : PageEvent()
    object Reset : PageEvent()
}
