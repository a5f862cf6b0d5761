package app.thankyou3

import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.common.animatePlacement
import app.model2.ProductDetails2
import events.ThankYouUiState
import theme.getSize

/**
 * Shows the thank-you screen in one of two ways, chosen by showHeader: the congrats section alone,
 * or the full list.
 */
class ThankYouContent(
    private val showHeader: Boolean,
    private val title: String,
    private val subtitle: String,
    private val viewModel: ThankYouUiState,
    private val onOrderClick: (Any?) -> Unit,
    private val onContinueClick: (productList: ArrayList<ProductDetails2>?) -> Unit,
    private val onHomeClick: (Any?) -> Unit,
    private val alignment: MutableState<Alignment>
) {

    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        if (showHeader) {
            // Only the top inset comes from innerPadding. Start and bottom come from theme sizes.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        start = MaterialTheme.getSize().startPadding,
                        top = innerPadding.calculateTopPadding(),
                        bottom = MaterialTheme.getSize().bottomPadding
                    ),
                contentAlignment = Alignment.Center
            ) {
                // Writing a new value to alignment moves this section, and the move is animated
                // over 600 ms.
                CongratsSection(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = MaterialTheme.getSize().endPadding)
                        .animatePlacement(spec = tween(durationMillis = 600))
                        .align(alignment.value),
                    title = title,
                    subtitle = subtitle
                )
            }
        } else {
            LazyColumn(
                modifier = Modifier,
                contentPadding = innerPadding,
                content = remember(title, subtitle, viewModel, onOrderClick, onContinueClick, onHomeClick) {
                    ThankYouLazyContent(
                        uiState = viewModel,
                        onOrderClick = onOrderClick,
                        onContinueClick = onContinueClick,
                        onHomeClick = onHomeClick,
                        title = title,
                        subtitle = subtitle
                    )
                }
            )
        }
    }
}
