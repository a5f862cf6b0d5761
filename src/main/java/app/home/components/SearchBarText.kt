/*
 * Renders a given string as one line of text in the regular body style and a fixed colour, ending
 * long strings with an ellipsis.
 */
package app.home.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import theme.getRegular
import com.zalvilix.purplle.R

/**
 * The AnimatedContentScope receiver and String parameter match AnimatedContent's content shape, so
 * this can be passed straight in to render each target string.
 */
internal val SearchBarText: @Composable AnimatedContentScope.(String) -> Unit = { string ->
    Text(
        text = string,
        color = colorResource(id = R.color.blush_another_black),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.getRegular().body
    )
}
