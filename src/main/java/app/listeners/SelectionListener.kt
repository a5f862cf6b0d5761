/*
 * Declares the contract an implementer provides: two read-only text properties, callbacks for
 * visibility and state, and methods that take sets of string IDs.
 */
package app.listeners

interface SelectionListener {
    val label: String
    val subtitle: String
    fun onShow()
    fun addItems(data: HashSet<String>)
    fun removeItems(freebieIds: HashSet<String>)
    fun saveUpsellOfferIds(upsellIds: HashSet<String>)
    fun setTitle(title: String)
    fun setEnabled(enabled: Boolean)
    fun onCancel()
    fun clearSelection()
    fun refresh()
    fun hide()
    fun reset()
    fun getSessionId(): String?
}
