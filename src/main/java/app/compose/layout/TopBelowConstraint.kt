/*
 * Builds a constraint block that places an element a margin below a reference element.
 * Horizontally it is pinned to the parent's start, to the parent's end, or centered under the
 * reference.
 */
package app.compose.layout

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TopBelowConstraint(
    val reference: ConstrainedLayoutReference,
    val margin: Float,
    val startToParent: Boolean,
    val endToParent: Boolean,
) : ((androidx.constraintlayout.compose.ConstrainScope) -> Unit) {
    override fun invoke(constrainObj: ConstrainScope) {
        constrainObj.top.linkTo(reference.bottom, Dp(margin))
        // startToParent wins over endToParent. When both are false, linking both edges to the
        // reference centers the element under it.
        if (startToParent) constrainObj.start.linkTo(constrainObj.parent.start)
        else if (endToParent) constrainObj.end.linkTo(constrainObj.parent.end)
        else {
            constrainObj.start.linkTo(reference.start)
            constrainObj.end.linkTo(reference.end)
        }

    }
}
