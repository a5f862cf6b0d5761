package app.returnorder.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zalvilix.purplle.domain.models.return_order.ReturnReason
import theme.getSize

@Composable
fun ReturnReasonListSection(
    modifier: Modifier,
    reasons: List<ReturnReason>,
    onReasonSelected: (ReturnReason) -> Unit
) {
    // Rows are separated by the theme spacing, not by padding inside each row.
    LazyColumn(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().spacing)
    ) {
        // No key is given, so rows are tracked by position; each callback passes its own reason.
        items(items = reasons) { reason ->
            returnReasonItem(reason = reason) { onReasonSelected(reason) }
        }
    }
}
