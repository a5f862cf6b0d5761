package app.components2

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.style.TextAlign
import com.zalvilix.purplle.R
import kotlin.jvm.functions.Function3
import theme.AppColors
import theme.getBold

/**
 * The Context is held only to look up the retry string. The three invoke arguments are never read.
 */
class EmptyStateRetryButton(private val context: Context) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(
        p1: RowScope,
        p2: Composer,
        p3: Int,
    ) {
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
