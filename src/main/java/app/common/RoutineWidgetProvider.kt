/*
 * Wraps a nullable RoutineWidgetView as ComposableContent; a null routine draws
 * RoutineLoadingWidget, and otherwise RoutineContent draws it with three handlers, each built from
 * this provider.
 */
package app.common

import androidx.compose.runtime.Composable
import app.compose.layout.ProductWidgetCallback
import app.compose.layout.RoutineContent
import app.compose.layout.RoutineLoadingWidget
import app.model.RoutineWidgetView

/** Bridges a [RoutineWidgetView] into the generic renderer. */
class RoutineWidgetProvider(
    val routine: RoutineWidgetView?,
    val callbacks: ProductWidgetCallback
) : ComposableContent {
    @Composable
    override fun renderContent() {
        // The check smart-casts the val routine to non-null, so RoutineContent receives a non-null
        // value.
        if (routine == null) {
            RoutineLoadingWidget()
        } else {
            RoutineContent(
                routine,
                ProductItemClickHandler(this),
                ProductImpressionHandler(this),
                ProductActionHandler(this)
            )
        }
    }
}
