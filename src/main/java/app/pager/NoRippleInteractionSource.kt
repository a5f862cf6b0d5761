/*
 * An interaction source that drops every interaction, so collectors such as indications never see
 * presses or drags. tryEmit still reports success.
 */
package app.pager

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

class NoRippleInteractionSource : MutableInteractionSource {
    override val interactions: Flow<Interaction>
        get() = emptyFlow()

    override suspend fun emit(interaction: Interaction) {
        // Do nothing - no ripple
    }

    override fun tryEmit(interaction: Interaction): Boolean {
        return true
    }
}
