package app.listeners

/**
 * Every item-set member takes HashSet<*>, so the element type is not checked by this interface.
 */
interface SelectionListener {
    fun getLabel(): String
    fun getSubtitle(): String
    fun onShow()
    fun addItems(items: HashSet<*>)
    fun removeItems(items: HashSet<*>)
    fun setSelectedItems(items: HashSet<*>)
    fun setTitle(title: String)
    fun setEnabled(enabled: Boolean)
    fun onCancel()
    fun clearSelection()
    fun refresh()
    fun hide()
    fun reset()
}
