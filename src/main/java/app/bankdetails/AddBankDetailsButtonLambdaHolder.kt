/*
 * Holds a composable button-content lambda for a RowScope slot. It shows the add-bank-details
 * string resource as text in the theme's bold secondary style.
 */
package app.bankdetails

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zalvilix.purplle.R
import theme.bold

internal object AddBankDetailsButtonLambdaHolder {
    val addBankDetailsLambda: @Composable() (RowScope.() -> Unit) =
        {
            val text = stringResource(R.string.add_bank_details)
            Text(
                text = text,
                style = MaterialTheme.bold.secondary
            )
        }
}
