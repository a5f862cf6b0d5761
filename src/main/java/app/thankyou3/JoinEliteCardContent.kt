/*
 * Lays out one horizontal row for the Join Elite card: a fixed-size icon, a title that fills the
 * spare width, and a tappable label at the end. The object receives its text, click callback and
 * widget as constructor values. invoke then draws them inside a column supplied by the caller.
 */
package app.thankyou3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.zalvilix.purplle.R
import com.zalvilix.purplle.domain.models.thank_you.JoinEliteWidgetView
import app.common.clickableIf
import theme.AppColors
import theme.getBold
import theme.getRegular
import theme.getSize

/**
 * Card content of the Join Elite widget: icon, title and a clickable action label.
 */
class JoinEliteCardContent(
    private val title: String,
    private val onClick: (deeplink: String?) -> Unit,
    private val widget: JoinEliteWidgetView?,
    private val actionLabel: String,
) {
    /**
     * Called from the card's column content with that column as the scope.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The title's weight(1f) absorbs all free width, so SpaceBetween has no gaps left to
        // distribute and the action label sits flush at the end.
        Row(
            modifier = Modifier.padding(all = MaterialTheme.getSize().padding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is decorative with no content description, so accessibility services skip
            // it.
            Image(
                modifier = Modifier
                    .width(MaterialTheme.getSize().iconWidth)
                    .height(MaterialTheme.getSize().iconHeight),
                painter = painterResource(id = R.drawable.ic_elite),
                contentDescription = null
            )
            Spacer(modifier = Modifier.width(MaterialTheme.getSize().iconSpacing))
            Text(
                text = title, modifier = Modifier.weight(1f), color = AppColors.textPrimary,
                style = MaterialTheme.getRegular().title
            )
            // The handler is remembered with onClick and widget as keys, so recompositions reuse
            // the same instance until either one changes. Its invoke method is passed as the click
            // callback, and the start padding separates the label from the title.
            Text(
                text = actionLabel,
                modifier = Modifier
                    .clickableIf(condition = true, onClick = remember(onClick, widget) {
                        JoinEliteDeeplinkClick(onClick, widget)
                    }::invoke)
                    .padding(start = MaterialTheme.getSize().padding),
                color = AppColors.primary,
                style = MaterialTheme.getBold().body
            )
        }
    }
}
