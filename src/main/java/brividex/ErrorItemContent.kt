/*
 * Renders a full-size error state inside a lazy list item, pushed down by topPadding, with the
 * shared error illustration and message and a retry action.
 */
package brividex

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.pv
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.helpers.getErrorMessage
import app.components2.EmptyStateScreen
import com.zalvilix.purplle.R

class ErrorItemContent(
    val topPadding: Dp,
    val onRetry: (Any) -> Unit
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        // Keying remember on onRetry rebuilds the retry handler only when a different callback
        // instance arrives, not on every recomposition.
        EmptyStateScreen(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = topPadding),
            illustrationRes = R.drawable.common_error_icon,
            message = getErrorMessage(),
            onRetryClick = remember(onRetry) { pv(onRetry, 2) }
        )
    }
}
