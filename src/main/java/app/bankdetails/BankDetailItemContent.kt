/*
 * Renders one bank-details list row as a full-width box in the item background colour. It is
 * padded 17dp at the start, 16dp at top and bottom and 4dp at the end, and holds the stored text
 * in the regular body style.
 */
package app.bankdetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.regular

internal class BankDetailsListingContent(private val text: String) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.itemBackground)
                .padding(start = 17.dp, top = 16.dp, end = 4.dp, bottom = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Start alignment follows layout direction, so in right-to-left layouts the text sits
            // against the right edge, beside the 17dp start padding.
            Text(
                text = text,
                color = AppColors.itemText,
                textAlign = TextAlign.Start,
                style = MaterialTheme.regular.body
            )
        }
    }
}
