/*
 * Lists one-off actions for the return-summary screen to carry out.
 */
package returnorder.ui2

sealed interface UiEffect {
    /**
     * srId may be null, so the receiver must cope without an id.
     */
    data class NavigateToJourneyScreen(val srId: Long?) : UiEffect
    data class ShowToast(val message: String) : UiEffect

   /**
    * Page type and title both default to return_summary.
    */
   data class CallPageData(
       val pageType: String = "return_summary",
       val pageTypeValue: String? = null,
       val pageTitle: String = "return_summary"
   ) : UiEffect

}
