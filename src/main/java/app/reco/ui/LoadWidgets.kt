/*
 * Collects the tracker repository's default load into WidgetsCollector, which stores the cart item
 * ids.
 */
package app.reco.ui

// ── Generic widget loading ──────────────────────────────────────────────────

suspend fun loadWidgets(viewModel: HomeViewModel) {
    viewModel.tracker.repository.loadDefault().collect(
        WidgetsCollector(viewModel))
}
