/*
 * Builds the body of a ConstraintLayout with four boxes: the start slot, the end slot and two
 * copies of the center content. Each box is tied to one of four references that are created on
 * every composition. Each box's constraint block is remembered against the references and values
 * it uses. The scope is reset before the references are made, and if its helpers hash changes
 * while the boxes are built, onHelpersChanged runs once the composition commits.
 */
package app.compose.layout

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayoutScope

/**
 * Inline content of a four-reference ConstraintLayout: the start slot drawn above the rest,
 * the end slot, and [centerContent] placed in both remaining references. Requests a helper
 * refresh through [onHelpersChanged] when the helpers' hash changes during composition.
 */
class ConstraintLayoutContentLambda(
    private val recomposeState: MutableState<Unit>,
    private val layoutScope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val startMargin: Float,
    private val isFirstGone: Boolean,
    private val isLastGone: Boolean,
    private val topMargin: Float,
    private val bottomMargin: Float,
    private val startContent: @Composable (Int, Boolean) -> Unit,
    private val index: Int,
    private val isSelected: Boolean,
    private val endContent: @Composable (Int, Boolean) -> Unit,
    private val centerContent: @Composable () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Writing the shared state on every composition invalidates whatever reads it, such as a
        // measure pass that reads its value, so layout runs again after this content recomposes.
        recomposeState.value = Unit
        // Captured before the reset so that the comparison at the end sees only the change made by
        // this composition's constraint blocks.
        val helpersHashCode = layoutScope.helpersHashCode
        layoutScope.reset()

        // Four references in a fixed order; the start box constrains against centerRef and
        // bottomRef, and the other three boxes anchor to startRef.
        val (startRef, topRef, centerRef, bottomRef) = layoutScope.createRefs()

        Box(
            modifier = with(layoutScope) {
                // A zIndex of 1 draws the start slot above its siblings, which keep the default of
                // 0.
                Modifier.zIndex(1f).constrainAs(
                    ref = startRef,
                    constrainBlock = remember(centerRef, bottomRef) {
                        ConstraintAnchorBlock(centerRef, bottomRef)
                    },
                )
            },
        ) { startContent.invoke(index, isSelected) }

        Box(
            modifier = with(layoutScope) {
                Modifier.constrainAs(
                    ref = topRef,
                    constrainBlock = remember(startRef, startMargin, isFirstGone, isLastGone) {
                        TopBelowConstraint(
                            anchorRef = startRef,
                            margin = startMargin,
                            isGone = isFirstGone,
                            isFirst = isLastGone,
                        )
                    },
                )
            },
        ) { endContent.invoke(index, isSelected) }

        // The center content is composed twice, once in the centerRef box and once in the
        // bottomRef box, each with its own margin and gone flag.
        Box(
            modifier = with(layoutScope) {
                Modifier.constrainAs(
                    ref = centerRef,
                    constrainBlock = remember(startRef, topMargin, isFirstGone) {
                        HorizontalFillConstraint(
                            anchorRef = startRef,
                            margin = topMargin,
                            isGone = isFirstGone,
                        )
                    },
                )
            },
        ) { centerContent() }

        Box(
            modifier = with(layoutScope) {
                Modifier.constrainAs(
                    ref = bottomRef,
                    constrainBlock = remember(startRef, bottomMargin, isLastGone) {
                        ConstrainAsLambda(
                            anchorRef = startRef,
                            margin = bottomMargin,
                            isGone = isLastGone,
                        )
                    },
                )
            },
        ) { centerContent() }

        if (layoutScope.helpersHashCode != helpersHashCode) {
            // SideEffect holds the callback until this composition is applied, so it does not run
            // for a composition that is discarded.
            SideEffect(onHelpersChanged)
        }
    }
}
