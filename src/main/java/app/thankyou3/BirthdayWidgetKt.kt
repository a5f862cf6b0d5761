/*
 * Renders a centred birthday-gift card with a fixed title, the gift's primary text and an input
 * field with a submit button. The composable keeps no state of its own. The caller supplies the
 * current input value and error message and receives the field and submit clicks, so typed input
 * only shows after the caller passes a new inputValue.
 */
@file:JvmName("BirthdayWidgetKt")

package app.thankyou3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.zalvilix.purplle.R
import com.zalvilix.purplle.domain.models.thank_you.BirthdayGiftWidgetView
import theme.getBold
import theme.getRegular
import theme.getSize

@Composable
fun BirthdayWidget(
    modifier: Modifier,
    birthdayView: BirthdayGiftWidgetView,
    inputValue: String,
    onInputFieldClicked: () -> Unit,
    onSubmitClicked: () -> Unit,
    errorMessage: String,
) {
    val title = stringResource(id = R.string.birthday_surprise)
    // A null gift or a null text both fall back to an empty string, so the Text and the button
    // still render, just blank.
    val primaryText = birthdayView.birthdayGift?.primaryText.orEmpty()
    val buttonText = birthdayView.birthdayGift?.buttonText.orEmpty()

    // spacedBy puts columnSpacing between the title, the body and the input field, but not before
    // the first child or after the last.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(
            space = MaterialTheme.getSize().columnSpacing,
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = MaterialTheme.getSize().defaultSpacing),
            textAlign = TextAlign.Center,
            style = MaterialTheme.getBold().heading
        )

        Text(
            text = primaryText,
            modifier = Modifier.padding(horizontal = MaterialTheme.getSize().defaultSpacing),
            textAlign = TextAlign.Center,
            style = MaterialTheme.getRegular().body
        )

        BirthdayInputField(
            modifier = Modifier.padding(MaterialTheme.getSize().defaultSpacing),
            value = inputValue,
            buttonLabel = buttonText,
            onInputFieldClicked = onInputFieldClicked,
            onSubmitClicked = onSubmitClicked,
            errorMessage = errorMessage
        )

    }
}
