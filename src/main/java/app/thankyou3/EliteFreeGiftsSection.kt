/*
 * Draws a free-gift block: a header row with the uppercased title and a divider line, then a
 * horizontally scrolling row with one gift item per image entry in the view. A missing title or
 * image list falls back to an empty value, so the header still draws and the row simply has no
 * items. The corner shape, the padding and the context are made once per composition and passed to
 * every item.
 */
package app.thankyou3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.unit.sp
import com.zalvilix.purplle.domain.models.thank_you.FreeGiftView
import java.util.Locale
import theme.AppColors
import theme.regular
import theme.size

@Composable
fun EliteFreeGiftsSection(modifier: Modifier,view :FreeGiftView) {
    val context = LocalContext.current
    // Locale.ROOT keeps the uppercasing independent of the device language, so a letter such as i
    // maps the same way everywhere.
    val title = (view.title ?: "").uppercase(Locale.ROOT)
    val productImages = view.productImages ?: emptyList()
    val shape = RoundedCornerShape(MaterialTheme.size.large)
    val rowPaddingValues = PaddingValues(
        start = MaterialTheme.size.extraLarge,
        top = MaterialTheme.size.medium,
        end = MaterialTheme.size.extraLarge,
        bottom = MaterialTheme.size.medium
    )
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title is parsed as HTML and only its plain text is kept, so any styling markup is
        // dropped.
        Row(
            modifier = Modifier.padding(horizontal = MaterialTheme.size.extraLarge),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Title (wide letter spacing)
            Text(
                text = AnnotatedString.fromHtml(title).text,
                color = AppColors.textColor,
                style = MaterialTheme.regular.label.copy(
                    letterSpacing =
                        4.sp
                )

            )
            // weight(1f) gives the divider whatever width is left after the title, so the line
            // stretches to the end of the row.
            HorizontalDivider(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = MaterialTheme.size.small),
                thickness = MaterialTheme.size.hairline,
                color =  AppColors.dividerColor,
            )
        }

        LazyRow(
            contentPadding = rowPaddingValues,
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.size.large)

        ) {
            // Each index builds an item renderer from the full list and calls it with this item
            // scope and the index.
            items(productImages.size) {index->
                EliteFreeGiftItemContent(productImages, shape, context)(this, index)

            }
        }
    }

}
