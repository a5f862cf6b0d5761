/*
 * Renders a centred header with an uppercased title, a slash image over its end, and a
 * regular-style subtitle below when one is present. Nothing is drawn when both strings are empty.
 */
@file:JvmName("TitleSubtitleWidgetKt")

package app.home.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import com.zalvilix.purplle.R
import com.zalvilix.purplle.domain.models.TitleSubtitleWidgetView
import theme.AppColors
import theme.bold
import theme.regular
import theme.size
import java.util.Locale

@Composable
fun TextWithSlash(text: String) {
    // Locale.ROOT gives the same uppercasing on every device locale, so a letter such as 'i' is
    // not changed by Turkish rules.
    val upper = text.uppercase(Locale.ROOT)
    Box(contentAlignment = Alignment.TopStart) {
        Text(text = upper, color = AppColors.textPrimary, style = MaterialTheme.bold.style.copy(letterSpacing = 0.7.sp))
        // The Box stacks the image on top of the text at the centre of its end edge, so the image
        // overlaps the last letters instead of following them.
        Image(
            painter = painterResource(R.drawable.slash_title),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterEnd)
        )
    }
}

@Composable
fun TitleSubtitleWidget(modifier: Modifier, view: TitleSubtitleWidgetView?) {
    val title = view?.title.orEmpty()
    val subtitle = view?.subtitle.orEmpty()
    if (title.isEmpty() && subtitle.isEmpty()) return

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.size.spacingSmall, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This is called even when only the subtitle is set, and then the empty title still draws
        // the slash image.
        TextWithSlash(title)
        if (subtitle.isNotEmpty()) {
            Text(text = subtitle, color = AppColors.textPrimary, style = MaterialTheme.regular.subtitleStyle)
        }
    }
}
