/*
 * Fills a lazy list item with an empty-state screen that shows the error icon and the error's
 * message, retrying through ErrorRetryAction.
 */
package app.thankyou3

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.zalvilix.purplle.R
import app.components2.EmptyStateScreen
import com.zalvilix.purplle.domain.models.error.Error
import events.ThankYouEvent

@Composable
fun LazyItemScope.ErrorItemContent(error: Error, onAction: (ThankYouEvent) -> Unit) {
    // The retry action is remembered per onAction, so recompositions keep one handler.
    EmptyStateScreen(
        modifier = Modifier.fillMaxSize(),
        icon = R.drawable.common_error_icon,
        text = error.message.toString(),
        onRetry = remember(onAction) { ErrorRetryAction(onAction) }
    )
}
