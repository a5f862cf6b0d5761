/*
 * Builds a ConstraintLayout constraint block that stretches an element from the parent's start to
 * just before a reference element. It matches the element's top and bottom to that reference and
 * marks it Gone when requested.
 */
package app.compose.layout

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility

class HorizontalFillConstraint(
    val reference: ConstrainedLayoutReference,
    val margin: Float,
    val gone: Boolean,
) : ((androidx.constraintlayout.compose.ConstrainScope) -> Unit) {
    override fun invoke(constrainObj: ConstrainScope) {
        constrainObj.start.linkTo(constrainObj.parent.start)
        // The Float margin is wrapped as Dp, so it is read as density-independent pixels and not
        // as raw pixels.
        constrainObj.end.linkTo(reference.start, Dp(margin))
        constrainObj.top.linkTo(reference.top)
        constrainObj.bottom.linkTo(reference.bottom)
        constrainObj.width = Dimension.fillToConstraints
        constrainObj.visibility = if (gone) Visibility.Gone else Visibility.Visible
    }
}
