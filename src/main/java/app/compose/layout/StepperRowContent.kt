/*
 * Builds the LazyRow body of the stepper: one item per step, each rendered by a single
 * StepperItemContent that carries the shared sizing, selection and slot parameters.
 */
package app.compose.layout

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState

// Contenido del LazyRow del Stepper: declara un item por cada paso.
class StepperRowContent(
    val itemCount: Int,
    val edgePadding: Float,
    val totalWidth: Float,
    val itemSpacing: Float,
    val segmentCount: Int,
    val selectedIndex: MutableIntState,
    val onSelect: (Int) -> Unit,
    val minStepWidth: Float,
    val maxStepWidth: Float,
    val recokUIEvent2: @Composable (Int, Boolean) -> Unit,
    val recokUIEvent3: @Composable (Int, Boolean) -> Unit,
    val recokUIEvent4: @Composable () -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        // Created once per invocation and shared by every item; only the index differs between
        // calls.
        val stepperItemContent = StepperItemContent(
            itemCount,
            edgePadding,
            totalWidth,
            itemSpacing,
            segmentCount,
            selectedIndex,
            onSelect,
            minStepWidth,
            maxStepWidth,
            recokUIEvent2,
            recokUIEvent3,
            recokUIEvent4
        )
        // Keys are the indices themselves, so they are unique and an item's key follows its
        // position; a zero itemCount declares no items.
        p1.items(
            count = itemCount,
            key = { index -> index },
            itemContent = { index -> stepperItemContent(this, index) }
        )
    }
}
