/*
 * Draws one placeholder block at the theme's block height, filled with a palette color picked at
 * random, and reports the widget's id once when it first enters composition.
 */
@file:JvmName("HorizontalImageLoadingWidgetKt")

package app.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.helpers.ColorPalette
import com.zalvilix.purplle.domain.models.HorizontalImageWidgetView
import theme.getSize

@Composable
fun HorizontalImageLoadingWidget(modifier: Modifier, view: HorizontalImageWidgetView?, onViewVisible : (widgetId : String) -> Unit) {
    // Keyed on Unit, so the callback fires once per entry into composition and not on
    // recomposition; a null view or id is passed as an empty string.
    LaunchedEffect(key1 = Unit) {
        onViewVisible(view?.widgetId ?: "")
    }

    val bgColor = remember {
        mutableStateOf(
            ColorPalette.colors.random()
        )
    }


    Box(
        modifier = modifier
            .background(bgColor.value)
            .height(MaterialTheme.getSize().blockSize)
    )
}
