/*
 * Wraps a search keyword in SearchAction.LoadAsync and sends it to onAction.
 */
package app.reco.ui

import app.search.ui.SearchAction

internal class StringActionWrapper(
    private val onAction: (SearchAction) -> Unit
) : (String) -> Unit {
    override fun invoke(keyword: String) {
        onAction(SearchAction.LoadAsync(keyword))
    }
}
