/*
 * Workflow action that starts settings.reviewLauncher. It passes the settings' context and logger,
 * plus two callbacks built from the active call.
 */
package app.rating

import androidx.compose.foundation.text.input.internal.s
import androidx.compose.foundation.text.input.internal.t_2
import ratingcore.RatingSettings
import workflow.WorkflowAction
import workflow.WorkflowCall

class RatingPromptAction(
    val settings: RatingSettings
) : WorkflowAction {

    override fun execute(config: WorkflowCall) {
        // The call must be Active. Any other WorkflowCall makes this cast throw before the
        // launcher starts.
        val activeConfig = config as WorkflowCall.Active
        // Both callbacks report the launcher's outcome back to the running call
        settings.reviewLauncher.launch(
            settings.context,
            settings.logger,
            s(activeConfig, 2),
            t_2(activeConfig, 1),
        )
    }
}
