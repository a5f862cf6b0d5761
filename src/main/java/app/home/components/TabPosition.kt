/*
 * Holds the left offset and width of one tab, compared by value so that equal positions count as
 * the same.
 */
package app.home.components

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp

@Immutable
class TabPosition(val left: Dp, val width: Dp) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TabPosition) return false

        if (left != other.left) return false
        if (width != other.width) return false

        return true
    }

    override fun hashCode(): Int {
        var result = left.hashCode()
        result = 31 * result + width.hashCode()
        return result
    }

    override fun toString(): String {
        // Right is computed rather than stored; with left 16.dp and width 80.dp the text reports
        // right as 96.dp.
        return "TabPosition(left=$left, right=${left + width}, width=$width)"
    }
}
