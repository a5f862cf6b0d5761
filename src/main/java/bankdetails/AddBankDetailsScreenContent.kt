/*
 * Shows the top bar of the add bank details screen with its title from string resources and a back
 * action that calls onBackClick.
 */
package bankdetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.zalvilix.purplle.R
import app.bankdetails.BackTopBar

@Composable
fun AddBankDetailsScreenContent(onBackClick: () -> Unit) {
    Column(
        modifier = Modifier.padding(
            top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BackTopBar(
            title = stringResource(R.string.add_bank_details),
            onBackPress = { onBackClick() }
        )
    }
}
