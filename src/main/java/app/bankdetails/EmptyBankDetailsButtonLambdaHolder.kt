/*
 * Holds composable button content for the empty state: a fixed English label in white with 0.5sp
 * letter spacing and the theme's semiBold primary style, not a string resource.
 */
package app.bankdetails

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import theme.semiBold

internal object EmptyBankDetailsButtonLambdaHolder {
    val emptyBankDetailsLambda: @Composable() (RowScope.() -> Unit) =
        {
            Text(
                text = "Add Bank Details",
                color = Color.White,
                letterSpacing = 0.5.sp,
                style = MaterialTheme.semiBold.primary,
            )
        }
}
