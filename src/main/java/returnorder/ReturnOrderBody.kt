/*
 * Chooses what the return-order screen body shows from its loading, item and error inputs: a
 * full-size loading screen, a lazy list built from FormContent, or an empty-state screen with a
 * retry action. When none of these applies, nothing is drawn.
 */
package returnorder

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection
import app.components.LoadingScreen
import app.components2.EmptyStateScreen
import theme.getSize
import com.zalvilix.purplle.domain.models.error.Error
import returnorder.ui.ReturnEvent

class ReturnOrderBody(
    private val isLoading: Boolean,
    private val items: List<ReturnOrderProductItem>,
    private val layoutDirection: LayoutDirection,
    private val orderId: String,
    private val itemCount: Int,
    private val onItemClick: (ReturnEvent) -> Unit,
    private val error: Error?,
) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // Branch order sets priority: loading wins even when items or an error exist, and an error
        // is shown only while the item list is empty.
        when {
            isLoading -> LoadingScreen(modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding))

            items.isNotEmpty() -> {
                // The FormContent object is rebuilt only when orderId, items, itemCount or
                // onItemClick change, so a new onItemClick instance on each recomposition also
                // rebuilds it.
                val content = remember(orderId, items, itemCount, onItemClick) {
                    FormContent(
                        orderId = orderId,
                        items = items,
                        selectedCount = itemCount,
                        onItemClick = onItemClick
                    )
                }

                // The insets go into contentPadding rather than a modifier so the padding scrolls
                // with the list; start and end are resolved for layoutDirection, and the bottom
                // adds the theme's bottomSpacing.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(
                        top = innerPadding.calculateTopPadding(),
                        start = innerPadding.calculateStartPadding(layoutDirection),
                        end = innerPadding.calculateEndPadding(layoutDirection),
                        bottom = innerPadding.calculateBottomPadding() + getSize(MaterialTheme).bottomSpacing
                    ),
                    content = content
                )
            }

            error != null -> {
                // A null error message is shown as an empty string, and the action sends
                // RetryClicked through the same onItemClick callback.
                EmptyStateScreen(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(innerPadding),
                    message = error.message ?: "",
                    onClaimNow = { onItemClick(ReturnEvent.RetryClicked) }
                )
            }
        }
    }
}
