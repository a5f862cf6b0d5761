/*
 * Lays out the bank-details body inside a scaffold's inner padding, showing a full-size loading
 * screen when isCompact is set and a lazy list otherwise. The list keeps the start and end insets
 * resolved for the given layout direction. It adds extraTopPadding, read as dp, at the top and the
 * theme's bottom spacing at the bottom.
 */
package app.bankdetails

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
import androidx.compose.ui.unit.dp
import app.components.LoadingScreen
import bankdetails.ui.BankDetailsEvent
import bankdetails.ui.BankDetailsListingUiState
import theme.size

internal class BankDetailsListingLayout(
    private val isCompact: Boolean,
    private val extraTopPadding: Float,
    private val layoutDirection: LayoutDirection,
    private val showHeader: Boolean,
    private val state: BankDetailsListingUiState,
    private val onEvent: (BankDetailsEvent) -> Unit
) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        if (isCompact) {
            LoadingScreen(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
            )
        } else {
            // For example, an inner top padding of 24dp with extraTopPadding 12f gives the list a
            // top padding of 36dp.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        start = innerPadding.calculateStartPadding(layoutDirection),
                        top = innerPadding.calculateTopPadding() + extraTopPadding.dp,
                        end = innerPadding.calculateEndPadding(layoutDirection),
                        bottom = innerPadding.calculateBottomPadding() + MaterialTheme.size.bottomSpacing
                    ),
                content = remember(showHeader, state, onEvent) {
                    // The content lambda is remembered against the header flag, state and event
                    // callback. A new one is built only when one of these changes by equals, so
                    // recomposition with unchanged inputs reuses it.
                    BankDetailsListLambda(state, onEvent, showHeader)
                }
            )
        }
    }
}
