/*
 * Shows a list of return reasons as a lazily composed vertical list. Each row is padded and reacts
 * to taps by passing its reason to onReasonSelected. A divider follows every row except the last,
 * which gets a bottom spacer instead. An empty list composes no rows.
 */
package app.returnorder.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.common.clickableIf
import com.zalvilix.purplle.domain.models.return_order.ReturnReason
import theme.AppColors
import theme.getSize

@Composable
fun ReturnReasonListSection(
    modifier: Modifier = Modifier,
    reasons: List<ReturnReason>,
    onReasonSelected: (ReturnReason) -> Unit
) {
    LazyColumn(modifier = modifier) {
        // itemsIndexed supplies the index, which is needed to tell whether this is the last row.
        itemsIndexed(reasons) { index, reason ->
            ReturnReasonCell(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = MaterialTheme.getSize().contentPadding)
                    .clickableIf({
                        // The lambda captures this row's reason. The condition argument is true,
                        // so every row is clickable.
                        onReasonSelected(reason)
                    }, true),
                reason = reason
            )

            // Add divider after each item except the last one
            if (index != reasons.lastIndex) {
                // The divider's top padding puts a contentPadding gap below the cell. Its start
                // and end padding line it up with the cell's horizontal padding.
                HorizontalDivider(
                    modifier = Modifier.padding(
                        start = MaterialTheme.getSize().contentPadding,
                        end = MaterialTheme.getSize().contentPadding,
                        top = MaterialTheme.getSize().contentPadding
                    ),
                    thickness = MaterialTheme.getSize().strokeWidth,
                    color = AppColors.dividerColor
                )
            } else {
                // This keeps the same bottom gap after the final row that the divider padding
                // gives the others. With a single reason, index 0 equals lastIndex 0, so only this
                // spacer appears.
                Spacer(modifier = Modifier.height(MaterialTheme.getSize().contentPadding))
            }
        }
    }
}
