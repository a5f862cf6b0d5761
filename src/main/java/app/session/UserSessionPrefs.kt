/*
 * Exposes session data and UI flags stored in preferences through the SelectionListener interface,
 * with each member doing exactly one read or write of a fixed key. Each call fetches
 * AppPreferences2.getInstance(context) again and then uses userPrefs, appPrefs or store depending
 * on the key. The class keeps no state of its own besides the context.
 */
package app.session

import android.content.Context
import app.listeners.SelectionListener
import app.prefs.AppPreferences2

class UserSessionPrefs(val context: Context) : SelectionListener {
    /**
     * A missing or null stored value comes back as an empty string, so label and subtitle never
     * return null.
     */
    override val label: String
        get() = AppPreferences2.getInstance(context).userPrefs.getString("user_id", "") ?: ""

    override val subtitle: String
        get() = AppPreferences2.getInstance(context).userPrefs.getString("email", "") ?: ""


    /**
     * Unlike label, this read passes null as the default, so callers get null when no session id
     * is stored.
     */
    override fun getSessionId(): String? =
        AppPreferences2.getInstance(context).store.getString("session_id", null)

    override fun reset() {
        AppPreferences2.getInstance(context).appPrefs.remove("cart_count")
    }

    override fun refresh() {
        AppPreferences2.getInstance(context).userPrefs.remove("gst_invoice_data")
    }

    override fun onShow() {
        AppPreferences2.getInstance(context).appPrefs.putString("new_upsell_coupon", null)
    }

    override fun hide() {
        AppPreferences2.getInstance(context).appPrefs.putBoolean("dismiss_upsell_widget_after_user_choice", false)
    }

    override fun onCancel() {
        AppPreferences2.getInstance(context).appPrefs.putBoolean("dismiss_shipping_widget", false)
    }

    override fun clearSelection() {
        AppPreferences2.getInstance(context).appPrefs.putString("upsell_gift_unlocked_offer_id", null)
    }

    override fun setTitle(dob: String) {
        AppPreferences2.getInstance(context).userPrefs.putString("user_dob", dob)
    }

    override fun setEnabled(isEnabled: Boolean) {
        AppPreferences2.getInstance(context).userPrefs.putBoolean("edit_dob_flag", isEnabled)
    }

    /**
     * Writes the given set whole under the same key that removeItems writes, so whichever of the
     * two runs last decides what is stored.
     */
    override fun addItems(data: HashSet<String>) {
        AppPreferences2.getInstance(context).appPrefs.putStringSet("freebie_offer_id", data)
    }

    override fun removeItems(freebieIds: HashSet<String>) {
        AppPreferences2.getInstance(context).appPrefs.putStringSet("freebie_offer_id", freebieIds)
    }

    override fun saveUpsellOfferIds(upsellIds: HashSet<String>) {
        AppPreferences2.getInstance(context).appPrefs.putStringSet("upsell_offer_ids", upsellIds)
    }
}
