package gst.state

/**
 * Represents user actions or events within the GST details input screen.
 */
interface GstEvent {
    /**
     * Sent when the popup is shown. The cart id may be null.
     */
    data class PopupDisplayed(val cartId: String?) : GstEvent


    /**
    * Signifies that the value in the GSTIN input field has changed.
    *
    * @property gstin The new GSTIN string entered by the user. Can be null.
    */
    data class GstinValueChanged(val gstin: String?) : GstEvent

    /**
     * Signifies that the value in the email input field has changed.
     *
     * @property email The new email string entered by the user. Can be null.
     */
    data class EmailValueChanged(val email: String?) : GstEvent

}
