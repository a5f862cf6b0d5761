package app.common

import androidx.compose.runtime.Composable
import com.zalvilix.purplle.model.cymeVia.CymeViaItem
import app.cymevia.ui.QuickRootViewHost

/** Renders the quick-view bottom sheet content for a [CymeViaItem]. */
class QuickViewSheetContent(val deal: CymeViaItem) {
    /**
     * Hands [deal] with the host's [dismissCallback] and [provideGetCurrentProductId]
     * to the quick-view sheet.
     */
    @Composable
    operator fun invoke(
        dismissCallback: (Any?, Any?) -> Unit,
        provideGetCurrentProductId: (Any?) -> Any?
    ) {
        // The callbacks are passed through as given. This class only supplies the deal and keeps
        // no state.
        QuickRootViewHost(
            deal,
            dismissCallback,
            { event -> provideGetCurrentProductId(event) }
        )
    }
}
