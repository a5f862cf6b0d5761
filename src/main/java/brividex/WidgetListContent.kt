/*
 * Fills a lazy list from the UI state. When widgets are present, each index is rendered by a
 * FreeGiftsList built over the whole widget list and the callbacks, and a spacer is added after
 * the last widget. When there are no widgets and an error is set, a single panel shows a fixed
 * message and a Retry button. When neither holds, no items are added.
 */
package brividex

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.brividex.BriviDexIntent
import app.brividex.BriviDexUiState
import analytics.AnalyticsEvent
import com.zalvilix.purplle.model.video.ProductItem
import theme.AppColors as AppColor
import theme.getSize

/**
 * The spacing value pads the error panel and is also handed to every row. showFooter only chooses
 * the footer spacer's background.
 */
internal class WidgetListContent(
    private val state: BriviDexUiState,
    private val spacing: Dp,
    private val onAction: (BriviDexIntent) -> Unit,
    private val onEvent: (AnalyticsEvent) -> Unit,
    private val onNavigate: (String) -> Unit,
    private val showFooter: Boolean,
    private val onProductNavigate: (ProductItem) -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(p1: LazyListScope) {
        // A null widget list counts as empty. Widgets therefore take precedence, and the error
        // shows only when no widgets exist.
        val widgets = state.widgets ?: emptyList()
        val error = state.error
        // eventData is null whenever responseData is null, and it is passed to each row as it is.
        val eventData = state.responseData?.eventData

        if (widgets.isNotEmpty()) {
            // The key and the contentType come from helper objects built over the same widget
            // list. Compose requires the keys to be unique across items. A fresh FreeGiftsList is
            // built on each item composition and is invoked with the item scope and the index.
            p1.items(
                count = widgets.size,
                key = IndexedItemRenderer(
                    renderItem = WidgetIdSelector(),
                    items = widgets
                ),
                contentType = ListItemKeyLookup(items = widgets)
            ) { index ->
                FreeGiftsList(
                    widgets = widgets,
                    state = state,
                    onAction = onAction,
                    onNavigate = onNavigate,
                    onEvent = onEvent,
                    eventData = eventData,
                    spacing = spacing,
                    onProductNavigate = onProductNavigate,
                ).invoke(this, index)
            }
            p1.item {
                val sizes = MaterialTheme.getSize()
                // The footer is XXL tall in both cases. Only when showFooter is false does it get
                // a fixed background color.
                if (showFooter) {
                    Spacer(Modifier.height(sizes.XXL))
                } else {
                    Spacer(
                        Modifier
                            .height(sizes.XXL)
                            .background(Color(0xFFEEFAF2))
                    )
                }
            }
        } else if (error != null) {
            // This branch shows only a fixed message. Nothing from the error value itself is
            // displayed.
            p1.item {
                val sizes = MaterialTheme.getSize()
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White)
                        .padding(spacing),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    // The newline splits the message across two lines.
                    Text(
                        text = "Something went wrong\nTap retry to try again",
                        style = TextStyle(
                            color = AppColor.darkGray_Light,
                            fontSize = sizes.textSizeNormal
                        )
                    )
                    Spacer(modifier = Modifier.height(sizes.M))
                    // Retry sends BriviDexIntent.Retry through onAction. The panel stays on
                    // screen until the state changes.
                    Button(
                        shape = RoundedCornerShape(22.dp),
                        onClick = { onAction(BriviDexIntent.Retry) },
                        colors = ButtonDefaults.buttonColors(containerColor = AppColor.green),
                        content = {
                            Text(
                                text = "Retry",
                                textAlign = TextAlign.Center,
                                color = AppColor.whiteCornStyle,
                                style = TextStyle(AppColor.whiteCornStyle, fontSize = sizes.textSizeLarge)
                            )
                        },
                    )
                }
            }
        }
    }
}
