/*
 * Renders a list error as a full-size EmptyStateScreen item showing the common error icon and the
 * error's message; BankDetailsListLambda places it as the only list item whenever state.error is
 * set.
 */
package app.bankdetails

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.components2.EmptyStateScreen
import com.zalvilix.purplle.R
import com.zalvilix.purplle.domain.models.error.Error

class ErrorItemLambda(
    private val error: Error
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        EmptyStateScreen(
            modifier = Modifier.fillMaxSize(),
            icon = R.drawable.common_error_icon,
            text =error.message.toString()
        ) {}
    }
}
