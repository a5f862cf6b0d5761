package image.compose

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale
import sizing.BirthdayWidgetUpdater

/**
 * Content of a constraints-aware image box: records the box constraints, then renders
 * [content] inside a [HorizontalImageWidget2] scope.
 */
class BoxConstraintsContent(
    val constraintsState: BirthdayWidgetUpdater,
    val content: @Composable ImageContentScope.() -> Unit,
    val placeholder: ImageLoader,
    val alignment: Alignment,
    val contentScale: ContentScale,
) {
    /**
     * The cast requires constraintsState to be a ConstraintsHolder; any other
     * BirthdayWidgetUpdater throws ClassCastException. Constraints are written before content
     * runs.
     */
    @Composable
    operator fun BoxWithConstraintsScope.invoke() {
        (constraintsState as ConstraintsHolder).state.value = constraints
        val state = HorizontalImageWidget2(this, placeholder, alignment, contentScale)
        state.content()
    }
}
