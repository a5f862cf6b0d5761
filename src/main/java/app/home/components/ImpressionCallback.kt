/*
 * Binds a fixed index to a callback, so callers pass only the item.
 */
package app.home.components

import app.models.WidgetItem

class ImpressionCallback(
    val index: Int,
    val callback: (WidgetItem, Int) -> Unit
) : (WidgetItem) -> Unit {
    override fun invoke(item: WidgetItem) = callback(item, index)
}
