/*
 * Renders the steal-deals widget for a ShopBagActivity. It hands the widget callback objects that
 * each hold this provider, so they can reach the activity and the CymeVia data. The visible flag
 * becomes the widget's pauseOnLifeCycle value.
 */
package app.common


import androidx.compose.runtime.Composable
import app.cymevia.ui.ActivityRef
import app.cymevia.ui.StealDealsWidget
import app.ui.components.ToolbarActionLambda
import app.ui.components.ToolbarLambda
import com.zalvilix.purplle.activity.ShopBagActivity
import com.zalvilix.purplle.model.cymeVia.CymeVia

class CymeViaProvider
    (
    activity: ShopBagActivity?,
    val cymeVia: CymeVia?,
    val visible: Boolean
) : ComposableContent
{
    // Kept as ActivityRef; the trackers cast it back to ShopBagActivity before use.
    val activity: ActivityRef? = activity

    @Composable
    override fun renderContent()
    {
        // New handler objects are created on each composition of this method.
        val onCymeViaClick = CymeViaClickHandler(this)
        val onGetNewOffer = CymeViaTapHandler(this)
        val onChangePreferenceClick = ToolbarLambda(this, 1)
        val onConfirmClick = ToolbarActionLambda(this, 1)
        val trackImpression = CymeViaImpressionTracker(this)

        val trackUpdate = RemainingTransitionsListener(this)


        StealDealsWidget(
            cymeViaItems = cymeVia,
            pauseOnLifeCycle = visible,
            headerContent = onCymeViaClick,
            buyingOptionContent = onGetNewOffer,
            offerContent = onChangePreferenceClick,
            freeGiftOfferightContent = onConfirmClick,
            pageContent = trackImpression,
            onClick = trackUpdate
        )
    }
}
