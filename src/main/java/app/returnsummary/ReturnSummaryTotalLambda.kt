/*
 * Renders one refund-source row in a lazy list: a medium gap above a full-width RefundSourceCard
 * with the title and amount, inset horizontally by the theme's medium size.
 */
package app.returnsummary

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.compose.content.RefundSourceCard
import theme.getSize

class ReturnSummaryTotalLambda(private val title: String, private val amount: Number?) {
    @Composable
    operator fun LazyItemScope.invoke() {
        Spacer(modifier = androidx.compose.ui.Modifier.height(MaterialTheme.getSize().medium))
        // A null amount is shown as 0.0. Any other Number is converted to Double first, so an Int
        // 250 becomes 250.0.
        RefundSourceCard(
            source = title,
            amount = amount?.toDouble() ?: 0.0,
            modifier = androidx.compose.ui.Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = MaterialTheme.getSize().medium,
                    vertical = 0.dp
                )
        )
    }
}
