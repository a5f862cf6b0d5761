/*
 * Adapts FlashDeliverySection to ComposableContent; subtitle is passed before note, not in
 * constructor order.
 */
package app.common

import androidx.compose.runtime.Composable
import app.ui.compose.FlashDeliverySection

class FlashDeliverySectionProvider(private val title:String?,private val note:String?,private val subtitle:String?,private val expanded:Boolean) : ComposableContent {

    @Composable
    override fun renderContent() {
        FlashDeliverySection(title, subtitle, note, expanded)
    }

}
