/*
 * Sealed set of one-shot effects: a toast message, a page-data request, and navigation carrying a
 * nullable srId.
 */
package returnimage

sealed interface ReturnImageReUploadEffect {
    data class ShowToast(val message: String) : ReturnImageReUploadEffect
    /**
     * All three fields default to null, so any subset may be given.
     */
    data class CallPageData(
        val pageType: String? = null,
        val pageTypeValue: String? = null,
        val pageTitle: String? = null
    ) : ReturnImageReUploadEffect

    data class NavigateToJourneyScreen(val srId: Long?) : ReturnImageReUploadEffect
}
