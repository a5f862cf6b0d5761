/*
 * Draws the screen title as a single full-width line of text from a string resource, and scrolls
 * it as a marquee so a title wider than the row can still be read.
 */
package galbenix

import android.content.Context
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.unit.sp
import com.zalvilix.purplle.R
import app.helpers.getStringRes
import theme.TitleTextColor
import theme.appTypography
import theme.dimens

class GalbeNixTitle(
    private val context: Context
) {
    @Composable
    operator fun invoke() {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MaterialTheme.dimens.titlePaddingHorizontal)
                .basicMarquee(
                    iterations = Int.MAX_VALUE,
                    repeatDelayMillis = 0,
                    initialDelayMillis = 2
                )
                .drawWithContent {
                    drawContent()
                },
            text = getStringRes(R.string.beauty_studio, context),
            style = MaterialTheme.appTypography.title.copy(fontSize = 20.sp),
            color = TitleTextColor
        )
    }
}
