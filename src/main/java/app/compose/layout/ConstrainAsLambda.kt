package app.compose.layout

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility

/**
 * Starts [margin] after the end of [anchorRef], fills up to the parent end and shares the
 * anchor's top and bottom; hidden as gone when [isGone].
 */
internal class ConstrainAsLambda(
    private val anchorRef: ConstrainedLayoutReference,
    private val margin: Float,
    private val isGone: Boolean,
) : (ConstrainScope) -> Unit {
    override fun invoke(receiver: ConstrainScope) = with(receiver) {
        val startAnchor = start
        startAnchor.linkTo(anchor = anchorRef.end, margin = margin.dp)

        val endAnchor = end
        endAnchor.linkTo(anchor = parent.end)

        val topAnchor = top
        topAnchor.linkTo(anchor = anchorRef.top)

        val bottomAnchor = bottom
        bottomAnchor.linkTo(anchor = anchorRef.bottom)

        // Width spans exactly from the start link to the parent end, so content shrinks to fit
        // rather than overflowing.
        width = Dimension.fillToConstraints
        // Gone collapses this reference in the layout instead of only hiding it.
        visibility = if (isGone) Visibility.Gone else Visibility.Visible
    }
}
