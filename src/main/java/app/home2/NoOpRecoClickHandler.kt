package app.home2

import ui.model.RecoItemUi

/**
 * No-op click handler for reco items.
 * Used when click action is not needed.
 */
internal val NoOpRecoClickHandler: (RecoItemUi) -> Unit = { _ ->
    // Intentionally empty - no action on reco item click
}
