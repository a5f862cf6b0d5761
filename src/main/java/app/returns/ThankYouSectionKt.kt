/*
 * Shows a fixed curved-tick image above whatever the caller passes as content. Both sit in a
 * centred column spaced by the theme's medium spacing.
 */
@file:JvmName("ThankYouSectionKt")

package app.returns

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zalvilix.purplle.R
import theme.size

// ----------------------------
// Thank You Section
// ----------------------------
@Composable
fun ThankYouSection(
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.size.spaceMedium),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image is decorative, so its null content description keeps accessibility services
        // from announcing it. Its 67.dp size is fixed rather than taken from the theme.
        Image(
            painter = painterResource(R.drawable.ic_curved_tick),
            contentDescription = null,
            modifier = Modifier.size(67.dp)
        )
        // The content runs inside this Column, so each element it emits gets the same centring and
        // spacing as the tick.
        content.invoke()
    }
}
