/*
 * Builds the centred thank-you block shown after a return request: a title, a message and a
 * check-status button. The button does not act on its own; it sends
 * ReturnEvent.CheckStatusButtonClicked to the caller's callback. Its label comes from
 * ReturnJourneyComposables, and its colours and sizes come from the app theme.
 */
package app.returnjourney

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.text.style.TextAlign
import returnjourney.state.ReturnEvent
import theme.AppColors
import theme.getBold
import theme.getRegular
import theme.getSize

/**
 * This is a plain function that returns a composable lambda, so onCheckStatus is captured when the
 * lambda is built, not on each recomposition.
 */
internal fun thankYouContent(
    onCheckStatus: (ReturnEvent) -> Unit
): @Composable () -> Unit = {
    Column(
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.getSize().mediumSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "Thank You",
            color = AppColors.primary,
            style = MaterialTheme.getBold().title,
            textAlign = TextAlign.Center
        )
        Text(
            text = "Your request is successfully taken and is under process",
            style = MaterialTheme.getRegular().body,
            textAlign = TextAlign.Center
        )
        Button(
            onClick = { onCheckStatus(ReturnEvent.CheckStatusButtonClicked) },
            modifier = Modifier
                .padding(top = MaterialTheme.getSize().smallSpacing)
                .height(MaterialTheme.getSize().buttonHeight),
            shape = RoundedCornerShape(MaterialTheme.getSize().smallSpacing),
            colors = ButtonDefaults.buttonColors(
                containerColor = AppColors.primary,
                contentColor = AppColors.onPrimary,
                disabledContainerColor = AppColors.disabledContainer,
                disabledContentColor = AppColors.onPrimary
            ),
            content = ReturnJourneyComposables.checkStatusRowAltLambda
        )
    }
}
