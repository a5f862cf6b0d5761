/*
 * Draws the elite-membership card as a full-width rounded Card with a border. Its content comes
 * from JoinEliteCardContent, which is invoked directly with the card's column scope.
 */
@file:JvmName("JoinEliteWidgetKt")

package app.thankyou3

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.zalvilix.purplle.domain.models.thank_you.JoinEliteWidgetView
import theme.AppColors
import theme.getSize

@Composable
fun JoinEliteWidget(modifier: Modifier, widget: JoinEliteWidgetView? , onClick: (String) -> Unit) {
    // A null widget yields empty strings here, and the widget itself is still passed on as null.
    val primaryText = widget?.primaryText ?: ""
    val buttonText = widget?.buttonPrimaryText ?: ""

    // clip and border use the same corner radius, so the outline follows the clipped shape.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(MaterialTheme.getSize().defaultSpacing))
            .border(
                MaterialTheme.getSize().borderWidth,
                AppColors.borderColor,
                RoundedCornerShape(MaterialTheme.getSize().defaultSpacing)
            ),
        colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = MaterialTheme.getSize().cardElevation)
    ) {
        // The click lambda forwards a deeplink to onClick only when it is non-null, and a null
        // deeplink is dropped without any call.
        JoinEliteCardContent(
            primaryText,
            { deeplink -> deeplink?.let(onClick) },
            widget,
            buttonText
        )(this)
    }
}
