package app.components2

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import com.zalvilix.purplle.R
import theme.AppColors
import theme.getBold

/**
 * The Context is held only to look up the retry string. The invoke argument is never read.
 */
class EmptyStateRetryButton(private val context: Context) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        // Kotlin's uppercase() ignores the device locale, so the label is upper-cased the same way
        // everywhere.
        Text(
            text = context.getString(R.string.retry).uppercase(),
            color = AppColors.c,
            textAlign = TextAlign.Center,
            style = MaterialTheme.getBold().a,
        )
    }
}
