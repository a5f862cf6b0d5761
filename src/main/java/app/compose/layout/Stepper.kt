/*
 * Draws a horizontally scrolling stepper whose item widths come from the screen width minus the
 * row's start and end padding. Stepper keeps the selected step in state and relaunches a scroll
 * effect whenever that step changes. It passes the computed widths, the state and the slot lambdas
 * to StepperRowContent, which supplies the LazyRow content. StepperItem lays out one step as a
 * leading spacer, a centred text slot, a bordered button and a trailing spacer.
 */
package app.compose.layout

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import kotlinx.coroutines.CoroutineScope
import theme.getSize

@Composable
fun Stepper(
    modifier: Modifier,
    itemCount: Int,
    initialValue: Int,
    contentPadding: PaddingValues,
    onStepperClicked: (Int) -> Unit,
    buttonWidth: Float,
    spacing: Float,
    stepperItem: @Composable (Int, Boolean) -> Unit,
    stepperText: @Composable (Int, Boolean) -> Unit,
    divider: @Composable () -> Unit
) {
    val configuration = LocalConfiguration.current
    // Keyed on initialValue, so a new initial value from the caller replaces the selection, while
    // other recompositions keep the current one.
    val stepperValue = remember(key1 = initialValue) { mutableIntStateOf(initialValue) }
    // the available width is split into at most three item widths
    val visibleItem = minOf(itemCount, 4) - 1
    val layoutDirection = LocalLayoutDirection.current
    val screenWidth = configuration.screenWidthDp.dp - contentPadding.calculateStartPadding(
        layoutDirection
    ) - contentPadding.calculateEndPadding(layoutDirection)
    //horizontal content padding start + end
    val itemWidth = screenWidth / visibleItem //selected items width
    // For example, with 328dp of width and three items, visibleItem is 2 and itemWidth is 164dp.
    // That gives endExtraItem 82dp, middleItems 1, paddingBuffer 164dp, itemTotalWidth 328dp and
    // paddingWidth 0dp. For two to four items the total equals screenWidth, so paddingWidth is 0;
    // from five items on it turns negative.
    val endExtraItem = itemWidth / 2
    val middleItems = itemCount - 2
    val paddingBuffer = endExtraItem * 2
    val itemTotalWidth = itemWidth * middleItems + paddingBuffer
    val paddingWidth = screenWidth - itemTotalWidth
    val lazyListState = rememberLazyListState()
    // The block is remembered so LaunchedEffect gets the same lambda until its inputs change.
    // Because the effect is keyed on intValue, each selection change cancels the running
    // ScrollToSelectedItem and starts a new one.
    val scrollEffect = remember(visibleItem, stepperValue, lazyListState) {
        val effect: suspend CoroutineScope.() -> Unit = { ScrollToSelectedItem(visibleItem, lazyListState, stepperValue) }
        effect
    }
    LaunchedEffect(key1 = stepperValue.intValue, block = scrollEffect)
    val rowContent = remember(
        divider, itemCount, endExtraItem, paddingWidth, itemWidth, middleItems, stepperValue,
        onStepperClicked, buttonWidth, spacing, stepperItem, stepperText
    ) {
        // Widths are passed as raw dp floats via value. The remember keys list every input, so the
        // row content is rebuilt only when one of them changes.
        StepperRowContent(itemCount, endExtraItem.value, paddingWidth.value, itemWidth.value, middleItems, stepperValue, onStepperClicked, buttonWidth, spacing, stepperItem, stepperText, divider)
    }
    LazyRow(
        modifier = modifier,
        state = lazyListState,
        contentPadding = contentPadding,
        content = rowContent
    )
}

@Composable
fun StepperItem(
    modifier: Modifier,
    selected: Boolean,
    itemCount: Int,
    index: Int,
    buttonWidth: Float,
    spacing: Float,
    stepperItem: @Composable (Int, Boolean) -> Unit,
    stepperText: @Composable (Int, Boolean) -> Unit,
    divider: @Composable () -> Unit
) {
    // The theme size n sets the height of the leading spacer.
    val size = MaterialTheme.getSize().n
    val first = index == 0
    val last = index == itemCount - 1
    // Each child is matched to its named reference only through layoutId, so the names must stay
    // the same on both sides.
    ConstraintLayout(modifier = modifier) {
        val text = ConstrainedLayoutReference("text")
        val lineStart = ConstrainedLayoutReference("lineStart")
        val lineEnd = ConstrainedLayoutReference("lineEnd")
        val image = ConstrainedLayoutReference("image")

        Spacer(
            modifier = Modifier
                .size(width = spacing.dp, height = size)
                .layoutId(lineStart)
        )

        Box(
            modifier = Modifier.layoutId(text),
            contentAlignment = Alignment.Center,
        ) { stepperText(index, selected) }

        // The button is a flat white square of buttonWidth dp with a 2dp black outline, holding
        // the caller's item slot for this index and selection.
        Button(
            modifier = Modifier
                .layoutId(image)
                .border(
                    border = BorderStroke(
                        2.dp,
                        Color.Black
                    ),
                    shape = RoundedCornerShape(4.dp)
                )
                .size(
                    size = buttonWidth.dp
                ),

            contentPadding = PaddingValues(all = 8.dp),
            shape = RoundedCornerShape(4.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color.White),
            elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
            onClick = { }
        ) { stepperItem(index, selected) }

        Spacer(
            modifier = Modifier
                .size(height = 2.dp, width = spacing.dp)
                .layoutId(lineEnd)
        )
    }
}
