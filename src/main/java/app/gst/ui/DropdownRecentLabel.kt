/*
 * Draws one dropdown row: the title text and, for the row at position 0 while showRecent is true,
 * a rounded badge holding the localized recent string. Sizes, text styles and colors all come from
 * the theme helpers, and the context is used only to resolve that string.
 */
package app.gst.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.helpers.getStringRes
import com.zalvilix.purplle.R
import theme.AppColors
import theme.getMedium
import theme.getSize

class DropdownRecentLabel constructor(
    private val position: Int,
    private val context: Context,
    private val title: String?,
    private val showRecent: Boolean
){
    @Composable
    operator fun invoke(){
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = getSize().itemPadding, vertical = getSize().itemPadding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null title renders as empty text, so the row keeps its padding and the badge can
            // still appear.
            Text(text = title ?: "", style = getMedium().titleStyle, color = AppColors.textPrimary)
            // Only the first row may carry the badge; for example, position 2 with showRecent true
            // shows just the title.
            if (position == 0 && showRecent){
                Spacer(Modifier.width(getSize().labelSpacing))
                // The background is applied before the padding, so the colored rounded shape also
                // covers the padding around the label.
                Box(
                    modifier = Modifier
                        .background(
                            color = AppColors.badgeBackground,
                            shape = RoundedCornerShape(
                                getSize().badgeCornerRadius
                            )
                        )
                        .padding(
                            horizontal = getSize().badgeHorizontalPadding,
                            vertical = getSize().badgeVerticalPadding
                        ),
                    contentAlignment = Alignment.TopStart
                ){
                    Text(text = getStringRes(R.string.recent, context),
                        style = getMedium().recentStyle, color = AppColors.badgeText)
                }
            }
        }
    }
}
