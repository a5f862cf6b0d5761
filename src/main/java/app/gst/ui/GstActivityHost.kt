package app.gst.ui

/** The screen that shows the GST invoice card; the card's edit tap opens the GST details there. */
interface GstActivityHost {
    fun onGstEdit()
}
