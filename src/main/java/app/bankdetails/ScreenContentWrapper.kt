/*
 * Draws either the bank-details toolbar or arbitrary composable content, chosen by mode. In mode 0
 * the stored function is the back action, shown in a top-aligned column padded down by the
 * status-bar height, with the toolbar titled from the bank_details string. Any other mode calls
 * the stored function as content.
 */
package app.bankdetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.components.toolbarWithBackArrow
import com.zalvilix.purplle.R
import kotlin.jvm.functions.Function0

internal class ScreenContentWrapper(private val content: Function<*>, private val mode: Int) {
    @Composable
    operator fun invoke() {
        when (mode) {
            0 -> {
                // The caller must pair mode 0 with a zero-argument function, or this cast throws
                // ClassCastException during composition.
                val onBack = content as Function0<Unit>
                Column(
                    modifier = Modifier.padding(
                        top = WindowInsets.statusBars.asPaddingValues()
                            .calculateTopPadding()
                    ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    toolbarWithBackArrow(
                        stringResource(
                            R.string.bank_details
                        ), onBack = { onBack.invoke() })
                }
            }
            else -> { val content = content as @Composable () -> Unit; content() }
        }
    }
}
