/*
 * Measures the inline ConstraintLayout children through the measurer against the given constraint
 * set, then places them with the same measurer. Reading the two states before and after measuring
 * registers them with the measure pass, so a write to either one makes this measurement run again.
 */
package app.compose.layout

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

/** Measures and places inline ConstraintLayout content; reading both states ties the measure pass to them. */
internal class InlineConstraintMeasurePolicy(
    private val recomposeState: MutableState<*>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val dirtyState: MutableState<*>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // performMeasure fills this map and performLayout reads it in the placement block, so both
        // must receive this same instance.
        val placeables = mutableMapOf<Measurable, Placeable>()
        recomposeState.value
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeables,
            // optimization level
            257,
        )
        dirtyState.value
        return layout(size.width, size.height) {
            measurer.performLayout(this@layout, measurables, placeables)
        }
    }
}
