/*
 * Makes an element clickable with no visual feedback. composed gives each use site its own
 * remembered interaction source, and indication = null removes the ripple.
 */
package app.pager

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.clickableWithoutRipple(
    onClick: () -> Unit
): Modifier = composed {
    val interactionSource = remember { MutableInteractionSource() }

    clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = true,
        onClick = onClick
    )
}
