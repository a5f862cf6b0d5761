@file:JvmName("BankCheckbox")

package app.compose.common

import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import app.common.ComposeContentWithDimViewHost

/**
 * The quick-view sheet over the screen's content root (QuickViewSheetLambda; ComposeSheetLambda
 * restarts it). content gets a dismiss action taking the product id shown and whether the cart must
 * refresh, and a way to hand over the current product id. Once the sheet is gone,
 * onClose gets that id and flag; a swipe or a tap outside closes with the current product and no
 * refresh.
 */
@Composable
fun addSheetContent(
    container: ViewGroup,
    composeView: ComposeView,
    content: @Composable (dismissCallback: (Any?, Any?) -> Unit, provideGetCurrentProductId: (Any?) -> Any?) -> Unit,
    onClose: (String?, Boolean) -> Unit,
) {
    val closing = remember { QuickViewClosing() }
    ComposeContentWithDimViewHost(
        container,
        composeView,
        "quick_view",
        { dismiss ->
            content(
                { productId, refresh ->
                    closing.productId = productId as String?
                    closing.refresh = refresh as Boolean
                    closing.dismissed = true
                    dismiss()
                },
                { productId -> closing.currentProductId = productId as String? },
            )
        },
    ) {
        if (closing.dismissed) {
            onClose(closing.productId, closing.refresh)
        } else {
            onClose(closing.currentProductId, false)
        }
    }
}

/** How the quick-view sheet was closed. */
private class QuickViewClosing {
    var productId: String? = null
    var refresh = false
    var dismissed = false
    var currentProductId: String? = null
}
