/*
 * Draws the empty bank details screen: a centered column holding an illustration, a rounded add
 * button and an explanatory message, separated by 24.dp gaps. The caller's text is shown under the
 * button, and onAddClick runs on each button press; InfoMessageItemLambda supplies both.
 */
package app.bankdetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zalvilix.purplle.R
import theme.AppColors
import theme.getSemiBold

@Composable
fun EmptyBankDetailsListComponent(
    modifier: Modifier = Modifier,
    text: String,
    onAddClick: () -> Unit
) {
    // fillMaxSize is chained after the caller's modifier, so the column tries to take all the
    // space its parent offers, and Arrangement.Center can then center the content vertically.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A tint of Color.Unspecified leaves the drawable's own colors untouched instead of
        // recoloring it.
        Icon(
            painter = painterResource(id = R.drawable.add_bank_details_icon),
            contentDescription = "Add bank details icon",
            modifier = Modifier
                .height(79.dp)
                .width(68.dp),
            tint = Color.Unspecified
        )

        Spacer(modifier = Modifier.height(24.dp))

        // Add Bank Details Button
        Button(
            onClick = { onAddClick() },
            shape = RoundedCornerShape(9.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = AppColors.h0
            ),
            contentPadding = PaddingValues(horizontal = 32.dp, vertical = 14.dp),
            content = EmptyBankDetailsButtonLambdaHolder.emptyBankDetailsLambda

        )

        Spacer(modifier = Modifier.height(24.dp))
        // Horizontal padding of 50.dp narrows the message, so long text wraps into centered lines
        // under the button.
        Text(
            text = text,
            style = getSemiBold(MaterialTheme).b,
            color = AppColors.M,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(horizontal = 50.dp, vertical =0.dp)

        )
    }
}
