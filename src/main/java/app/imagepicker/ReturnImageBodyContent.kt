/*
 * Chooses what the body of the re-upload screen shows: a loading screen, a lazy list for the
 * shipment item, or an error screen with a retry action. The checks run in that order, so loading
 * wins over a loaded item and an item wins over an error. When none applies, nothing is drawn.
 */
package app.imagepicker

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection
import app.components.LoadingScreen
import app.components2.EmptyStateScreen
import com.zalvilix.purplle.domain.models.error.Error
import com.zalvilix.purplle.domain.models.return_order.ReturnShipmentItem
import returnimage.ReturnImageReUploadEvent
import returnimage.ReturnImageReUploadUiState
import theme.getSize

@Composable
fun ReturnImageBodyContent(
    isLoading: Boolean,
    item: ReturnShipmentItem?,
    layoutDirection: LayoutDirection,
    itemId: Long?,
    state: ReturnImageReUploadUiState,
    onAction: (ReturnImageReUploadEvent) -> Unit,
    error: Error?,
    innerPadding: PaddingValues
) {
            when {
                isLoading -> {
                    // The loading screen takes the scaffold padding as a modifier, so it stays
                    // clear of the bars.
                    LoadingScreen(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(innerPadding)
                    )
                }

                item != null -> {
                    // Start and end are resolved against layoutDirection, so they land on the
                    // correct sides in right-to-left layouts. The bottom adds the themed w gap:
                    // with an inner bottom of 48dp and a w of 16dp, the list ends 64dp above the
                    // edge.
                    val adjustedPadding = PaddingValues(
                        start = innerPadding.calculateStartPadding(layoutDirection),
                        top = innerPadding.calculateTopPadding(),
                        end = innerPadding.calculateEndPadding(layoutDirection),
                        bottom = innerPadding.calculateBottomPadding() + MaterialTheme.getSize().w
                    )
                    // The padding is passed as contentPadding, not as a modifier, so rows can
                    // scroll through the padded area while the first and last rows still rest
                    // inside it.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize(),
                        contentPadding = adjustedPadding
                    ) {
                        // The builder is created again on each recomposition and is applied to
                        // this list scope to emit the rows for itemId, state and item.
                        ReturnImageListBuilder(
                            itemId,
                            state,
                            item,
                            onAction
                        ).invoke(this)
                    }
                }

                // The action button sends RetryClicked. A null error message is shown as an empty string.
                error != null -> {
                    EmptyStateScreen(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(innerPadding),
                        text = error.message ?: "",
                        onRetry = {
                            onAction(ReturnImageReUploadEvent.RetryClicked)
                        }
                    )
                }
        }

}
